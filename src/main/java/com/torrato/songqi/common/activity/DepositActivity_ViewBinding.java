/*
 * Connects DepositActivity's view fields to the views in its layout and later clears them. The
 * constructor looks up each view by id under a source view, which by default is the activity
 * window's decor view, and assigns it to the matching field on the target activity. unbind sets
 * all of those fields back to null. It can run only once per instance, because the second call
 * throws. Both entry points are annotated @UiThread.
 */
package com.torrato.songqi.common.activity;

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

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        // Uses the window's decor view as the root, so every id below must be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target, View source) {
        // The target is kept only so that unbind can clear the same activity's fields later.
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
        // the quoted field name identifies the field in that failure.
        target.lblTotalPrice = Utils.findRequiredViewAsType(source, R.id.lblTotalPrice, "field 'lblTotalPrice'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        target.lblHintFirstDeposit = Utils.findRequiredViewAsType(source, R.id.lblHintFirstDeposit, "field 'lblHintFirstDeposit'", TextView.class);
        target.viewProgressBar = Utils.findRequiredView(source, R.id.viewProgressBar, "field 'viewProgressBar'");

        // The row containers are bound with findRequiredView and no type, because the activity
        // declares them as plain View fields.
        target.view12 = Utils.findRequiredView(source, R.id.view12, "field 'view12'");
        target.ivKind12 = Utils.findRequiredViewAsType(source, R.id.ivKind12, "field 'ivKind12'", ImageView.class);
        target.lblKind12 = Utils.findRequiredViewAsType(source, R.id.lblKind12, "field 'lblKind12'", TextView.class);
        target.lblTotal12 = Utils.findRequiredViewAsType(source, R.id.lblTotal12, "field 'lblTotal12'", TextView.class);
        target.lblPrice12 = Utils.findRequiredViewAsType(source, R.id.lblPrice12, "field 'lblPrice12'", TextView.class);
        target.btnPlus12 = Utils.findRequiredViewAsType(source, R.id.btnPlus12, "field 'btnPlus12'", Button.class);
        target.btnMinus12 = Utils.findRequiredViewAsType(source, R.id.btnMinus12, "field 'btnMinus12'", Button.class);
        target.txtCount12 = Utils.findRequiredViewAsType(source, R.id.txtCount12, "field 'txtCount12'", EditText.class);

        target.view15 = Utils.findRequiredView(source, R.id.view15, "field 'view15'");
        target.ivKind15 = Utils.findRequiredViewAsType(source, R.id.ivKind15, "field 'ivKind15'", ImageView.class);
        target.lblKind15 = Utils.findRequiredViewAsType(source, R.id.lblKind15, "field 'lblKind15'", TextView.class);
        target.lblTotal15 = Utils.findRequiredViewAsType(source, R.id.lblTotal15, "field 'lblTotal15'", TextView.class);
        target.lblPrice15 = Utils.findRequiredViewAsType(source, R.id.lblPrice15, "field 'lblPrice15'", TextView.class);
        target.btnPlus15 = Utils.findRequiredViewAsType(source, R.id.btnPlus15, "field 'btnPlus15'", Button.class);
        target.btnMinus15 = Utils.findRequiredViewAsType(source, R.id.btnMinus15, "field 'btnMinus15'", Button.class);
        target.txtCount15 = Utils.findRequiredViewAsType(source, R.id.txtCount15, "field 'txtCount15'", EditText.class);

        target.view50 = Utils.findRequiredView(source, R.id.view50, "field 'view50'");
        target.ivKind50 = Utils.findRequiredViewAsType(source, R.id.ivKind50, "field 'ivKind50'", ImageView.class);
        target.lblKind50 = Utils.findRequiredViewAsType(source, R.id.lblKind50, "field 'lblKind50'", TextView.class);
        target.lblTotal50 = Utils.findRequiredViewAsType(source, R.id.lblTotal50, "field 'lblTotal50'", TextView.class);
        target.lblPrice50 = Utils.findRequiredViewAsType(source, R.id.lblPrice50, "field 'lblPrice50'", TextView.class);
        target.btnPlus50 = Utils.findRequiredViewAsType(source, R.id.btnPlus50, "field 'btnPlus50'", Button.class);
        target.btnMinus50 = Utils.findRequiredViewAsType(source, R.id.btnMinus50, "field 'btnMinus50'", Button.class);
        target.txtCount50 = Utils.findRequiredViewAsType(source, R.id.txtCount50, "field 'txtCount50'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that the instance no longer holds the
        // activity.
        this.target = null;

        // Every field set in the constructor is nulled here. A field added to one list must be
        // added to the other.
        target.lblTotalPrice = null;
        target.btnConfirm = null;
        target.lblHintFirstDeposit = null;
        target.viewProgressBar = null;

        target.view12 = null;
        target.ivKind12 = null;
        target.lblKind12 = null;
        target.lblTotal12 = null;
        target.lblPrice12 = null;
        target.btnPlus12 = null;
        target.btnMinus12 = null;
        target.txtCount12 = null;

        target.view15 = null;
        target.ivKind15 = null;
        target.lblKind15 = null;
        target.lblTotal15 = null;
        target.lblPrice15 = null;
        target.btnPlus15 = null;
        target.btnMinus15 = null;
        target.txtCount15 = null;

        target.view50 = null;
        target.ivKind50 = null;
        target.lblKind50 = null;
        target.lblTotal50 = null;
        target.lblPrice50 = null;
        target.btnPlus50 = null;
        target.btnMinus50 = null;
        target.txtCount50 = null;
    }
}
