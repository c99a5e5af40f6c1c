/*
 * Handles sign-in for a deliverer, plus the entry points to sign-up and password reset. Sign-up
 * first fetches the sign-up rule text through CommonService and hands it to AgreementActivity.
 * Login validates both fields, calls CommonService.login, stores the response in GlobalInfo and
 * opens the socket connection. It then routes by review status and deposit to authentication,
 * deposit payment, the in-review screen or the main screen, and finishes this activity on success.
 * Failures show a server alert, except a version-mismatch code, which starts the update flow
 * instead.
 */
package com.torrato.songqi.deliver.activity.user;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.PaymentSelectActivity;
import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.contants.enums.ChargeType;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.model.RuleInfoStruct;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.socket.SocketNetwork;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.UIMaker;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.common.utils.ValidatorUtils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSignup)
    Button btnSignup;
    @BindView(R.id.txtPhone)
    EditText txtPhone;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.ivIcon1)
    ImageView ivPhone;
    @BindView(R.id.ivIcon2)
    ImageView ivPassword;
    @BindView(R.id.btnForgot)
    Button btnForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // installs. The listener and field setup below need the bound fields.
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        btnSignup.setOnClickListener(this);
        btnForgot.setOnClickListener(this);
        UIMaker.initPhoneFieldForBackgroundMode(txtPhone);
        UIMaker.initPasswordFieldForBackgroundMode(txtPassword);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SRC_IN keeps each icon drawable's alpha shape and paints it white. This runs on every
        // resume.
        ivPhone.getDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        ivPassword.getDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSignup) {
            // The HUD is dismissed first in the callback on both success and failure, so it never
            // outlives the request.
            final ProgressHUD progressHUD = ProgressHUD.show(LoginActivity.this);
            CommonService.loadRuleContent(HelpType.DELIVER_SIGNUP, new ObjectCallback() {
                @Override
                public void complete(int result, Object obj) {
                    progressHUD.dismiss();
                    if (result == 0) {
                        // On success obj is a JSONObject. On failure the same parameter is cast to
                        // the error message String, so the right cast depends on result.
                        RuleInfoStruct ruleInfo = new RuleInfoStruct((JSONObject) obj);
                        Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
                        intent.putExtra("content", ruleInfo.content);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in,
                                R.anim.slide_out);
                    } else {
                        MessageDialog.showServerAlert(LoginActivity.this, result, (String) obj);
                    }
                }
            });
        } else if (v.getId() == R.id.btnLogin) {
            // Checks phone before password and returns at the first field reported invalid, so no
            // request is sent unless both pass.
            if (ValidatorUtils.isInvalidInput(txtPhone, "请输入手机号。")) {
                return;
            } else if (ValidatorUtils.isInvalidInput(txtPassword, "请输入密码。")) {
                return;
            }
            CommonService.login(txtPhone.getText().toString(),
                    txtPassword.getText().toString(),
                    new ObjectCallback() {
                        @Override
                        public void complete(int result, Object obj) {
                            if (result == 0) {
                                // The parsed result must be stored before the review status is
                                // read below, since getDeliverInfo returns the deliverer from this
                                // parsed data.
                                GlobalInfo.getInstance().parseMainResult((JSONObject) obj);
                                SocketNetwork.getInstance().connectToServer();
                                DelivererInfoStruct delivererInfoStruct = GlobalInfo.getInstance().getDeliverInfo();
                                // Statuses at or above DECLINE are checked first and go to
                                // AuthenticationActivity. IN_REVIEW branches on the deposit, and
                                // any other status opens MainActivity with needAgreement set to
                                // true.
                                if (delivererInfoStruct.review_status >= ReviewStatusType.DECLINE.getValue()) {
                                    Intent intent = new Intent(LoginActivity.this, AuthenticationActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                } else if (delivererInfoStruct.review_status == ReviewStatusType.IN_REVIEW.getValue()) {
                                    // A deposit below 1, for example 0, sends the user to pay
                                    // require_deposit_money under the register-deposit charge
                                    // type. A deposit of 1 or more goes to the waiting screen.
                                    if (GlobalInfo.getInstance().getDeliverInfo().deposit_money < 1) {
                                        Intent intent = new Intent(LoginActivity.this, PaymentSelectActivity.class);
                                        intent.putExtra("type", ChargeType.CHARGE_DEPOSIT_DELIVER_REGISTER.getValue());
                                        intent.putExtra("amount", delivererInfoStruct.require_deposit_money);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    } else {
                                        Utils.startNormalActivity(LoginActivity.this, InReviewAccountActivity.class);
                                    }
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.putExtra("needAgreement", true);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                }
                                // Runs after every successful branch, so pressing Back on the next
                                // screen does not return to the login form.
                                finish();
                            } else {
                                // For this code obj is cast to JSONObject and handed to the update
                                // flow; every other error code treats obj as a message String.
                                if (result == ErrorCode.ERR_SYS_VERSION_DIFFERENT.getValue()) {
                                    Utils.startVersionUpdate(LoginActivity.this, (JSONObject) obj);
                                } else {
                                    MessageDialog.showServerAlert(LoginActivity.this, result, (String) obj);
                                }

                            }
                        }
                    });

        } else if (v.getId() == R.id.btnForgot) {
            Utils.startNormalActivity(this, ResetPasswordActivity.class);
        }
    }
}
