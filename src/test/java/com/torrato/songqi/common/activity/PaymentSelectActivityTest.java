package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.user.UserTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class PaymentSelectActivityTest extends UserTestBase {

    /** On restart, an account in review with no deposit is asked for it; the payment stays unpaid. */
    @Test
    public void registrationDepositIsRequestedAndLeftUnpaid() throws Exception {
        logIn(openApp(), "13800000010");
        Activity payment = openApp();
        assertEquals("基本押金 : 500元", ((TextView) payment.findViewById(R.id.lblPayTitle)).getText().toString());
        click(payment, R.id.btnConfirm);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(payment.isFinishing());
        JSONObject paid = server.find("payments", "member_id", 10);
        assertEquals(500, paid.getDouble("amount"), 0);
        assertEquals(1, paid.getInt("pay_method"));
        assertFalse(paid.getBoolean("paid"));
    }
}
