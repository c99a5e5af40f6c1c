/*
 * Connects GasBoxDetailActivity's @BindView fields to the views of its layout for
 * ButterKnife.bind, and releases them in unbind. The one-argument constructor searches the
 * activity window's decor view; the two-argument one looks up each id in the given source view.
 * Plain View fields are filled with findRequiredView and typed fields with findRequiredViewAsType.
 * Each "field '…'" string names the field in the error that ButterKnife raises when a required
 * view is missing or has the wrong type. unbind works once: it clears target before nulling the
 * fields, so a second call fails.
 */
package com.torrato.songqi.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

public class GasBoxDetailActivity_ViewBinding implements Unbinder {
  private GasBoxDetailActivity target;

  @UiThread
  public GasBoxDetailActivity_ViewBinding(GasBoxDetailActivity target) {
    // The decor view contains the whole content layout, so setContentView must already have run
    // for any id here to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasBoxDetailActivity_ViewBinding(GasBoxDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws rather than returning null when the id is absent, so every field
    // below is non-null after construction.
    target.viewCylinderInfo = Utils.findRequiredView(source, R.id.viewCylinderInfo, "field 'viewCylinderInfo'");
    target.viewDeliverInfo = Utils.findRequiredView(source, R.id.viewDeliverInfo, "field 'viewDeliverInfo'");
    target.viewChargeInfo = Utils.findRequiredView(source, R.id.viewChargeInfo, "field 'viewChargeInfo'");
    target.viewCheckInfo = Utils.findRequiredView(source, R.id.viewCheckInfo, "field 'viewCheckInfo'");
    // Typed lookups also cast the view they find; for example, this fails if the scrollView id
    // belongs to a view that is not a ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewOption1 = Utils.findRequiredView(source, R.id.viewOption1, "field 'viewOption1'");
    target.lblOption1Title = Utils.findRequiredViewAsType(source, R.id.lblOption1Title, "field 'lblOption1Title'", TextView.class);
    target.viewOption2 = Utils.findRequiredView(source, R.id.viewOption2, "field 'viewOption2'");
    target.viewOptionCylinderInfo = Utils.findRequiredView(source, R.id.viewOptionCylinderInfo, "field 'viewOptionCylinderInfo'");
    target.lblCylinderInfo = Utils.findRequiredViewAsType(source, R.id.lblCylinderInfo, "field 'lblCylinderInfo'", TextView.class);
    target.borderCylinderInfo = Utils.findRequiredView(source, R.id.borderCylinderInfo, "field 'borderCylinderInfo'");
    target.viewOptionCylinderBase = Utils.findRequiredView(source, R.id.viewOptionCylinderBase, "field 'viewOptionCylinderBase'");
    target.lblCylinderBase = Utils.findRequiredViewAsType(source, R.id.lblCylinderBase, "field 'lblCylinderBase'", TextView.class);
    target.borderCylinderBase = Utils.findRequiredView(source, R.id.borderCylinderBase, "field 'borderCylinderBase'");
    target.btnControl = Utils.findRequiredViewAsType(source, R.id.btnControl, "field 'btnControl'", Button.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasBoxDetailActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
    target.viewCylinderInfo = null;
    target.viewDeliverInfo = null;
    target.viewChargeInfo = null;
    target.viewCheckInfo = null;
    target.scrollView = null;
    target.viewOption1 = null;
    target.lblOption1Title = null;
    target.viewOption2 = null;
    target.viewOptionCylinderInfo = null;
    target.lblCylinderInfo = null;
    target.borderCylinderInfo = null;
    target.viewOptionCylinderBase = null;
    target.lblCylinderBase = null;
    target.borderCylinderBase = null;
    target.btnControl = null;
    target.listview = null;
    target.btnBack = null;
  }
}
