/*
 * Refunds part of member 80's deposit from the first tab of the cylinder screen. It checks the
 * member info, the server record and the deposit log, then hands the result code back to the tab
 * and expects the list to reload.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.deliver.R;

import org.json.JSONObject;
import org.junit.Test;

public class WithdrawDepositActivityTest extends WithdrawTestBase {

    /** From the deposit tab: an empty amount is refused; a refund closes with 100000 and the tab reloads. */
    @Test
    public void refundLowersTheDepositAndTheTabReloads() throws Exception {
        Activity boxes = profileRow("13800000080", 0);
        // Page 0 holds the deposit rows, each with a refund button.
        View tab = tab(boxes, 0).getView();
        item(tab.findViewById(R.id.listview), 0).findViewById(R.id.btnRefund).performClick();
        Activity refund = follow(boxes);
        assertEquals("当前最多可退还押金金额: 800元", text(refund, R.id.lblRemainHint));
        click(refund, R.id.btnConfirm);
        assertEquals("请输入退还金额！", lastToast());
        type(refund, R.id.txtAmount, "300");
        type(refund, R.id.txtPayAccount, "liu@example.com");
        type(refund, R.id.txtRealName, "刘师傅");
        click(refund, R.id.btnConfirm);
        waitFor(refund::isFinishing);
        // The refund screen finishes with result code 100000, and the same code is fed back below
        // to make the tab reload.
        assertEquals(100000, shadowOf(refund).getResultCode());
        // 800 less the 300 refunded leaves 500.
        assertEquals(500, GlobalInfo.getInstance().getMemberInfo().deposit_money, 0);
        assertEquals(500, server.find("members", "member_id", 80).getDouble("deposit_money"), 0);
        JSONObject log = server.find("deposit_logs", "member_id", 80);
        assertEquals(2, log.getInt("status"));
        assertEquals("liu@example.com", log.getString("account"));
        // The result reaches the tab, which asks for its list again: the answer ends the spinner.
        SwipeRefreshLayout spinner = tab.findViewById(R.id.swipeRefreshLayout);
        // The spinner is turned on by hand, so seeing it stop shows that the reload's answer came
        // back.
        spinner.setRefreshing(true);
        // The result goes straight to boxes, tied to an intent for WithdrawDepositActivity.
        shadowOf(boxes).receiveResult(new Intent(boxes, WithdrawDepositActivity.class), 100000, null);
        waitFor(() -> !spinner.isRefreshing());
    }
}
