/*
 * Connects an AuthenticationActivity's view fields to the views in its layout, and disconnects
 * them again. A binding is made from the activity, with or without an explicit root view. The
 * constructor fills each listed field, and unbind clears the same fields. The views are looked up
 * when the binding is created, so the layout must already be in place, and unbind may run only
 * once per binding.
 */
package com.torrato.songqi.deliver.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source, and the quoted field name goes into
        // that error message. The As-Type variants also check the view's class, so a layout change
        // that swaps a widget type fails here rather than at first use.
        target.viewArea = Utils.findRequiredView(source, R.id.viewArea, "field 'viewArea'");
        target.lblArea = Utils.findRequiredViewAsType(source, R.id.lblArea, "field 'lblArea'", TextView.class);
        target.viewStore = Utils.findRequiredView(source, R.id.viewStore, "field 'viewStore'");
        target.lblStore = Utils.findRequiredViewAsType(source, R.id.lblStore, "field 'lblStore'", TextView.class);
        target.viewType = Utils.findRequiredView(source, R.id.viewType, "field 'viewType'");
        target.lblType = Utils.findRequiredViewAsType(source, R.id.lblType, "field 'lblType'", TextView.class);
        target.txtIdNumber = Utils.findRequiredViewAsType(source, R.id.txtIdNumber, "field 'txtIdNumber'", EditText.class);
        target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.ivIdCardFront, "field 'ivIdCardFront'", ImageView.class);
        target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.ivIdCardBack, "field 'ivIdCardBack'", ImageView.class);
        target.ivDriverLicense = Utils.findRequiredViewAsType(source, R.id.ivDriverLicense, "field 'ivDriverLicense'", ImageView.class);
        target.ivTrade = Utils.findRequiredViewAsType(source, R.id.ivTrade, "field 'ivTrade'", ImageView.class);
        target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
        target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.ivAgreement, "field 'ivAgreement'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views. Any field added to the
        // constructor needs a matching line here.
        target.viewArea = null;
        target.lblArea = null;
        target.viewStore = null;
        target.lblStore = null;
        target.viewType = null;
        target.lblType = null;
        target.txtIdNumber = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
        target.ivDriverLicense = null;
        target.ivTrade = null;
        target.ivService = null;
        target.ivAgreement = null;
        target.btnSubmit = null;
    }
}
