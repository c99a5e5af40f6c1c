// Stand-in for RackMonthPicker (com.rackspira.kristiawan.rackmonthpicker): a dialog to pick a month,
// with the year changed by two arrow buttons and the twelve months as buttons. OK tells the positive
// listener the month picked (1-based), Cancel tells the negative listener.
package com.rackspira.kristiawan.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rackspira.kristiawan.rackmonthpicker.listener.DateMonthDialogListener;
import com.rackspira.kristiawan.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class RackMonthPicker {
    private final Context context;
    private Locale locale = Locale.getDefault();
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH);
    private int colorRes = android.R.color.holo_blue_dark;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;

    private TextView lblYear;
    private final Button[] btnMonths = new Button[12];

    public RackMonthPicker(Context context) {
        this.context = context;
    }

    public RackMonthPicker setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public RackMonthPicker setSelectedYear(int year) {
        this.year = year;
        return this;
    }

    /**
     * month is 0-based, as Calendar.MONTH.
     */
    public RackMonthPicker setSelectedMonth(int month) {
        this.month = month;
        return this;
    }

    /**
     * colorRes is a colour resource id; the picked month is drawn in it.
     */
    public RackMonthPicker setColorTheme(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        negativeListener = listener;
        return this;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout yearRow = new LinearLayout(context);
        yearRow.setGravity(Gravity.CENTER);
        lblYear = new TextView(context);
        lblYear.setGravity(Gravity.CENTER);
        lblYear.setTextSize(18);
        yearRow.addView(yearButton("<", -1));
        yearRow.addView(lblYear, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearRow.addView(yearButton(">", 1));
        root.addView(yearRow);

        final String[] names = new DateFormatSymbols(locale).getShortMonths();
        for (int row = 0; row < 3; row++) {
            LinearLayout monthRow = new LinearLayout(context);
            for (int col = 0; col < 4; col++) {
                final int m = row * 4 + col;
                btnMonths[m] = new Button(context);
                btnMonths[m].setText(names[m]);
                btnMonths[m].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        month = m;
                        refresh();
                    }
                });
                monthRow.addView(btnMonths[m], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(monthRow);
        }
        refresh();

        new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            Calendar cal = Calendar.getInstance();
                            cal.set(year, month, 1);
                            positiveListener.onDateMonth(month + 1, 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH), year, names[month] + " " + year);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onCancel((AlertDialog) dialog);
                        }
                    }
                })
                .show();
    }

    private Button yearButton(String text, final int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                year += step;
                refresh();
            }
        });
        return button;
    }

    private void refresh() {
        lblYear.setText(String.valueOf(year));
        int selectedColor = ContextCompat.getColor(context, colorRes);
        for (int m = 0; m < 12; m++) {
            btnMonths[m].setTextColor(m == month ? 0xFFFFFFFF : 0xFF212121);
            btnMonths[m].setBackgroundColor(m == month ? selectedColor : 0x00000000);
        }
    }
}
