// Stand-in for DateMonthDialogListener of the RackMonthPicker library: told the month picked.
package com.rackspira.kristiawan.rackmonthpicker.listener;

public interface DateMonthDialogListener {
    /**
     * month is 1-based; startDate and endDate are the first and last day of that month.
     */
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
