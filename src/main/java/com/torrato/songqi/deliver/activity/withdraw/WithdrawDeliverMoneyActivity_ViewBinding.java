/*
 * Attaches WithdrawDeliverMoneyActivity's three annotated view fields to the views in its layout
 * and clears them again on unbind. A binding holds its target until unbind is called.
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

public class WithdrawDeliverMoneyActivity_ViewBinding implements Unbinder {
  private WithdrawDeliverMoneyActivity target;

  @UiThread
  public WithdrawDeliverMoneyActivity_ViewBinding(WithdrawDeliverMoneyActivity target) {
    // With no source given, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDeliverMoneyActivity_ViewBinding(WithdrawDeliverMoneyActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type; findRequiredViewAsType
    // throws if the view is missing or of another type, naming the field in the message.
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", EditText.class);
    target.lblBalance = Utils.findRequiredViewAsType(source, R.id.lblBalance, "field 'lblBalance'", TextView.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btnRequest, "field 'btnRequest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDeliverMoneyActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAmount = null;
    target.lblBalance = null;
    target.btnRequest = null;
  }
}
