/*
 * Binds RouteActivity's distance label and detail button to TextViews in its layout, using the
 * window's decor view as the default root, and nulls both on unbind. Each lookup needs the id to
 * exist as a TextView. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.torrato.songqi.deliver.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target, View source) {
    this.target = target;

    target.lblDistance = Utils.findRequiredViewAsType(source, R.id.lblDistance, "field 'lblDistance'", TextView.class);
    target.btnShowDetail = Utils.findRequiredViewAsType(source, R.id.btnShowDetail, "field 'btnShowDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblDistance = null;
    target.btnShowDetail = null;
  }
}
