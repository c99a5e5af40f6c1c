package com.torrato.songqi.common.library.payment.wxpay;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.WeChatPay;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.model.PrepayStruct;

/**
 * Pays a prepaid order with WeChat. WeChat's result code goes to GlobalInfo's WeChat handler as the
 * message's what: 0 is paid.
 */
public class WXPay {

    public static void pay2(Activity activity, PrepayStruct prepay) {
        WeChatPay.pay(activity, prepay.paySn, new WeChatPay.Callback() {
            @Override
            public void onResult(int errCode) {
                Handler handler = GlobalInfo.getInstance().getWechatHandler();
                if (handler != null) {
                    handler.sendEmptyMessage(errCode);
                }
            }
        });
    }
}
