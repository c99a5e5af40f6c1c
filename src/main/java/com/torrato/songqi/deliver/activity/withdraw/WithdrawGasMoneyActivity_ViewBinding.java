/*
 * Connects WithdrawGasMoneyActivity's six annotated views (the amount field, three payee labels,
 * the balance label and the request button) to its layout, and releases them on unbind.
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

public class WithdrawGasMoneyActivity_ViewBinding implements Unbinder {
  private WithdrawGasMoneyActivity target;

  @UiThread
  public WithdrawGasMoneyActivity_ViewBinding(WithdrawGasMoneyActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawGasMoneyActivity_ViewBinding(WithdrawGasMoneyActivity target, View source) {
    this.target = target;

    // Each lookup fetches the view by id and casts it to the field's type, throwing with the
    // quoted field name if the view is missing or of another type.
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", EditText.class);
    target.lblBankName = Utils.findRequiredViewAsType(source, R.id.lblBankName, "field 'lblBankName'", TextView.class);
    target.lblAccount = Utils.findRequiredViewAsType(source, R.id.lblAccount, "field 'lblAccount'", TextView.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.lblBalance = Utils.findRequiredViewAsType(source, R.id.lblBalance, "field 'lblBalance'", TextView.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btnRequest, "field 'btnRequest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawGasMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind fail the check above instead
    // of running twice.
    this.target = null;

    target.txtAmount = null;
    target.lblBankName = null;
    target.lblAccount = null;
    target.lblName = null;
    target.lblBalance = null;
    target.btnRequest = null;
  }
}
