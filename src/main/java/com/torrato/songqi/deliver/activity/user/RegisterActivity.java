/*
 * Runs the courier sign-up screen. The user asks for a verification code for a phone number, fills
 * in name, password twice, plate number and phone, and then submits. The base class routes clicks
 * on the register, send-code and agreement views to processOtherClick, which starts one of the
 * flows. processGetCode requests a code and runs a 60-second countdown on the send button.
 * processRegster checks the fields in order, registers, and on success moves on to
 * AuthenticationActivity. The timer field is shared by the countdown and onDestroy.
 */
package com.torrato.songqi.deliver.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.contants.enums.MemType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.socket.SocketNetwork;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.common.utils.ValidatorUtils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.service.DeliverService;

import org.json.JSONObject;

public class RegisterActivity extends BaseNavActivity {

    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.txtName)
    EditText txtName;
    @BindView(R.id.txtPass)
    EditText txtPass;
    @BindView(R.id.txtConfirmPass)
    EditText txtConfirmPass;
    @BindView(R.id.txtCarNumber)
    EditText txtCarNumber;
    @BindView(R.id.txtPhone)
    EditText txtPhone;
    @BindView(R.id.txtVerifyCode)
    EditText txtVerifyCode;
    @BindView(R.id.txtReference)
    EditText txtReference;
    @BindView(R.id.btnSendCode)
    Button btnSendCode;
    @BindView(R.id.rdoCity)
    RadioButton rdoCity;
    @BindView(R.id.btnAgreeCheck)
    ImageView btnAgreeCheck;
    @BindView(R.id.lblAgree)
    TextView lblAgree;

    /**
     * Holds the running countdown. onFinish sets it back to null, and onDestroy cancels it if it
     * is still set.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("注册");
        btnRegister.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        lblAgree.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        // Html.fromHtml renders the font tag, so the agreement title appears in its own colour
        // after the plain prefix.
        lblAgree.setText(Html.fromHtml("我已阅读并同意 <font color='#1997ec'>《配送员注册协议》</font>"));
        btnAgreeCheck.setSelected(true);

        //初始化手机号
        UIMaker.initPhoneField(txtPhone, "请输入");
        UIMaker.initPhoneField(txtReference, "推荐人账号");
        //初始化验证码
        UIMaker.initVerifyCodeField(txtVerifyCode, "请输入");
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
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View v) {
        // Dispatch is by view id; any other id does nothing. The agreement label opens the rule
        // dialog of type DELIVER_SIGNUP.
        if (v.getId() == R.id.btnRegister)
            processRegster();
        else if (v.getId() == R.id.btnSendCode)
            processGetCode();
        else if (v.getId() == R.id.lblAgree)
            RuleWebAlertDialog.showRuleAlert(RegisterActivity.this, "我同意", HelpType.DELIVER_SIGNUP);
    }

    /**
     * Checks run from top to bottom and the first failed check returns. The user therefore sees
     * one warning at a time, and nothing reaches the server until every check passes.
     */
    private void processRegster() {
        //姓名
        if (ValidatorUtils.isInvalidInput(txtName, "请输入您的姓名。", "姓名不允许输入特殊符号！"))
            return;

        //密码
        if (ValidatorUtils.isInvalidInput(txtPass, "请输入密码。", "密码不允许输入特殊符号！"))
            return;

        //确认密码
        if (ValidatorUtils.isInvalidInput(txtConfirmPass, "请输入确认密码。"))
            return;

        String pass = txtPass.getText().toString();
        String confirmPass = txtConfirmPass.getText().toString();
        // The comparison is exact, so "abc" and "abc " do not match; on a mismatch, focus moves to
        // the confirm box.
        if (!pass.equals(confirmPass)) {
            MessageDialog.showWarningAlert(this, "两次输入的密码不一致，请重新输入。");
            txtConfirmPass.requestFocus();
            return;
        }

        //车牌号
        if (ValidatorUtils.isInvalidInput(txtCarNumber, "请输入您的车牌号。", "车牌号不允许输入特殊符号！"))
            return;

        String carNumber = txtCarNumber.getText().toString();
        // The plate first passes the filled-in and special-symbol check above, then must also
        // match the format test in isValidCarNumber.
        if (!ValidatorUtils.isValidCarNumber(carNumber)) {
            MessageDialog.showWarningAlert(this, "请输入正确的车牌号.");
            txtCarNumber.requestFocus();
            return;
        }

        //手机号
        if (ValidatorUtils.isInvalidInput(txtPhone, "请输入手机号。"))
            return;

        //验证码
        if (ValidatorUtils.isInvalidInput(txtVerifyCode, "请输入验证码。"))
            return;

        String name = txtName.getText().toString();
        final ProgressHUD progressHUD = ProgressHUD.show(RegisterActivity.this);
        // A checked rdoCity registers the member as MemType.AREA; otherwise the type is ORGAN.
        MemType memType = rdoCity.isChecked() ? MemType.AREA : MemType.ORGAN;
        DeliverService.register(name, txtPhone.getText().toString(), pass, carNumber, txtVerifyCode.getText().toString(), memType, new ObjectCallback() {
            @Override
            public void complete(int returnCode, Object returnObject) {
                // Dismissed before either branch, so the progress overlay never stays up once a
                // reply comes back.
                progressHUD.dismiss();
                if (returnCode == 0) {//注册成功
                    // Return code 0 means success, and the reply object is then a JSONObject. It
                    // is stored in GlobalInfo before the socket connects and the next screen
                    // opens.
                    GlobalInfo.getInstance().parseMainResult((JSONObject) returnObject);
                    //连接到服务器
                    SocketNetwork.getInstance().connectToServer();
                    Utils.startNormalActivity(RegisterActivity.this, AuthenticationActivity.class);
                    // finish removes this screen, so pressing back from the next screen does not
                    // return to the sign-up form.
                    finish();
                } else {
                    // For any other code, the reply object is a String message, shown together
                    // with the code.
                    String message = (String) returnObject;
                    MessageDialog.showServerAlert(RegisterActivity.this, returnCode, message);
                }
            }
        });
    }

    private void processGetCode() {
        String phone = txtPhone.getText().toString();
        // Only an empty field is rejected before the request; no format check is made here.
        if (phone.length() < 1) {
            MessageDialog.showWarningAlert(this, "请输入手机号！");
            txtPhone.requestFocus();
            return;
        }

        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.sendCodeForSignup(phone, new StringCallback() {
            @Override
            public void complete(int returnCode, String returnString) {
                progressHUD.dismiss();
                if (returnCode == 0) {//成功
                    //获取验证码成功
                    txtVerifyCode.requestFocus();
                    //启动计时器
                    btnSendCode.setEnabled(false);
                    // A 60 000 ms timer that ticks every 1000 ms. Because the send button stays
                    // disabled until onFinish enables it again, no second code can be requested
                    // during the countdown.
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division shows whole seconds left; for example, 45 300 ms
                            // shows 45.
                            btnSendCode.setText(String.valueOf(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            btnSendCode.setText("获取验证码");
                            btnSendCode.setEnabled(true);
                            timer.cancel();
                            // Setting the field to null lets onDestroy skip a timer that has
                            // already finished.
                            timer = null;
                        }
                    }.start();
                } else {//失败
                    MessageDialog.showServerAlert(RegisterActivity.this, returnCode, returnString);
                }
            }
        });
    }
}
