/*
 * Starts an Alipay payment for a prepay record: it builds the order parameter string from amount,
 * serial number, notify URL and title, appends a signature, and runs the SDK's PayTask on a new
 * thread. The result map is posted to the caller's handler, so it arrives on that handler's
 * thread.
 */
package com.torrato.songqi.common.library.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.torrato.songqi.common.library.payment.alipay.utils.OrderInfoUtil;
import com.torrato.songqi.common.model.PrepayStruct;

import java.util.Map;

public class AliPay
{
	public static void payV2(final Activity activity, final Handler handler, final PrepayStruct prepay)
	{
		String pay_url = prepay.getPaymentUrl();
		Map<String, String> params = OrderInfoUtil.buildOrderParamMap(prepay.amount, prepay.paySn, true, pay_url, prepay.title);
		String orderParam = OrderInfoUtil.buildOrderParam(params);
		String sign = OrderInfoUtil.getSign(params, "YOUR_ALIPAY_PRIVATE_KEY", true);
		// The SDK expects the signature joined to the parameter string with "&".
		final String orderInfo = orderParam + "&" + sign;

		Runnable payRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				PayTask alipay = new PayTask(activity);
				// payV2 blocks until the payment flow finishes, which is why it runs off the main
				// thread.
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());

				// Only obj is set and what stays 0; with a null handler the result is only logged.
				Message msg = new Message();
				msg.obj = result;
				if (handler != null)
					handler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
