/*
 * Fills InReviewAccountActivity's two view fields from a root view, throwing if either id is
 * missing or has the wrong type. unbind clears them, and calling it a second time throws.
 */
package com.torrato.songqi.deliver.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class InReviewAccountActivity_ViewBinding implements Unbinder {
    private InReviewAccountActivity target;

    @UiThread
    public InReviewAccountActivity_ViewBinding(InReviewAccountActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InReviewAccountActivity_ViewBinding(InReviewAccountActivity target, View source) {
        this.target = target;

        target.viewCall = Utils.findRequiredView(source, R.id.viewCall, "field 'viewCall'");
        target.lblPhone = Utils.findRequiredViewAsType(source, R.id.lblPhone, "field 'lblPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InReviewAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases both references so the activity no longer holds its views.
        target.viewCall = null;
        target.lblPhone = null;
    }
}
