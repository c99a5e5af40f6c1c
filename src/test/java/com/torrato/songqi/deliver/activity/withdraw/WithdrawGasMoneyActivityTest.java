package com.torrato.songqi.deliver.activity.withdraw;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawGasMoneyActivityTest extends WithdrawTestBase {

    /** A bound deliverer's gas money goes to the office's payout account and leaves the rest to draw. */
    @Test
    public void gasMoneyIsDrawnToThePayoutAccount() throws Exception {
        Activity gas = gasMoney("13800000080");
        assertEquals("工商银行城东支行", text(gas, R.id.lblBankName));
        assertEquals("当前最多可提取气款金额: 500元", text(gas, R.id.lblBalance));
        click(gas, R.id.btnRequest);
        assertEquals("请输入提现金额.", lastToast());
        type(gas, R.id.txtAmount, "120");
        click(gas, R.id.btnRequest);
        dialog(InfoAlertDialog.class);
        assertEquals("当前最多可提取气款金额: 380元", text(gas, R.id.lblBalance));
        assertEquals("", text(gas, R.id.txtAmount));
        JSONObject request = server.find("withdrawals", "id", 3);
        assertEquals(2, request.getInt("type"));
        assertEquals(2, request.getInt("status"));
        assertEquals(380, server.find("members", "member_id", 80).getDouble("charge_remain_amount"), 0);
    }

    /** The screen itself refuses (the server's refusal reads otherwise). */
    @Test
    public void withoutPayoutAccountTheScreenRefuses() {
        Activity gas = gasMoney("13800000081");
        type(gas, R.id.txtAmount, "50");
        click(gas, R.id.btnRequest);
        assertEquals("提现账号没设置，请与管理员联系。.", lastToast());
    }

    /** A request waits under 未到账 until the office pays it out; then it counts under 已到账. */
    @Test
    public void historyMovesARequestOnceItIsPaidOut() throws Exception {
        Activity gas = gasMoney("13800000080");
        type(gas, R.id.txtAmount, "120");
        click(gas, R.id.btnRequest);
        dialog(InfoAlertDialog.class).dismiss();
        click(gas, R.id.btnNavAction);
        Activity history = follow(gas);
        View paid = tab(history, 0).getView();
        waitFor(() -> text(paid, R.id.lblContentTitle).equals("已到账号总额 : 300元"));
        ((TabLayout) history.findViewById(R.id.tabbar)).getTabAt(1).select();
        View waiting = tab(history, 1).getView();
        waitFor(() -> text(waiting, R.id.lblContentTitle).equals("未到账号总额 : 120元"));
        View row = item(waiting.findViewById(R.id.listview), 0);
        assertEquals("单号：TX00000003", text(row, R.id.lblWithdrawSn));
        assertEquals("收款银行卡号：6222020200112233445", text(row, R.id.lblAccount));
        office("/office/payWithdrawal", "id", "3");
        tab(history, 0).onRefresh(); // the user pulls the 已到账 list down
        waitFor(() -> text(paid, R.id.lblContentTitle).equals("已到账号总额 : 420元"));
    }

    /** Row 2 of the gas-station screen of a member bound to a station, once the payout account is loaded. */
    private static Activity gasMoney(String phone) {
        Activity gas = row(profileRow(phone, 2), 2);
        assertEquals(WithdrawGasMoneyActivity.class, gas.getClass());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return gas;
    }
}
