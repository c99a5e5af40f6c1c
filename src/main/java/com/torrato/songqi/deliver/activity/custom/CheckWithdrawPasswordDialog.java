/*
 * Collects a six-character withdrawal password in a modal dialog, checks it with the server, and
 * hands the typed text to the caller's callback only after the server replies with code 0.
 * showConfirmAlert builds the dialog and passes it to showDialog, which shows it and then focuses
 * the field; onCreate inflates the layout and wires both buttons to onClick. The OK path checks
 * for empty input, then for length, then shows a progress overlay while the check runs. Any other
 * button closes the dialog without calling back.
 */
package com.torrato.songqi.deliver.activity.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.ObjectSelectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.service.DeliverService;

public class CheckWithdrawPasswordDialog extends Dialog implements View.OnClickListener {
    private EditText txtPassword;

    private final ObjectSelectCallback okAction;

    public static void showConfirmAlert(Activity parentActivity, ObjectSelectCallback okAction) {
        showDialog(new CheckWithdrawPasswordDialog(parentActivity, okAction));
    }

    private static void showDialog(CheckWithdrawPasswordDialog dialog) {
        // A transparent window background, so only the layout's own background shows and the
        // default dialog frame does not.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // txtPassword is assigned in onCreate, which runs inside show(), so focus can only be
        // requested after show() returns; before that the field is still null.
        dialog.txtPassword.requestFocus();
    }

    public CheckWithdrawPasswordDialog(Activity parentActivity, ObjectSelectCallback okAction) {
        super(parentActivity);
        Utils.hideKeyboard(parentActivity);
        this.okAction = okAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_withdraw_pass);

        Button btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        txtPassword = findViewById(R.id.txtPassword);

        // Touching outside does not close the dialog, so the user has to press one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        txtPassword.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            final String input = txtPassword.getText().toString();
            // Empty input is tested first so it gets its own message. For example, "" gets the
            // empty warning and "12345" gets the six-digit warning.
            if (input.length() < 1) {
                MessageDialog.showWarningAlert(getContext(), "输入为空");
                return;
            }

            if (input.length() != 6) {
                MessageDialog.showWarningAlert(getContext(), "请输入6位密码");
                return;
            }

            final ProgressHUD progressHUD = ProgressHUD.show(getContext());
            DeliverService.checkWithdrawPassword(input, new StringCallback() {
                @Override
                public void complete(int code, String message) {
                    // The overlay is removed before branching, so it goes away on success and on
                    // failure alike.
                    progressHUD.dismiss();
                    if (code == 0) {
                        if (okAction != null) {
                            // The field is read again when the reply arrives, and that current
                            // text is what the callback receives.
                            okAction.didSelected(txtPassword.getText().toString());
                        }
                        dismiss();
                    } else {
                        // On a non-zero code the dialog stays open and shows the server's message
                        // as a toast, so the user can retype and try again.
                        Utils.showLongToast(getContext(), message);
                    }
                }
            });
        } else {
            // Any view other than btnOk, which here is the cancel button, closes the dialog
            // without calling okAction.
            dismiss();
        }
    }
}
