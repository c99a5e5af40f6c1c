package com.torrato.songqi.common.library.payment.unionpay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.UPPay;

/**
 * Pays the transaction number in the String extra "tn" with UnionPay, then finishes with result
 * 100000 when paid, RESULT_CANCELED otherwise.
 */
public class UnionPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UPPay.startPay(this, getIntent().getStringExtra("tn"), new UPPay.Callback() {
            @Override
            public void onResult(String payResult) {
                setResult(UPPay.RESULT_SUCCESS.equals(payResult) ? 100000 : RESULT_CANCELED);
                finish();
            }
        });
    }
}
