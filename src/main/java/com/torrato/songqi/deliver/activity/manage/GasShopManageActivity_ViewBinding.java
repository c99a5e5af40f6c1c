/*
 * Butter Knife binding for GasShopManageActivity: it looks up its two amount labels by id and
 * assigns them, and unbind clears them.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class GasShopManageActivity_ViewBinding implements Unbinder {
    private GasShopManageActivity target;

    @UiThread
    public GasShopManageActivity_ViewBinding(GasShopManageActivity target) {
        // With no root given, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GasShopManageActivity_ViewBinding(GasShopManageActivity target, View source) {
        this.target = target;

        target.lblHistoryAmount = Utils.findRequiredViewAsType(source, R.id.lblHistoryAmount, "field 'lblHistoryAmount'", TextView.class);
        target.lblRemain = Utils.findRequiredViewAsType(source, R.id.lblRemain, "field 'lblRemain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GasShopManageActivity target = this.target;
        // Unbinding a second time fails, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lblHistoryAmount = null;
        target.lblRemain = null;
    }
}
