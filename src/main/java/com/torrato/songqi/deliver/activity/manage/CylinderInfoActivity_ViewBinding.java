/*
 * Binds the back button, tab bar and view pager fields of CylinderInfoActivity to their layout
 * views, and sets them to null again on unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class CylinderInfoActivity_ViewBinding implements Unbinder {
  private CylinderInfoActivity target;

  @UiThread
  public CylinderInfoActivity_ViewBinding(CylinderInfoActivity target) {
    // With no explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CylinderInfoActivity_ViewBinding(CylinderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class.
    target.btnNavBack = Utils.findRequiredViewAsType(source, R.id.btnNavBack, "field 'btnNavBack'", ImageButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CylinderInfoActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
