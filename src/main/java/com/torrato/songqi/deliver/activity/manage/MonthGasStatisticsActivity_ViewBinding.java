/*
 * Binds the eight views of MonthGasStatisticsActivity by resource id from a root view into the
 * activity's fields, and sets those fields back to null on unbind.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.torrato.songqi.deliver.R;

public class MonthGasStatisticsActivity_ViewBinding implements Unbinder {
  private MonthGasStatisticsActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this runs.
   */
  @UiThread
  public MonthGasStatisticsActivity_ViewBinding(MonthGasStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthGasStatisticsActivity_ViewBinding(MonthGasStatisticsActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The quoted field name goes into that error
    // message. The AsType variants below also check the view's class.
    target.btnMonth = Utils.findRequiredView(source, R.id.btnMonth, "field 'btnMonth'");
    target.lblMonth = Utils.findRequiredViewAsType(source, R.id.lblMonth, "field 'lblMonth'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CompactCalendarView.class);
    target.lblDailyNum = Utils.findRequiredViewAsType(source, R.id.lblDailyNum, "field 'lblDailyNum'", TextView.class);
    target.lblDailyAmount = Utils.findRequiredViewAsType(source, R.id.lblDailyAmount, "field 'lblDailyAmount'", TextView.class);
    target.lblMonthHint = Utils.findRequiredViewAsType(source, R.id.lblMonthHint, "field 'lblMonthHint'", TextView.class);
    target.lblMonthNum = Utils.findRequiredViewAsType(source, R.id.lblMonthNum, "field 'lblMonthNum'", TextView.class);
    target.lblMonthAmount = Utils.findRequiredViewAsType(source, R.id.lblMonthAmount, "field 'lblMonthAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthGasStatisticsActivity target = this.target;
    // A second unbind throws instead of passing silently. target is nulled before the fields, so
    // any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMonth = null;
    target.lblMonth = null;
    target.calendarView = null;
    target.lblDailyNum = null;
    target.lblDailyAmount = null;
    target.lblMonthHint = null;
    target.lblMonthNum = null;
    target.lblMonthAmount = null;
  }
}
