// Stand-in for UnionPay's payment plug-in (com.unionpay), which is billing: it would pay the order
// with transaction number tn and answer "success", "fail" or "cancel". No payment is made here:
// every order is answered on the main thread with "cancel".
package com.unionpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UPPay {
    public static final String RESULT_SUCCESS = "success";

    public interface Callback {
        void onResult(String payResult);
    }

    public static void startPay(Context context, String tn, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult("cancel");
            }
        });
    }
}
