/*
 * Asks for a number and runs the caller's action only when the typed text equals the expected code
 * given at construction. showConfirmAlert uses it with a fixed title and prompt asking for the
 * last four digits of a user account. The short constructor fills in default OK and cancel labels
 * and delegates to the full one, and onCreate puts every stored text into the layout. On OK, empty
 * or mismatched input shows a warning and keeps the dialog open; a match runs okAction and closes
 * it. Cancel only closes.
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
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class ConfirmNumberInputDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final String title;
    private final OkActionCallback okAction;
    private final String okTitle;
    private final String cancelTitle;
    /**
     * The expected value. Input is compared to it with String.equals, so it has to match character
     * for character.
     */
    private final String code;
    private EditText txtCode;

    public static void showConfirmAlert(Activity parentActivity, String code, OkActionCallback okAction) {
        ConfirmNumberInputDialog dialog = new ConfirmNumberInputDialog(parentActivity, "请输入用户账号后四位", "后四位:", code, okAction);
        showDialog(dialog);
    }

    private static void showDialog(ConfirmNumberInputDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // txtCode is assigned in onCreate during show(), so it can only be focused after show()
        // returns.
        dialog.txtCode.requestFocus();
    }

    public ConfirmNumberInputDialog(Activity parentActivity, String title, String message, String code, OkActionCallback okAction) {
        this(parentActivity, title, message, "确认", "取消", code, okAction);
    }

    public ConfirmNumberInputDialog(Activity parentActivity, String title, String message, String okTitle, String cancelTitle, String code, OkActionCallback okAction) {
        super(parentActivity);
        Utils.hideKeyboard(parentActivity);
        this.okAction = okAction;
        this.message = message;
        this.title = title;
        this.okTitle = okTitle;
        this.cancelTitle = cancelTitle;

        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_number_input);

        Button btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        btnOk.setText(okTitle);

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(cancelTitle);

        TextView lblTitle = findViewById(R.id.lblTitle);
        lblTitle.setText(title);


        TextView lblFull = findViewById(R.id.lblInputTitle);
        lblFull.setText(message);

        txtCode = findViewById(R.id.txtCode);
        // Sets the field up for numeric input.
        UIMaker.initNumberInput(txtCode);

        setCanceledOnTouchOutside(false);

        txtCode.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            String input = txtCode.getText().toString();
            if (input.length() < 1) {
                MessageDialog.showWarningAlert(getContext(), "请输入后四位");
                return;
            }

            // Exact text match. For example, with code "4821", the input "4821" passes, while
            // "482" and "04821" fail.
            if (!input.equals(code)) {
                MessageDialog.showWarningAlert(getContext(), "后四位不一致");
                return;
            }

            if (okAction != null) {
                okAction.okAction();
            }
        }

        // Reached by cancel and by a successful OK; the early returns above keep the dialog open
        // on bad input.
        dismiss();
    }
}
