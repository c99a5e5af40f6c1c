/*
 * Binds DeliverManageActivity's three buttons and three summary labels to their layout views by
 * id, and sets all six fields to null on unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class DeliverManageActivity_ViewBinding implements Unbinder {
  private DeliverManageActivity target;

  @UiThread
  public DeliverManageActivity_ViewBinding(DeliverManageActivity target) {
    // Without a given root, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverManageActivity_ViewBinding(DeliverManageActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type, so
    // the layout must define all six ids.
    target.btnReduceHistory = Utils.findRequiredViewAsType(source, R.id.btnReduceHistory, "field 'btnReduceHistory'", Button.class);
    target.btnCheckHistory = Utils.findRequiredViewAsType(source, R.id.btnCheckHistory, "field 'btnCheckHistory'", Button.class);
    target.lblRemain = Utils.findRequiredViewAsType(source, R.id.lblRemain, "field 'lblRemain'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    target.lblTotalHistoryMoney = Utils.findRequiredViewAsType(source, R.id.lblTotalHistoryMoney, "field 'lblTotalHistoryMoney'", TextView.class);
    target.lblTotalNewCustomer = Utils.findRequiredViewAsType(source, R.id.lblTotalNewCustomer, "field 'lblTotalNewCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverManageActivity target = this.target;
    // Unbinding a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // released.
    target.btnReduceHistory = null;
    target.btnCheckHistory = null;
    target.lblRemain = null;
    target.btnWithdraw = null;
    target.lblTotalHistoryMoney = null;
    target.lblTotalNewCustomer = null;
  }
}
