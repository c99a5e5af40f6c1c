/*
 * Connects ResetPasswordActivity's eight view fields to their layout views and clears them on
 * unbind, as a ButterKnife Unbinder. The constructor finds each view by id under a root and stores
 * it in the activity. unbind nulls the same fields and may run once.
 */
package com.torrato.songqi.deliver.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // With only the activity given, lookups start from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
        target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", EditText.class);
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        // The three icon fields are bound to the numbered ids ivIcon1, ivIcon2 and ivIcon3, so the
        // layout must use those ids with ImageView widgets.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivPhone'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivCode'", ImageView.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.ivIcon3, "field 'ivPassword'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target becomes null after the first unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPhone = null;
        target.txtPassword = null;
        target.txtCode = null;
        target.btnSendCode = null;
        target.btnUpdate = null;
        target.ivPhone = null;
        target.ivCode = null;
        target.ivPassword = null;
    }
}
