/*
 * Binds ChargeViolationHistoryActivity's viewHeader field to the view with id viewHeader, and
 * clears it on unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class ChargeViolationHistoryActivity_ViewBinding implements Unbinder {
  private ChargeViolationHistoryActivity target;

  @UiThread
  public ChargeViolationHistoryActivity_ViewBinding(ChargeViolationHistoryActivity target) {
    // Without an explicit root view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeViolationHistoryActivity_ViewBinding(ChargeViolationHistoryActivity target,
      View source) {
    this.target = target;

    target.viewHeader = Utils.findRequiredView(source, R.id.viewHeader, "field 'viewHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeViolationHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHeader = null;
  }
}
