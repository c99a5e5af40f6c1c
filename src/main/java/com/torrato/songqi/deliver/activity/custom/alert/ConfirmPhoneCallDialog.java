/*
 * Shows the customer's phone number in a confirmation dialog and runs the caller's action only
 * when the user presses OK; the dialog itself places no call. showPhoneCallDialog returns without
 * showing anything when the number is null. The constructor builds an HTML message and fixed
 * button and title texts, and onCreate renders the message through Html.fromHtml.
 */
package com.torrato.songqi.deliver.activity.custom.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class ConfirmPhoneCallDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final String title;
    private final OkActionCallback okAction;
    private final String okTitle;
    private final String cancelTitle;

    public static void showPhoneCallDialog(Activity parentActivity, String customerPhone, OkActionCallback okAction) {
        // A null number means no dialog at all and no callback, so the caller gets no signal in
        // that case.
        if (customerPhone == null) {
            return;
        }

        ConfirmPhoneCallDialog dialog = new ConfirmPhoneCallDialog(parentActivity, customerPhone, okAction);
        showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public ConfirmPhoneCallDialog(Activity parentActivity, String customerPhone, OkActionCallback okAction) {
        super(parentActivity);
        Utils.hideKeyboard(parentActivity);
        this.okAction = okAction;
        // The number is wrapped in a font tag so that Html.fromHtml in onCreate shows it in blue.
        this.message = String.format("客户联系手机号码：<font color='blue'>%s</font>", customerPhone);
        this.title = "拨打客户电话?";
        this.okTitle = "确定";
        this.cancelTitle = "取消";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_alert);

        Button btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        btnOk.setText(okTitle);

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(cancelTitle);

        TextView lblTitle = findViewById(R.id.lblTitle);
        lblTitle.setText(title);

        TextView lblContent = findViewById(R.id.lblContent);
        lblContent.setGravity(Gravity.CENTER);
        // From API 24 the two-argument fromHtml with legacy mode is used; earlier versions only
        // offer the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lblContent.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            lblContent.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
        }
        // The user has to choose a button; an outside touch does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            if (okAction != null) {
                okAction.okAction();
            }
        }

        // Both buttons close the dialog, and OK runs the action first.
        dismiss();
    }
}
