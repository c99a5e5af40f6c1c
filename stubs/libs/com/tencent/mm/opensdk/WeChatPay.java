// Stand-in for WeChat Pay of WeChat's Open SDK (com.tencent.mm.opensdk), which is billing: the
// payment would happen in the WeChat app, which answers with a result code (0 paid). No payment is
// made here: every order is answered on the main thread with -2 (the user cancelled).
package com.tencent.mm.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeChatPay {
    private static final int ERR_USER_CANCEL = -2;

    public interface Callback {
        void onResult(int errCode);
    }

    public static void pay(Context context, String orderNo, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(ERR_USER_CANCEL);
            }
        });
    }
}
