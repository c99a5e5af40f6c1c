/*
 * Connects RegisterActivity's twelve view fields to their layout views, as a ButterKnife Unbinder,
 * and later clears them. The constructor finds each view by id under a root view and assigns it to
 * the matching package-visible field. The activity can only use these fields between that
 * constructor and unbind. unbind keeps a local copy of the target, marks this binding as used, and
 * nulls every field it set.
 */
package com.torrato.songqi.deliver.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Without an explicit root, the decor view of the activity's window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception that names the field if the id is absent or the
        // view is not of the given class. The layout must therefore contain every one of these ids
        // with a matching widget type.
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
        target.txtPass = Utils.findRequiredViewAsType(source, R.id.txtPass, "field 'txtPass'", EditText.class);
        target.txtConfirmPass = Utils.findRequiredViewAsType(source, R.id.txtConfirmPass, "field 'txtConfirmPass'", EditText.class);
        target.txtCarNumber = Utils.findRequiredViewAsType(source, R.id.txtCarNumber, "field 'txtCarNumber'", EditText.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", EditText.class);
        target.txtVerifyCode = Utils.findRequiredViewAsType(source, R.id.txtVerifyCode, "field 'txtVerifyCode'", EditText.class);
        target.txtReference = Utils.findRequiredViewAsType(source, R.id.txtReference, "field 'txtReference'", EditText.class);
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
        target.rdoCity = Utils.findRequiredViewAsType(source, R.id.rdoCity, "field 'rdoCity'", RadioButton.class);
        target.btnAgreeCheck = Utils.findRequiredViewAsType(source, R.id.btnAgreeCheck, "field 'btnAgreeCheck'", ImageView.class);
        target.lblAgree = Utils.findRequiredViewAsType(source, R.id.lblAgree, "field 'lblAgree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Calling unbind twice fails here, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so the views are not
        // kept after unbind.
        target.btnRegister = null;
        target.txtName = null;
        target.txtPass = null;
        target.txtConfirmPass = null;
        target.txtCarNumber = null;
        target.txtPhone = null;
        target.txtVerifyCode = null;
        target.txtReference = null;
        target.btnSendCode = null;
        target.rdoCity = null;
        target.btnAgreeCheck = null;
        target.lblAgree = null;
    }
}
