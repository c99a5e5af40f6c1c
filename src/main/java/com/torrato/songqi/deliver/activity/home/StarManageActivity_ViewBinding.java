/*
 * Binds the lblStarLevel field of a StarManageActivity to its view by id and clears it again on
 * unbind. The one-argument constructor looks the view up from the activity window's decor view.
 * unbind may run only once per binding.
 */
package com.torrato.songqi.deliver.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class StarManageActivity_ViewBinding implements Unbinder {
  private StarManageActivity target;

  @UiThread
  public StarManageActivity_ViewBinding(StarManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarManageActivity_ViewBinding(StarManageActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the layout has no view with this id or the
    // view is not a TextView.
    target.lblStarLevel = Utils.findRequiredViewAsType(source, R.id.lblStarLevel, "field 'lblStarLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.lblStarLevel = null;
  }
}
