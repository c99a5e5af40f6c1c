/*
 * Lets a deliverer withdraw gas money to a payee account shown on screen. On creation it clears
 * the amount, shows the limit from charge_remain_amount in the shared GlobalInfo profile, and
 * loads the payee account, name and bank from DeliverService into three labels. A request is sent
 * only when an amount is typed and all three labels are non-empty. Success reloads the profile,
 * clears the field, redraws the limit and shows an alert, leaving the screen open. The nav action
 * opens the gas money withdrawal history.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.service.DeliverService;

import org.json.JSONObject;

public class WithdrawGasMoneyActivity extends BaseNavActivity {

    @BindView(R.id.txtAmount)
    EditText txtAmount;
    @BindView(R.id.lblBankName)
    TextView lblBankName;
    @BindView(R.id.lblAccount)
    TextView lblAccount;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.lblBalance)
    TextView lblBalance;
    @BindView(R.id.btnRequest)
    Button btnRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_gas_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnRequest.setOnClickListener(this);
        lblNavTitle.setText("提取气款");
        btnNavAction.setText("提取气款记录");
        // Runs before the account load so the limit shows at once while that request is in flight.
        refreshView();
        processLoadWithdrawAccount();
    }

    /**
     * The labels it fills also serve as the state that processOtherClick checks before allowing a
     * request.
     */
    private void processLoadWithdrawAccount() {
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        DeliverService.getWithdrawInfo(new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object object) {
                progressHUD.dismiss();
                if (errorCode == 0) {
                    JSONObject json = (JSONObject) object;
                    // optString yields an empty string for a missing key, which leaves that label
                    // empty and blocks later requests.
                    String account = json.optString("account");
                    lblAccount.setText(account);
                    String receiver = json.optString("receiver");
                    lblName.setText(receiver);
                    String bankName = json.optString("bank_name");
                    lblBankName.setText(bankName);

                } else {
                    // If the load fails, the labels keep their earlier text, and the payee check
                    // in processOtherClick decides whether a request can go out.
                    MessageDialog.showServerAlert(WithdrawGasMoneyActivity.this, errorCode, (String) object);
                }
            }
        });
    }

    /**
     * Called only in onCreate and after a successful request, not on resume, so the limit shown
     * can lag behind changes made elsewhere.
     */
    private void refreshView() {
        txtAmount.setText("");
        lblBalance.setText(String.format("当前最多可提取气款金额: %s元", Utils.formatterNumber.format(GlobalInfo.getInstance().getDeliverInfo().charge_remain_amount)));
    }

    @Override
    protected void processNavAction() {
        Utils.startNormalActivity(this, WithdrawGasMoneyHstoryActivity.class);
    }

    @Override
    protected void processOtherClick(View sender) {
        switch (sender.getId()) {
            case R.id.btnRequest:
                String amount = txtAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    MessageDialog.showWarningAlert(this, "请输入提现金额.");
                    return;
                }

                // Any empty payee label stops the request, for example when the account load
                // failed or returned no bank_name.
                if(lblAccount.getText().length()<1||lblBankName.getText().length()<1||lblName.getText().length()<1){
                    MessageDialog.showWarningAlert(this, "提现账号没设置，请与管理员联系。.");
                    return;
                }

                processWithdraw(amount);
                break;
            default:
                break;
        }
    }

    /**
     * Sends only the typed amount; the payee labels are not passed along.
     */
    private void processWithdraw(String amount) {
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        DeliverService.requestWithdraw(amount, new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object object) {
                progressHUD.dismiss();
                if (errorCode == 0) {
                    JSONObject json = (JSONObject) object;
                    // The profile from the reply must be stored before refreshView, which reads
                    // the new limit from GlobalInfo and also clears the amount.
                    GlobalInfo.getInstance().initProfileInfo(json);
                    refreshView();
                    // The screen stays open after success, so another request can be made.
                    InfoAlertDialog.showInfoAlert(WithdrawGasMoneyActivity.this, "操作成功");
                } else {
                    MessageDialog.showServerAlert(WithdrawGasMoneyActivity.this, errorCode, (String) object);
                }
            }
        });
    }
}
