/*
 * Covers the deposit and compensation tabs of the gas-box screen opened from the account profile.
 * The deposit test reads the log rows and follows the clickable cylinder code in a forfeit row to
 * that cylinder's record. The compensation test picks two cylinders in CompensationDialog and
 * checks the total. It then pays through the Alipay option against a fake server that records the
 * payment but answers with a failure.
 */
package com.torrato.songqi.deliver.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.CompensationDialog;
import com.torrato.songqi.deliver.activity.manage.fragment.CompensationManageFragment;
import com.torrato.songqi.deliver.activity.manage.fragment.DepositManageFragment;
import com.torrato.songqi.deliver.activity.user.AccountTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class GasBoxManageActivityTest extends AccountTestBase {

    /** The deposit held, the log latest first, and a forfeit row whose cylinder code opens its record. */
    @Test
    public void depositTabShowsTheDepositAndItsLogAndAForfeitedCylindersRecord() {
        Activity manage = open(profile(), 0);
        RecyclerView log = list(manage, DepositManageFragment.class);
        // Row 0 is the header with the current deposit. Row 1 is the latest entry, a forfeit, and
        // row 2 an earlier payment.
        assertEquals("账号实时押金为600元", text(item(log, 0), R.id.lblTitle));
        View deposit = item(log, 2);
        assertEquals("金额 : 300元", text(deposit, R.id.lblAmount));
        assertEquals("支付／付款方式 : 支付宝支付", text(deposit, R.id.lblPaymentType));
        assertEquals("状态 : 已交纳", text(deposit, R.id.lblStatus));
        assertEquals("时间 : 2024-03-20 14:30:00", text(deposit, R.id.lblTime));
        TextView forfeit = item(log, 1).findViewById(R.id.lblCylinderCode);
        assertEquals("-100元", text(item(log, 1), R.id.lblAmount));
        assertEquals("钢瓶代码: 1000000053", forfeit.getText().toString());
        Spanned code = (Spanned) forfeit.getText();
        // The code in the label carries a ClickableSpan, whose bounds must cover exactly the
        // digits and not the caption.
        ClickableSpan link = code.getSpans(0, code.length(), ClickableSpan.class)[0];
        assertEquals("1000000053", code.subSequence(code.getSpanStart(link), code.getSpanEnd(link)).toString());
        // Clicking the span must open the record screen of the forfeited cylinder.
        link.onClick(forfeit);
        Activity record = follow(manage);
        assertEquals("1000000053", text(item(record.findViewById(R.id.listview), 1), R.id.lblValue));
    }

    /** The chosen cylinders add up at the office's prices, with the gas left in an empty YSP50. */
    @Test
    public void compensationPicksOwnCylindersAndAsksForTheirTotal() throws Exception {
        Activity manage = open(profile(), 0);
        ((TabLayout) manage.findViewById(R.id.tabbar)).getTabAt(1).select();
        RecyclerView history = list(manage, CompensationManageFragment.class);
        View paid = item(history, 1);
        assertEquals("赔偿钢瓶编号 : 1000000059", text(paid, R.id.lblCylinderCode));
        assertEquals("赔偿金额 : 200元", text(paid, R.id.lblPrice));
        // The button on row 0 opens the picker of the member's own cylinders.
        item(history, 0).findViewById(R.id.btnControl).performClick();
        Dialog pick = dialog(CompensationDialog.class);
        RecyclerView cylinders = pick.findViewById(R.id.listview);
        assertEquals(3, cylinders.getAdapter().getItemCount());
        // Rows 0 and 2 are chosen; the server later receives them as cylinder ids 50 and 52.
        item(cylinders, 0).performClick();
        item(cylinders, 2).performClick();
        // The total of 815 must reach both the payment screen title and the server's recorded
        // amount unchanged.
        assertEquals("赔偿金额: 815元,  计数: 2瓶", text(pick.getWindow().getDecorView(), R.id.lblPrice));
        pick.findViewById(R.id.btnOk).performClick();
        Activity payment = follow(manage);
        assertEquals("赔偿支付 : 815元", text(payment.getWindow().getDecorView(), R.id.lblPayTitle));
        click(payment, R.id.viewAlipay);
        click(payment, R.id.btnConfirm);
        // The payment fails, and the payment screen must stay open rather than finish.
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(payment.isFinishing());
        JSONObject asked = server.find("payments", "member_id", 50);
        assertEquals("50,52", asked.getString("cylinder_ids"));
        assertEquals(815, asked.getDouble("amount"), 0);
        // pay_method 0 is what the Alipay option sends, and paid stays false after the failure.
        assertEquals(0, asked.getInt("pay_method"));
        assertFalse(asked.getBoolean("paid"));
    }
}
