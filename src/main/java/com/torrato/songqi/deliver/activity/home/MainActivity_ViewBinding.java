/*
 * Binds MainActivity's home-screen views to its fields: buttons, the search box, the profile
 * image, the online switch, the rating bar, sales and count labels, and container views. unbind
 * nulls every one of them. The one-argument constructor searches the activity window's decor view,
 * so the content view must already be set; the two-argument one searches the given root. Each
 * lookup fails when the id is missing, so the layout must hold every id listed.
 */
package com.torrato.songqi.deliver.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.songqi.deliver.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Typed lookups also check the view's class, and a failure throws, so the first missing or
    // mistyped id stops the remaining bindings.
    target.btnPDA = Utils.findRequiredViewAsType(source, R.id.btnPDA, "field 'btnPDA'", ImageButton.class);
    target.btnComplain = Utils.findRequiredViewAsType(source, R.id.btnComplain, "field 'btnComplain'", Button.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", ImageButton.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", EditText.class);
    // ivProfile must be a CircleImageView and ratingBar a MaterialRatingBar in the layout; a plain
    // ImageView or RatingBar under those ids fails the type check.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircleImageView.class);
    target.switchOnline = Utils.findRequiredViewAsType(source, R.id.switchOnline, "field 'switchOnline'", SwitchCompat.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.btnManageStar = Utils.findRequiredViewAsType(source, R.id.btnManageStar, "field 'btnManageStar'", Button.class);
    target.lblCurMonthSales = Utils.findRequiredViewAsType(source, R.id.lblCurMonthSales, "field 'lblCurMonthSales'", TextView.class);
    target.lblTodaySales = Utils.findRequiredViewAsType(source, R.id.lblTodaySales, "field 'lblTodaySales'", TextView.class);
    target.lblTodayBenefit = Utils.findRequiredViewAsType(source, R.id.lblTodayBenefit, "field 'lblTodayBenefit'", TextView.class);
    target.lblTurnOn = Utils.findRequiredViewAsType(source, R.id.lblTurnOn, "field 'lblTurnOn'", TextView.class);
    target.lblTurnOff = Utils.findRequiredViewAsType(source, R.id.lblTurnOff, "field 'lblTurnOff'", TextView.class);
    target.lblTodayOutputCount = Utils.findRequiredViewAsType(source, R.id.lblTodayOutputCount, "field 'lblTodayOutputCount'", TextView.class);
    target.lblTodayInputCount = Utils.findRequiredViewAsType(source, R.id.lblTodayInputCount, "field 'lblTodayInputCount'", TextView.class);
    // viweIOHistory and viewOnlineSwitch are bound with findRequiredView and no cast, so any View
    // works for them, while viewBottom must be a LinearLayout.
    target.viweIOHistory = Utils.findRequiredView(source, R.id.viweIOHistory, "field 'viweIOHistory'");
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.viewBottom, "field 'viewBottom'", LinearLayout.class);
    target.viewOnlineSwitch = Utils.findRequiredView(source, R.id.viewOnlineSwitch, "field 'viewOnlineSwitch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated unbind hits the null check and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a new binding needs a line in both
    // places.
    target.btnPDA = null;
    target.btnComplain = null;
    target.btnScan = null;
    target.txtSearch = null;
    target.ivProfile = null;
    target.switchOnline = null;
    target.lblName = null;
    target.ratingBar = null;
    target.btnManageStar = null;
    target.lblCurMonthSales = null;
    target.lblTodaySales = null;
    target.lblTodayBenefit = null;
    target.lblTurnOn = null;
    target.lblTurnOff = null;
    target.lblTodayOutputCount = null;
    target.lblTodayInputCount = null;
    target.viweIOHistory = null;
    target.viewBottom = null;
    target.viewOnlineSwitch = null;
  }
}
