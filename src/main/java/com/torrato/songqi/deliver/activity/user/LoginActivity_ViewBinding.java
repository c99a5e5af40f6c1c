/*
 * Attaches LoginActivity's seven view fields to views under a given root, and detaches them on
 * unbind. The constructor throws if any id is missing or holds a view of another class. unbind
 * throws if the binding was already cleared.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.btnSignup = Utils.findRequiredViewAsType(source, R.id.btnSignup, "field 'btnSignup'", Button.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
        target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
        // The icon fields take their views from the ivIcon1 and ivIcon2 ids. Renaming those ids in
        // the layout means changing these lookups, not the field names.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivPhone'", ImageView.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivPassword'", ImageView.class);
        target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btnForgot, "field 'btnForgot'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind hits the null check above.
        this.target = null;

        target.btnLogin = null;
        target.btnSignup = null;
        target.txtPhone = null;
        target.txtPassword = null;
        target.ivPhone = null;
        target.ivPassword = null;
        target.btnForgot = null;
    }
}
