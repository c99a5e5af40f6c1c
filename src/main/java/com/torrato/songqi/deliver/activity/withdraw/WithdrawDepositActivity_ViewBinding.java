/*
 * Connects WithdrawDepositActivity's six annotated views to its layout by id and releases them on
 * unbind. Construction either fills every field or fails. Unbind nulls all of them and can be done
 * only once.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  private WithdrawDepositActivity target;

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target, View source) {
    this.target = target;

    // Every lookup uses findRequiredViewAsType, which throws when the id is absent or the view is
    // not of the field's type; the quoted field name appears in that error.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", EditText.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txtPayType, "field 'txtPayType'", EditText.class);
    target.txtPayAccount = Utils.findRequiredViewAsType(source, R.id.txtPayAccount, "field 'txtPayAccount'", EditText.class);
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txtRealName, "field 'txtRealName'", EditText.class);
    target.lblRemainHint = Utils.findRequiredViewAsType(source, R.id.lblRemainHint, "field 'lblRemainHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDepositActivity target = this.target;
    // The target is copied to a local and nulled first, so a repeat call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.txtAmount = null;
    target.txtPayType = null;
    target.txtPayAccount = null;
    target.txtRealName = null;
    target.lblRemainHint = null;
  }
}
