/*
 * Binds the four views of RequestJoinGasShopActivity by resource id from a root view into the
 * activity's fields, and sets those fields back to null on unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class RequestJoinGasShopActivity_ViewBinding implements Unbinder {
  private RequestJoinGasShopActivity target;

  @UiThread
  public RequestJoinGasShopActivity_ViewBinding(RequestJoinGasShopActivity target) {
    // Takes the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestJoinGasShopActivity_ViewBinding(RequestJoinGasShopActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.spnArea = Utils.findRequiredViewAsType(source, R.id.spnArea, "field 'spnArea'", Spinner.class);
    target.spnStation = Utils.findRequiredViewAsType(source, R.id.spnStation, "field 'spnStation'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.lblArea = Utils.findRequiredViewAsType(source, R.id.lblArea, "field 'lblArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestJoinGasShopActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spnArea = null;
    target.spnStation = null;
    target.btnSubmit = null;
    target.lblArea = null;
  }
}
