/*
 * Shows one month of gas-charging statistics as a calendar: for the month holding curDate,
 * reloadData asks HistoryService for daily records, marks each day that has a record with a dot,
 * and shows month totals and the counts for one chosen day. The month changes either by scrolling
 * the calendar or through the month picker. Both routes set curDate and then call reloadData. The
 * server callback fills arrDate and mapStatistics and then calls refreshMonthStatistics. That
 * method draws those events and, through refreshDailyData, reads the map, so the map must be
 * filled before either runs.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.rackspira.kristiawan.rackmonthpicker.RackMonthPicker;
import com.rackspira.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.rackspira.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ChargeStatisticsStruct;
import com.torrato.songqi.deliver.service.HistoryService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthGasStatisticsActivity extends BaseNavActivity {

    @BindView(R.id.btnMonth)
    View btnMonth;
    @BindView(R.id.lblMonth)
    TextView lblMonth;
    @BindView(R.id.calendarView)
    CompactCalendarView calendarView;
    @BindView(R.id.lblDailyNum)
    TextView lblDailyNum;
    @BindView(R.id.lblDailyAmount)
    TextView lblDailyAmount;
    @BindView(R.id.lblMonthHint)
    TextView lblMonthHint;
    @BindView(R.id.lblMonthNum)
    TextView lblMonthNum;
    @BindView(R.id.lblMonthAmount)
    TextView lblMonthAmount;

    /**
     * The date whose month is shown. It starts as today, and after a scroll or a pick it becomes
     * the first day of the new month.
     */
    private Date curDate;
    private Date today = Calendar.getInstance().getTime();
    /**
     * Column headings that start on Sunday. They must keep this order to match
     * setFirstDayOfWeek(Calendar.SUNDAY) in onCreate.
     */
    private String[] columns = {"日", "一", "二", "三", "四", "五", "六"};
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat formatterTitle = new SimpleDateFormat("yyyy年 MM月 加气统计");

    /**
     * Calendar dots, one per record whose date parsed. The list is cleared and rebuilt on each
     * load.
     */
    private ArrayList<Event> arrDate = new ArrayList<>();
    /**
     * Keyed by the raw charge_date string from the server. refreshDailyData builds its key with
     * Utils.formatterDate, so a day is found only when the server string equals that formatted
     * form.
     */
    private HashMap<String, ChargeStatisticsStruct> mapStatistics = new HashMap<>();

    /**
     * Dot colour for the event list. It is read when the load callback builds events, so it is set
     * in onCreate before the first reloadData.
     */
    private int reachColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("查询加气统计");
        btnMonth.setOnClickListener(this);
        curDate = today;

        calendarView.setLocale(TimeZone.getDefault(), Locale.CHINESE);
        calendarView.setFocusableInTouchMode(true);
        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                refreshDailyData(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                curDate = firstDayOfNewMonth;
                reloadData();
            }
        });
        reachColor = getResources().getColor(R.color.grayColor);
        calendarView.setFirstDayOfWeek(Calendar.SUNDAY);
        calendarView.setDayColumnNames(columns);
        // Runs with the still-empty lists, so the labels read zero and the calendar sits on
        // today's month while the first request is pending.
        refreshMonthStatistics(0, 0);
        reloadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_month_statistics;
    }

    @Override
    protected void processOtherClick(View v) {
        if (v.getId() == R.id.btnMonth) {
            // Final because the picker listener captures it and reuses it to build the picked
            // month's first day.
            final Calendar cal = Calendar.getInstance();
            cal.setTime(curDate);
            RackMonthPicker rackMonthPicker = new RackMonthPicker(this);
            rackMonthPicker.setLocale(Locale.CHINESE)
                    .setSelectedYear(cal.get(Calendar.YEAR))
                    .setSelectedMonth(cal.get(Calendar.MONTH))
                    .setColorTheme(R.color.appBlueColor)
                    .setPositiveButton(new DateMonthDialogListener() {
                        @Override
                        public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
                            // the picker reports months 1-based
                            cal.set(year, month - 1, 1);
                            curDate = cal.getTime();
                            reloadData();
                        }
                    })
                    .setNegativeButton(new OnCancelMonthDialogListener() {
                        @Override
                        public void onCancel(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void processNavAction() {

    }

    private void reloadData() {
        lblMonth.setText(formatter.format(curDate));
        lblMonthHint.setText(formatterTitle.format(curDate));
        // The HUD is dismissed first thing in the callback, on success and on error alike.
        final ProgressHUD progressHud = ProgressHUD.show(this);

        // This Calendar is passed to the service and then reused inside the loop as scratch space
        // to turn each charge_date into epoch millis for an Event.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(curDate);
        HistoryService.loadMonthlyGasStatistics(cal, new ObjectCallback() {
            @Override
            public void complete(int errCode, Object returnObj) {
                progressHud.dismiss();
                // Cleared on both paths, so a failed load never leaves the previous month's dots
                // or day values behind.
                arrDate.clear();
                mapStatistics.clear();
                if (errCode == 0) {
                    JSONArray array = (JSONArray) returnObj;
                    double monthAmount = 0;
                    int totalNum = 0;
                    // Totals include every record, even those whose date fails to parse, because
                    // the sums come before the parse. For example, records with cnt 2, 1 and 4
                    // show 加气数量: 7个.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        ChargeStatisticsStruct cs = new ChargeStatisticsStruct(json);
                        totalNum += cs.cnt;
                        monthAmount += cs.amount;

                        try {
                            cal.setTime(Utils.formatterDate.parse(cs.charge_date));
                        } catch (Exception e) {
                            // Skips only the dot and the map entry for this record; its cnt and
                            // amount are already in the totals.
                            continue;
                        }
                        Event e = new Event(reachColor, cal.getTime().getTime());
                        arrDate.add(e);
                        mapStatistics.put(cs.charge_date, cs);
                    }
                    refreshMonthStatistics(totalNum, monthAmount);
                } else {
                    // The cleared month shows as empty, not as the month before.
                    refreshMonthStatistics(0, 0);
                    MessageDialog.showServerAlert(MonthGasStatisticsActivity.this, errCode, (String) returnObj);
                }
            }
        });
    }

    /**
     * Swaps the calendar's events for arrDate, moves the calendar to curDate, writes the month
     * labels, then shows curDate's day. After a scroll or a pick, curDate is the 1st, so the day
     * labels show day 1.
     */
    private void refreshMonthStatistics(int totalNum, double amount) {
        calendarView.removeAllEvents();
        calendarView.addEvents(arrDate);
        calendarView.setCurrentDate(curDate);

        lblMonthNum.setText("加气数量: " + totalNum + "个");
        lblMonthAmount.setText("灶具订单: " + Utils.formatterNumber.format(amount) + "元");
        refreshDailyData(curDate);
    }

    /**
     * Looks up the day by formatting the date with Utils.formatterDate. A missing entry, including
     * any day outside the loaded month, shows zeros.
     */
    private void refreshDailyData(Date date) {
        ChargeStatisticsStruct statisticsStruct = mapStatistics.get(Utils.formatterDate.format(date));
        if (statisticsStruct == null) {
            lblDailyAmount.setText("日加气款: 0元");
            lblDailyNum.setText("日加气数量: 0个");
        } else {
            lblDailyAmount.setText("日加气款: " + Utils.formatterNumber.format(statisticsStruct.amount) + "元");
            lblDailyNum.setText("日加气数量: " + statisticsStruct.cnt + "个");
        }
    }
}
