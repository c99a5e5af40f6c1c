/*
 * Shows a phone number and a time, with a button whose action the caller supplies. showAlert
 * stores the values, onCreate puts them into two labels and relabels the OK button, and onClick
 * runs the callback before dismissing. The dialog does not dial anything itself; whatever is done
 * with the number is left to the OkActionCallback.
 */
package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class PhoneCallAlertDialog extends Dialog implements View.OnClickListener {

    private final OkActionCallback okAction;
    /**
     * Shown exactly as given; the dialog neither formats nor checks the phone or time strings.
     */
    private final String phone;
    private final String time;

    public static void showAlert(final Activity activity, final String phone, final String time, final OkActionCallback action) {
        PhoneCallAlertDialog dialog = new PhoneCallAlertDialog(activity, phone, time, action);
        PhoneCallAlertDialog.showDialog(dialog);
    }

    private static void showDialog(PhoneCallAlertDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public PhoneCallAlertDialog(final Activity activity, final String phone, final String time, final OkActionCallback okAction) {
        super(activity);
        Utils.hideKeyboard(activity);
        this.okAction = okAction;
        this.phone = phone;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone_call_alert);
        Button btn1 = (Button) this.findViewById(R.id.btnOk);
        btn1.setOnClickListener(this);
        btn1.setText("拨打电话");

        TextView lblPhone = (TextView) this.findViewById(R.id.lblPhone);
        TextView lblTime = (TextView) this.findViewById(R.id.lblTime);

        lblPhone.setText(this.phone);
        lblTime.setText(this.time);


        // A tap outside dismisses the dialog without running the callback.
        setCanceledOnTouchOutside(true);

    }


    @Override
    public void onClick(View v) {
        // Only btnOk gets this listener in onCreate, but the check still guards the callback, so
        // any other view would only dismiss.
        if (v.getId() == R.id.btnOk) {
            if (this.okAction != null)
                this.okAction.okAction();
        }
        this.dismiss();
    }
}
