package com.torrato.songqi.common.library.payment.unionpay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.unionpay.UPPay;

/**
 * Pays the transaction number in the String extra "tn" with UnionPay, then finishes with result
 * 100000 when paid; otherwise it says the payment failed, as UnionPay's own result screen does, and
 * finishes with RESULT_CANCELED.
 */
public class UnionPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UPPay.startPay(this, getIntent().getStringExtra("tn"), new UPPay.Callback() {
            @Override
            public void onResult(String payResult) {
                boolean paid = UPPay.RESULT_SUCCESS.equals(payResult);
                if (!paid) {
                    Toast.makeText(UnionPayResultActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
                setResult(paid ? 100000 : RESULT_CANCELED);
                finish();
            }
        });
    }
}
