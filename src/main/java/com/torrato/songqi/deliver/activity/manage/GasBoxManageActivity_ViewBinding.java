/*
 * Binds GasBoxManageActivity's viewCylinderInfo field to the view with that id, and clears it on
 * unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class GasBoxManageActivity_ViewBinding implements Unbinder {
  private GasBoxManageActivity target;

  @UiThread
  public GasBoxManageActivity_ViewBinding(GasBoxManageActivity target) {
    // With no root view given, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasBoxManageActivity_ViewBinding(GasBoxManageActivity target, View source) {
    this.target = target;

    target.viewCylinderInfo = Utils.findRequiredView(source, R.id.viewCylinderInfo, "field 'viewCylinderInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GasBoxManageActivity target = this.target;
    // A repeated unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCylinderInfo = null;
  }
}
