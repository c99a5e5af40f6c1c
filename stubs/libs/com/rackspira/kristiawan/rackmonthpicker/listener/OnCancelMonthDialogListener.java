// Stand-in for OnCancelMonthDialogListener of the RackMonthPicker library: told the picker was
// cancelled, with its dialog.
package com.rackspira.kristiawan.rackmonthpicker.listener;

import android.support.v7.app.AlertDialog;

public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
