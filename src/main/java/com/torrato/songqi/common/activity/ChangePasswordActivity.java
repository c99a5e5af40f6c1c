/*
 * Screen for changing the current password. Clicking confirm checks the three fields in order. The
 * first failed check shows a warning, moves focus to the field at fault and stops. When every
 * check passes, it shows a progress indicator and sends the current and new password to
 * CommonService.updatePassword. The callback then shows the server's message, and on success a tap
 * on OK leaves the screen.
 */
package com.torrato.songqi.common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.deliver.R;

public class ChangePasswordActivity extends BaseNavActivity{
    @BindView(R.id.lblNewPass)
    TextView lblNewPass;
    @BindView(R.id.lblConfirmPass)
    TextView lblConfirmPass;
    @BindView(R.id.txtNewPass)
    EditText txtNewPass;
    @BindView(R.id.txtConfirmPass)
    EditText txtConfirmPass;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.lblCurrentPass)
    TextView lblCurrentPass;
    @BindView(R.id.txtCurrentPass)
    EditText txtCurrentPass;

    /**
     * Supplies the layout resource whose views the binding class below looks up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title, labels and hints are set in code, so the layout does not need to carry them.
        lblNavTitle.setText("更改密码");

        lblNewPass.setText("新密码:");
        lblConfirmPass.setText("确认密码:");
        lblCurrentPass.setText("当前密码:");

        UIMaker.initPasswordField(txtCurrentPass, "请输入当前密码");
        UIMaker.initPasswordField(txtNewPass, "请输入新密码");
        UIMaker.initPasswordField(txtConfirmPass, "请确再次认密码");

        // Passing this makes the activity the listener. Clicks on the confirm button are handled
        // in processOtherClick.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void processOtherClick(View v) {
        if (v.getId() == R.id.btnConfirm) {
            String password = txtCurrentPass.getText().toString();

            // The checks only require a field to be non-empty, so a value of spaces passes. Each
            // check uses its own alert and its own focus target.
            if (password.length() < 1) {
                MessageDialog.showWarningAlert(this, "请输入当前密码！");
                txtCurrentPass.requestFocus();
                return;
            }
            String newPassword = txtNewPass.getText().toString();

            if (newPassword.length() < 1) {
                MessageDialog.showWarningAlert(this, "请输入新密码！");
                txtNewPass.requestFocus();
                return;
            }

            String confirmPassword = txtConfirmPass.getText().toString();

            if (confirmPassword.length() < 1) {
                MessageDialog.showWarningAlert(this, "请确再次认密码！");
                txtConfirmPass.requestFocus();
                return;
            }

            // The match check runs only after all three fields are non-empty. For example, "abc"
            // and "abd" show the mismatch alert and focus the confirm field.
            if (!newPassword.equals(confirmPassword)) {
                MessageDialog.showWarningAlert(this, "两次输入的密码不一致！");
                txtConfirmPass.requestFocus();
                return;
            }

            // The progress indicator is dismissed first in the callback, whatever the result code
            // is.
            ProgressHUD progress = ProgressHUD.show(this);
            CommonService.updatePassword(password, newPassword, new StringCallback() {
                @Override
                public void complete(int code, String message) {
                    progress.dismiss();

                    // A code of 0 means success. The message is shown, and OK runs the back
                    // action. Any other code goes to the server alert together with its message.
                    if (code == 0) {
                        InfoAlertDialog.showInfoAlert(ChangePasswordActivity.this, message,
                                new OkActionCallback() {
                                    @Override
                                    public void okAction() {
                                        ChangePasswordActivity.this.onBackPressed();
                                    }
                                });
                    }
                    else {
                        MessageDialog.showServerAlert(ChangePasswordActivity.this, code, message);
                    }
                }
            });
        }
    }

    /**
     * Left empty, so the navigation action does nothing on this screen.
     */
    @Override
    protected void processNavAction() {
    }
}
