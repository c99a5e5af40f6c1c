/*
 * Runs the forgotten-password screen. The user enters a phone number, requests a verification
 * code, types the code and a new password, and submits. processGetCode and processUpadtePassword
 * share the same phone checks, and each shows a progress overlay while its request runs. A
 * successful code request starts a 60-second countdown held in the timer field, which onDestroy
 * cancels. A successful reset shows a confirmation alert and then goes back.
 */
package com.torrato.songqi.deliver.activity.user;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.ValidatorUtils;
import com.torrato.songqi.deliver.R;

public class ResetPasswordActivity extends BaseNavActivity {
    @BindView(R.id.txtPhone)
    EditText txtPhone;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.txtCode)
    EditText txtCode;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.ivIcon1)
    ImageView ivPhone;
    @BindView(R.id.ivIcon2)
    ImageView ivCode;
    @BindView(R.id.ivIcon3)
    ImageView ivPassword;

    /**
     * Set while the send-code countdown runs. onFinish clears it, and onDestroy cancels it if it
     * is still set.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnSendCode.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        UIMaker.initPhoneField(txtPhone);
        UIMaker.initVerifyCodeField(txtCode);
        UIMaker.initPasswordField(txtPassword);

        lblNavTitle.setText("忘记密码");
        btnSendCode.setText("获取验证码");
        btnUpdate.setText("确定");
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would go on updating this closed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The three icons are tinted dark grey each time the screen resumes. SRC_IN keeps each
        // drawable's alpha shape and replaces its colours with the tint.
        ivPhone.getDrawable().setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_IN);
        ivCode.getDrawable().setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_IN);
        ivPassword.getDrawable().setColorFilter(getResources().getColor(R.color.darkGray), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View v) {
        // Dispatch is by view id; a click on any other view is ignored.
        if (v.getId() == R.id.btnSendCode)
            processGetCode();
        else if (v.getId() == R.id.btnUpdate)
            processUpadtePassword();


    }

    /**
     * Checks the phone (not empty, then valid), the code and the password in that order. Each
     * failure warns, moves focus to the field and returns. Text made only of spaces has a length
     * of at least 1, so it passes the empty checks.
     */
    private void processUpadtePassword() {
        String phone = txtPhone.getText().toString();
        if (phone.length() < 1) {
            MessageDialog.showWarningAlert(this, "请输入手机号！");
            txtPhone.requestFocus();
            return;
        }
        if (!ValidatorUtils.isPhone(phone)) {//手机号有误
            MessageDialog.showWarningAlert(this, "您的手机号有误，请重新输入！");
            txtPhone.requestFocus();
            return;
        }

        String code = txtCode.getText().toString();
        if (code.length() < 1) {
            MessageDialog.showWarningAlert(this, "请输入动态密码！");
            txtCode.requestFocus();
            return;
        }

        String password = txtPassword.getText().toString();
        if (password.length() < 1) {
            MessageDialog.showWarningAlert(this, "请输入密码！");
            txtPassword.requestFocus();
            return;
        }

        // The phone, new password and code are sent together. The overlay is dismissed first in
        // the callback, whatever the result.
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.resetPassword(phone, password, code, new StringCallback() {
            @Override
            public void complete(int returnCode, String returnString) {
                progressHUD.dismiss();
                if (returnCode == 0) {//成功
                    // The OK action of the success alert calls onBackPressed, which leaves this
                    // screen.
                    InfoAlertDialog.showInfoAlert(ResetPasswordActivity.this, "密码更改成功", new OkActionCallback() {
                        @Override
                        public void okAction() {
                            onBackPressed();
                        }
                    });
                } else {//失败
                    MessageDialog.showServerAlert(ResetPasswordActivity.this, returnCode, returnString);
                    // Focus goes to the code box only for ERR_USER_INVALID_VERIFY_CODE; every
                    // other failure code sends it to the phone box.
                    if (returnCode == ErrorCode.ERR_USER_INVALID_VERIFY_CODE.getValue()) {
                        txtCode.requestFocus();
                    } else {
                        txtPhone.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Uses the same two phone checks as the update flow, then requests a code through sendCode and
     * focuses the code box on success.
     */
    private void processGetCode() {
        String phone = txtPhone.getText().toString();
        if (phone.length() < 1) {
            MessageDialog.showWarningAlert(this, "请输入手机号！");
            txtPhone.requestFocus();
            return;
        }
        if (!ValidatorUtils.isPhone(phone)) {//手机号有误
            MessageDialog.showWarningAlert(this, "您的手机号有误，请重新输入！");
            txtPhone.requestFocus();
            return;
        }

        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.sendCode(phone, new StringCallback() {
            @Override
            public void complete(int returnCode, String returnString) {
                progressHUD.dismiss();
                if (returnCode == 0) {//成功
                    //获取验证码成功
                    txtCode.requestFocus();
                    //启动计时器
                    btnSendCode.setEnabled(false);
                    // A 60 000 ms countdown that ticks every 1000 ms. The send button stays
                    // disabled until onFinish, which blocks repeat requests. A tick at 12 700 ms
                    // shows "12".
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btnSendCode.setText(String.valueOf(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            btnSendCode.setText("获取验证码");
                            btnSendCode.setEnabled(true);
                            timer.cancel();
                            // Clearing the field means onDestroy has nothing to cancel once the
                            // countdown has ended.
                            timer = null;
                        }
                    }.start();
                } else {//失败
                    MessageDialog.showServerAlert(ResetPasswordActivity.this, returnCode, returnString);
                }
            }
        });

    }
}
