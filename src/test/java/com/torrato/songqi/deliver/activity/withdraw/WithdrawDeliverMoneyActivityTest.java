/*
 * Tests drawing delivery money for three members, each reached from a profile row. A plain
 * deliverer draws from its balance, a station-bound deliverer draws from its gas money limit, and
 * an organisation's member draws through the gas-station screen. Each test checks the limit label
 * before and after, along with what the server stores.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;
import org.junit.Test;

public class WithdrawDeliverMoneyActivityTest extends WithdrawTestBase {

    @Test
    public void deliveryMoneyIsDrawnAndTheScreenClosesOnTheAlert() throws Exception {
        // Row 1 of member 83's profile opens the screen that has the withdraw button.
        Activity manage = profileRow("13800000083", 1);
        click(manage, R.id.btnWithdraw);
        Activity deliver = follow(manage);
        assertEquals("当前最多可提现金额: 260元", text(deliver, R.id.lblBalance));
        click(deliver, R.id.btnRequest);
        assertEquals("请输入提现金额。", lastToast());
        type(deliver, R.id.txtAmount, "100");
        click(deliver, R.id.btnRequest);
        InfoAlertDialog alert = dialog(InfoAlertDialog.class);
        assertEquals("配送款提现成功", text(alert.getWindow().getDecorView(), R.id.lblContent));
        alert.findViewById(R.id.btnOk).performClick();
        assertTrue(deliver.isFinishing());
        // 260 less the 100 drawn leaves 160, both in the member info and on the server.
        assertEquals(160, GlobalInfo.getInstance().getMemberInfo().balance_available, 0);
        JSONObject request = server.find("withdrawals", "member_id", 83);
        // type 1 marks the request as delivery money.
        assertEquals(1, request.getInt("type"));
        assertEquals(160, server.find("members", "member_id", 83).getDouble("balance_available"), 0);
    }

    /** A deliverer bound to a station draws from the limit shown, its gas money, not its balance. */
    @Test
    public void stationBoundDelivererDrawsFromTheLimitShown() throws Exception {
        Activity manage = profileRow("13800000080", 1);
        click(manage, R.id.btnWithdraw);
        Activity deliver = follow(manage);
        assertEquals("当前最多可提现金额: 500元", text(deliver, R.id.lblBalance));
        type(deliver, R.id.txtAmount, "300");
        click(deliver, R.id.btnRequest);
        dialog(InfoAlertDialog.class).dismiss();
        // 500 less 300 leaves 200 on the label, while the member's balance_available on the server
        // stays at 260.
        assertEquals("当前最多可提现金额: 200元", text(deliver, R.id.lblBalance));
        assertEquals(260, server.find("members", "member_id", 80).getDouble("balance_available"), 0);
    }

    /** An organisation's member draws its gas money here, and finds it in this screen's history. */
    @Test
    public void organisationsMemberDrawsGasMoneyAsDeliveryMoney() throws Exception {
        Activity shop = profileRow("13800000082", 2);
        // For an organisation's member, row 2 of the gas-station screen opens this delivery money
        // screen.
        Activity deliver = row(shop, 2);
        assertEquals("当前最多可提现金额: 300元", text(deliver, R.id.lblBalance));
        type(deliver, R.id.txtAmount, "100");
        click(deliver, R.id.btnRequest);
        dialog(InfoAlertDialog.class).dismiss();
        assertEquals("当前最多可提现金额: 200元", text(deliver, R.id.lblBalance));
        click(deliver, R.id.btnNavAction);
        Activity history = follow(deliver);
        // Page 1 lists requests not yet paid out; both pages exist at once, so it can be read
        // without selecting its tab.
        View waiting = tab(history, 1).getView();
        waitFor(() -> text(waiting, R.id.lblContentTitle).equals("未到账号总额 : 100元"));
        // The first row is the 100 just drawn.
        assertEquals("金额：100元", text(item(waiting.findViewById(R.id.listview), 0), R.id.lblAmount));
    }
}
