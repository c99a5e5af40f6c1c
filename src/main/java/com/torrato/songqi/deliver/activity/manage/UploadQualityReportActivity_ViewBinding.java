/*
 * Looks up the four view fields of UploadQualityReportActivity by id, from the window decor view
 * or a given root, and unbind clears them and the target so a second unbind throws.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class UploadQualityReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private UploadQualityReportActivity target;

    @UiThread
    public UploadQualityReportActivity_ViewBinding(UploadQualityReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadQualityReportActivity_ViewBinding(UploadQualityReportActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field.
        target.lblUploadDate = Utils.findRequiredViewAsType(source, R.id.lblUploadDate, "field 'lblUploadDate'", TextView.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", Button.class);
        target.ivQualityImage = Utils.findRequiredViewAsType(source, R.id.ivQualityImage, "field 'ivQualityImage'", ImageView.class);
        target.lblNoHistory = Utils.findRequiredViewAsType(source, R.id.lblNoHistory, "field 'lblNoHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadQualityReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields once they are cleared here.
        target.lblUploadDate = null;
        target.btnUpload = null;
        target.ivQualityImage = null;
        target.lblNoHistory = null;
    }
}
