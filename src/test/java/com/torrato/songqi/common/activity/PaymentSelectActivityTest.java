/*
 * Checks the payment screen. The payment is reached either at start-up for an account in review or
 * from the deposit screen. WeChat is replaced by shadows that answer unpaid by default or paid
 * with PaidWeChat. The server stub checks the recorded payment and can push payment notices.
 * Closing with result 100000 is the paid outcome, and it sends the manage screen's deposit log
 * back to the server.
 */
package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.WeChatPay;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.fragment.DepositManageFragment;
import com.torrato.songqi.deliver.activity.user.AccountTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PaymentSelectActivityTest extends AccountTestBase {

    /** On restart, an account in review with no deposit is asked for it; the payment stays unpaid. */
    @Test
    public void registrationDepositIsRequestedAndLeftUnpaid() throws Exception {
        // Logging in saves the session, so the second openApp starts from that session rather than
        // the login screen.
        logIn(openApp(), "13800000010");
        Activity payment = openApp();
        assertEquals("基本押金 : 500元", ((TextView) payment.findViewById(R.id.lblPayTitle)).getText().toString());
        click(payment, R.id.btnConfirm);
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(payment.isFinishing());
        // The payment row is looked up by member 10, so only one payment per member can be told
        // apart this way.
        JSONObject paid = server.find("payments", "member_id", 10);
        assertEquals(500, paid.getDouble("amount"), 0);
        assertEquals(1, paid.getInt("pay_method"));
        assertFalse(paid.getBoolean("paid"));
    }

    /** WeChat as it answers a paid order. */
    @Implements(WeChatPay.class)
    public static class PaidWeChat {
        /**
         * The answer is posted to the main looper rather than given inside pay, so the screen gets
         * its callback later on the main thread, as from a real SDK call.
         */
        @Implementation
        protected static void pay(Context context, String orderNo, WeChatPay.Callback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(0));
        }
    }

    @Test
    @Config(shadows = PaidWeChat.class)
    public void paidDepositClosesWith100000AndTheLogReloads() throws Exception {
        Activity manage = open(profile(), 0);
        Activity deposit = deposit(manage);
        Activity payment = payOneYsp12(deposit);
        // What the payment gateway's notice of this payment records.
        server.list("deposit_logs").put(new JSONObject().put("id", 53).put("member_id", 50).put("type", 1)
                .put("amount", 100).put("status", 1).put("pay_method", 1).put("pay_time", "2024-05-10 09:00:00"));
        // With the log row already in place, the reload after the paid result can find the 100元
        // entry.
        click(payment, R.id.btnConfirm);
        // The paid result is carried back step by step, from payment to deposit and then from
        // deposit to manage.
        handBack(payment, deposit);
        handBack(deposit, manage);
        assertEquals(100000, shadowOf(deposit).getResultCode());
        // Row 1 of the deposit log list on the manage screen is where the new 100元 entry is
        // expected once the list reloads.
        waitFor(() -> "金额 : 100元".equals(text(item(list(manage, DepositManageFragment.class), 1), R.id.lblAmount)));
    }

    /** A payment notice pushed for another serial leaves the payment open; its own closes it as paid. */
    @Test
    public void onlyThePushWithThePaymentsOwnSerialClosesIt() throws Exception {
        // One YSP-12 is the smallest order this test can pay for.
        Activity payment = payOneYsp12(deposit(open(profile(), 0)));
        click(payment, R.id.btnConfirm);
        waitFor(() -> "支付失败".equals(lastToast()));
        // The serial DP00000099 is not this payment's, so only its message is shown.
        server.push(50, new JSONObject().put("msgType", "PayDeposit").put("paySn", "DP00000099").put("message", "押金已到账"));
        waitFor(() -> "押金已到账".equals(lastToast()));
        assertFalse(payment.isFinishing());
        // The payment's real serial is read back from the server record so that the matching push
        // can be built.
        String paySn = server.find("payments", "member_id", 50).getString("pay_sn");
        server.push(50, new JSONObject().put("msgType", "PayDeposit").put("paySn", paySn));
        waitFor(payment::isFinishing);
        assertEquals(100000, shadowOf(payment).getResultCode());
    }

    @Test
    public void unpaidUnionPaySaysSoAndThePaymentStays() {
        Activity payment = payOneYsp12(deposit(open(profile(), 0)));
        // Choosing the union option moves payment to another screen, which follow picks up.
        click(payment, R.id.viewUnion);
        click(payment, R.id.btnConfirm);
        // Handing back from that screen without a paid result is what produces the failure toast.
        handBack(follow(payment), payment);
        assertEquals("支付失败", lastToast());
        assertFalse(payment.isFinishing());
    }

    /**
     * Adds one YSP-12 and confirms, returning the payment screen this opens.
     */
    private static Activity payOneYsp12(Activity deposit) {
        click(deposit, R.id.btnPlus12);
        click(deposit, R.id.btnConfirm);
        return follow(deposit);
    }
}
