/*
 * Lets a member ask for the deposit back. It shows the refundable deposit from the shared
 * GlobalInfo member profile, checks the amount, payee account and real name in turn, and sends
 * them through CommonService. On success the profile is reloaded from the reply and the screen
 * closes with a result; on error the server message is shown. The payment type is fixed and cannot
 * be edited.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;

public class WithdrawDepositActivity extends BaseNavActivity {

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.txtAmount)
    EditText txtAmount;
    @BindView(R.id.txtPayType)
    EditText txtPayType;
    @BindView(R.id.txtPayAccount)
    EditText txtPayAccount;
    @BindView(R.id.txtRealName)
    EditText txtRealName;
    @BindView(R.id.lblRemainHint)
    TextView lblRemainHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    /**
     * The nav action does nothing on this screen.
     */
    @Override
    protected void processNavAction() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("退还押金");
        // Disabled and made unfocusable so the payment type stays the fixed text set below.
        txtPayType.setEnabled(false);
        txtPayType.setFocusable(false);
        btnConfirm.setOnClickListener(this);

        txtPayType.setText("支付宝");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume from the member info's deposit_money, not from deliver info as
        // the other withdraw screens use.
        lblRemainHint.setText(String.format("当前最多可退还押金金额: %s元", Utils.formatterNumber.format(GlobalInfo.getInstance().getMemberInfo().deposit_money)));
    }

    @Override
    protected void processOtherClick(View sender) {
        switch (sender.getId()) {
            case R.id.btnConfirm:
                // The amount is not trimmed, so spaces alone count as input; the account and name
                // below are trimmed before their checks.
                String amount = txtAmount.getText().toString();
                // Checks run in field order and stop at the first blank field, which gets focus so
                // the user can fill it in.
                if (amount.length() < 1) {
                    MessageDialog.showWarningAlert(this, "请输入退还金额！");
                    txtAmount.requestFocus();
                    return;
                }
                String payAccount = txtPayAccount.getText().toString().trim();
                if (payAccount.length() < 1) {
                    MessageDialog.showWarningAlert(this, "请输入收款账号！");
                    txtPayAccount.requestFocus();
                    return;
                }
                String realName = txtRealName.getText().toString().trim();
                if (realName.length() < 1) {
                    MessageDialog.showWarningAlert(this, "请输入真实姓名！");
                    txtRealName.requestFocus();
                    return;
                }

                // The account and name are passed trimmed, while the amount goes as typed.
                processWithdraw(amount, payAccount, realName);

                break;
            default:
                break;
        }
    }

    private void processWithdraw(String amount, String payAccount, String realName) {
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.withdrawDeposit(amount, payAccount, realName, new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object object) {
                progressHUD.dismiss();
                if (errorCode == 0) {
                    JSONObject json = (JSONObject) object;
                    // The reply's profile replaces the shared GlobalInfo data before leaving, so
                    // the previous screen sees the updated deposit.
                    GlobalInfo.getInstance().initProfileInfo(json);
                    // Leaves through the base class's onBackPressedWithResult with 100000; unlike
                    // the other withdraw screens, no success alert is shown first.
                    onBackPressedWithResult(100000);
                } else {
                    // On error the payload is the server message string, shown with its code, and
                    // the form stays open for another try.
                    MessageDialog.showServerAlert(WithdrawDepositActivity.this, errorCode, (String) object);
                }
            }
        });
    }
}
