/*
 * Lets a deliverer request a withdrawal of delivery money. It shows the largest amount that can be
 * withdrawn, taken from the shared GlobalInfo profile, and sends the typed amount through
 * DeliverService. On success it reloads that profile from the reply, redraws the limit and closes
 * once the user confirms. The nav action opens the withdrawal history screen. Which balance is
 * shown as the limit depends on whether the deliverer is bound to a station.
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
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.service.DeliverService;

import org.json.JSONObject;

public class WithdrawDeliverMoneyActivity extends BaseNavActivity {

    @BindView(R.id.txtAmount)
    EditText txtAmount;
    @BindView(R.id.lblBalance)
    TextView lblBalance;
    @BindView(R.id.btnRequest)
    Button btnRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deliver_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base onCreate must already have
        // bound them; keep the setup below it.
        super.onCreate(savedInstanceState);
        // Registers this activity as the listener so taps reach processOtherClick, which switches
        // on the view id.
        btnRequest.setOnClickListener(this);
        lblNavTitle.setText("提现");
        btnNavAction.setText("提现记录");
        txtAmount.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on every resume, not only at creation, so the limit matches the current
        // GlobalInfo profile whenever the screen comes back to the front.
        refreshBalance();
    }

    /**
     * Picks the limit by station binding: a bound deliverer sees charge_remain_amount and any
     * other sees balance_available, both formatted through Utils.formatterNumber.
     */
    private void refreshBalance() {
        //如果是绑定关系
        if (GlobalInfo.getInstance().getDeliverInfo().isBindedStation()) {
            lblBalance.setText(String.format("当前最多可提现金额: %s元", Utils.formatterNumber.format(GlobalInfo.getInstance().getDeliverInfo().charge_remain_amount)));
        } else {
            lblBalance.setText(String.format("当前最多可提现金额: %s元", Utils.formatterNumber.format(GlobalInfo.getInstance().getDeliverInfo().balance_available)));
        }
    }

    @Override
    protected void processNavAction() {
        Utils.startNormalActivity(this, WithdrawDeliverMoneyHstoryActivity.class);
    }

    @Override
    protected void processOtherClick(View sender) {
        switch (sender.getId()) {
            case R.id.btnRequest:
                // Hides the keyboard before validating so it does not stay open behind the dialogs
                // that follow.
                Utils.hideKeyboard(this);
                String amount = txtAmount.getText().toString();
                // Only an empty field is stopped here; the amount is sent as the raw text, and the
                // server's reply decides the rest.
                if (TextUtils.isEmpty(amount)) {
                    MessageDialog.showWarningAlert(this, "请输入提现金额。");
                    return;
                }
                final ProgressHUD progressHUD = ProgressHUD.show(this);
                DeliverService.requestWithdrawDeliverMoney(amount, new ObjectCallback() {
                    @Override
                    public void complete(int errorCode, Object object) {
                        // Dismissed before branching, so the progress view closes on both success
                        // and error.
                        progressHUD.dismiss();
                        if (errorCode == 0) {
                            JSONObject json = (JSONObject) object;
                            // On success the reply is a profile JSONObject; GlobalInfo must be
                            // reloaded from it before refreshBalance, which reads the new limit
                            // from there.
                            GlobalInfo.getInstance().initProfileInfo(json);
                            refreshBalance();
                            InfoAlertDialog.showInfoAlert(WithdrawDeliverMoneyActivity.this, "配送款提现成功", new OkActionCallback() {
                                @Override
                                public void okAction() {
                                    // The screen closes only when the user confirms the success
                                    // alert.
                                    finish();
                                }
                            });
                        } else {
                            // On error the payload is the server's message string, shown together
                            // with the error code.
                            MessageDialog.showServerAlert(WithdrawDeliverMoneyActivity.this, errorCode, (String) object);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
