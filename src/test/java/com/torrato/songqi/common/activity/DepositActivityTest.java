/*
 * Checks the deposit screen reached from the profile. Tapping the plus buttons fills in per-size
 * totals and an overall total. Confirming carries that total to the payment screen. The test then
 * looks up the payment the server recorded and checks its amount, counts and first-deposit flags.
 */
package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.user.AccountTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class DepositActivityTest extends AccountTestBase {

    /**
     * The first cylinder of a size is charged at the first-cylinder price only while the member has
     * no first deposit of that size (here YSP-15, not YSP-12); WeChat answers unpaid.
     */
    @Test
    public void depositCountsAddUpAndTheUnpaidPaymentStays() throws Exception {
        // deposit(...) moves from the manage screen opened at profile row 0 to the deposit screen
        // that this test drives.
        Activity deposit = deposit(open(profile(), 0));
        View screen = deposit.getWindow().getDecorView();
        assertEquals("YSP-12 首只钢瓶押金：150元/瓶\n\nYSP-15 首只钢瓶押金：180元/瓶\n\nYSP-50 首只钢瓶押金：400元/瓶",
                text(screen, R.id.lblHintFirstDeposit));
        assertEquals("100元/瓶", text(screen, R.id.lblPrice12));
        // Two taps for each size give two YSP-12 and two YSP-15 cylinders.
        for (int id : new int[]{R.id.btnPlus12, R.id.btnPlus12, R.id.btnPlus15, R.id.btnPlus15}) {
            click(deposit, id);
        }
        // Two YSP-12 cylinders at the regular 100 each make 200, because this member already has a
        // first YSP-12 deposit.
        assertEquals("200", text(screen, R.id.lblTotal12));
        // One YSP-15 at the first-cylinder price of 180 leaves 120 for the second, which makes
        // 300.
        assertEquals("300", text(screen, R.id.lblTotal15));
        assertEquals("共计: 500", text(screen, R.id.lblTotalPrice));
        click(deposit, R.id.btnConfirm);
        Activity payment = follow(deposit);
        assertEquals("押金金额 : 500元", text(payment.getWindow().getDecorView(), R.id.lblPayTitle));
        click(payment, R.id.btnConfirm);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(payment.isFinishing());
        JSONObject asked = server.find("payments", "member_id", 50);
        assertEquals(500, asked.getDouble("amount"), 0);
        assertEquals(1, asked.getInt("pay_method"));
        assertEquals(2, asked.getInt("cylinder_ysp15_num"));
        // The flags record which sizes were charged a first deposit; 0 for YSP-12 matches its
        // plain 100 price.
        assertEquals(0, asked.getInt("first_deposit_ysp12"));
        assertEquals(1, asked.getInt("first_deposit_ysp15"));
        assertFalse(asked.getBoolean("paid"));
    }
}
