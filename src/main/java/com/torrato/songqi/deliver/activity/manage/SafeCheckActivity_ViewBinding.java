/*
 * Connects each view field of SafeCheckActivity to its view in the layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, the
 * two-argument one any given root. unbind nulls the stored target and every field it set, so a
 * second call fails.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class SafeCheckActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as cleared.
     */
    private SafeCheckActivity target;

    @UiThread
    public SafeCheckActivity_ViewBinding(SafeCheckActivity target) {
        // Uses the whole window as search root, so it must run after the activity's layout is set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeCheckActivity_ViewBinding(SafeCheckActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, naming the field
        // in the message.
        target.chkStorageEnv1 = Utils.findRequiredViewAsType(source, R.id.chkStorageEnv1, "field 'chkStorageEnv1'", CheckBox.class);
        target.chkStorageEnv2 = Utils.findRequiredViewAsType(source, R.id.chkStorageEnv2, "field 'chkStorageEnv2'", CheckBox.class);
        target.chkStorageEnv3 = Utils.findRequiredViewAsType(source, R.id.chkStorageEnv3, "field 'chkStorageEnv3'", CheckBox.class);
        target.chkHose1 = Utils.findRequiredViewAsType(source, R.id.chkHose1, "field 'chkHose1'", CheckBox.class);
        target.chkHose2 = Utils.findRequiredViewAsType(source, R.id.chkHose2, "field 'chkHose2'", CheckBox.class);
        target.chkHose3 = Utils.findRequiredViewAsType(source, R.id.chkHose3, "field 'chkHose3'", CheckBox.class);
        target.chkHose4 = Utils.findRequiredViewAsType(source, R.id.chkHose4, "field 'chkHose4'", CheckBox.class);
        target.chkValve1 = Utils.findRequiredViewAsType(source, R.id.chkValve1, "field 'chkValve1'", CheckBox.class);
        target.chkInterface1 = Utils.findRequiredViewAsType(source, R.id.chkInterface1, "field 'chkInterface1'", CheckBox.class);
        target.chkInterface2 = Utils.findRequiredViewAsType(source, R.id.chkInterface2, "field 'chkInterface2'", CheckBox.class);
        target.chkStove1 = Utils.findRequiredViewAsType(source, R.id.chkStove1, "field 'chkStove1'", CheckBox.class);
        target.chkStove2 = Utils.findRequiredViewAsType(source, R.id.chkStove2, "field 'chkStove2'", CheckBox.class);
        target.chkStove3 = Utils.findRequiredViewAsType(source, R.id.chkStove3, "field 'chkStove3'", CheckBox.class);
        target.chkOther1 = Utils.findRequiredViewAsType(source, R.id.chkOther1, "field 'chkOther1'", CheckBox.class);
        target.chkOther2 = Utils.findRequiredViewAsType(source, R.id.chkOther2, "field 'chkOther2'", CheckBox.class);
        target.chkOther3 = Utils.findRequiredViewAsType(source, R.id.chkOther3, "field 'chkOther3'", CheckBox.class);
        target.chkOther4 = Utils.findRequiredViewAsType(source, R.id.chkOther4, "field 'chkOther4'", CheckBox.class);
        target.chkOther5 = Utils.findRequiredViewAsType(source, R.id.chkOther5, "field 'chkOther5'", CheckBox.class);
        // viewTip is declared as a plain View, so it is looked up without a type check.
        target.viewTip = Utils.findRequiredView(source, R.id.viewTip, "field 'viewTip'");
        target.lblDeliverName = Utils.findRequiredViewAsType(source, R.id.lblDeliverName, "field 'lblDeliverName'", TextView.class);
        target.lblDeliverPhone = Utils.findRequiredViewAsType(source, R.id.lblDeliverPhone, "field 'lblDeliverPhone'", TextView.class);
        target.lblImageHint = Utils.findRequiredViewAsType(source, R.id.lblImageHint, "field 'lblImageHint'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.lblSignHint = Utils.findRequiredViewAsType(source, R.id.lblSignHint, "field 'lblSignHint'", TextView.class);
        target.ivSignature = Utils.findRequiredViewAsType(source, R.id.ivSignature, "field 'ivSignature'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCheckActivity target = this.target;
        // Stops the bindings being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use any of these fields once unbind has run.
        target.chkStorageEnv1 = null;
        target.chkStorageEnv2 = null;
        target.chkStorageEnv3 = null;
        target.chkHose1 = null;
        target.chkHose2 = null;
        target.chkHose3 = null;
        target.chkHose4 = null;
        target.chkValve1 = null;
        target.chkInterface1 = null;
        target.chkInterface2 = null;
        target.chkStove1 = null;
        target.chkStove2 = null;
        target.chkStove3 = null;
        target.chkOther1 = null;
        target.chkOther2 = null;
        target.chkOther3 = null;
        target.chkOther4 = null;
        target.chkOther5 = null;
        target.viewTip = null;
        target.lblDeliverName = null;
        target.lblDeliverPhone = null;
        target.lblImageHint = null;
        target.ivImage = null;
        target.lblSignHint = null;
        target.ivSignature = null;
        target.btnSubmit = null;
    }
}
