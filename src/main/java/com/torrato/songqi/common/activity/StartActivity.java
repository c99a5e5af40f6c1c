/*
 * Splash screen that checks the app version, loads account data when a session exists, then sends
 * the user to the right first screen. The chain runs checkVersion, then loadMain, then gotoHome,
 * and each step goes on only when the error code is zero. A version mismatch starts the update
 * flow and stops there. gotoHome waits until the splash has been shown for at least 1200 ms,
 * counted from onCreate. It then opens the login, authentication, deposit payment, in-review or
 * main screen and finishes this activity.
 */
package com.torrato.songqi.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.contants.enums.ChargeType;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.socket.SocketNetwork;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.activity.user.AuthenticationActivity;
import com.torrato.songqi.deliver.activity.user.InReviewAccountActivity;
import com.torrato.songqi.deliver.activity.user.LoginActivity;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

import org.json.JSONObject;

public class StartActivity extends BaseActivity {
	private ImageView ivBackground;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		ivBackground.setImageResource(R.drawable.img_splash);

		start = System.currentTimeMillis();
		checkVersion();
	}

	private void checkVersion() {
		CommonService.checkVersion(new ObjectCallback() {
			@Override
			public void complete(int errorCode, Object data) {
				if (errorCode == 0) {
					loadMain();
				} else {
					// A version mismatch returns the update details as JSON in data; other errors
					// carry a message string.
					if (errorCode == ErrorCode.ERR_SYS_VERSION_DIFFERENT.getValue()) {
						Utils.startVersionUpdate(StartActivity.this, (JSONObject) data);
					} else {
						MessageDialog.showServerAlert(StartActivity.this, errorCode, (String) data);
					}
				}
			}
		});
	}

	private void loadMain() {
		// Without a login there is nothing to load, so it goes straight to gotoHome, which then
		// opens LoginActivity.
		if (GlobalInfo.getInstance().isLoggedIn()) {
			CommonService.loadMain(new ObjectCallback() {
				@Override
				public void complete(int errorCode, Object data) {
					if (errorCode == 0) {
						GlobalInfo.getInstance().parseMainResult((JSONObject) data);
						gotoHome();
					} else {
						// A network failure only shows a toast and leaves the splash in place; any
						// other error sends the user to log in again.
						if (errorCode == ErrorCode.ERR_NETWORK_ERROR.getValue()) { // 网络出错
							Utils.showLongToast(StartActivity.this, (String) data);
						} else {
							Utils.startNormalActivity(StartActivity.this, LoginActivity.class);
						}
					}
				}
			});
		} else {
			gotoHome();
		}
	}

	/**
	 * Time at which onCreate ran; gotoHome uses it to measure how long the splash has been shown.
	 */
	private long start;

	private void gotoHome() {
		// 计算需要延迟的时间
		long delayTime = 1200 - (System.currentTimeMillis() - start);
		// For example, if loading took 500 ms, 700 ms remain. After 1500 ms the value is -300,
		// which is clamped to 0 so the post runs at once.
		if (delayTime < 0) {
			delayTime = 0;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (GlobalInfo.getInstance().isLoggedIn()) {
					// 重连socket服务器
					SocketNetwork.getInstance().connectToServer();

					DelivererInfoStruct deliverInfo = GlobalInfo.getInstance().getDeliverInfo();
					// Any status at or above DECLINE goes to authentication; only lower values
					// reach the in-review and main checks.
					if (deliverInfo.review_status >= ReviewStatusType.DECLINE.getValue()) {
						Intent intent = new Intent(StartActivity.this, AuthenticationActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					} else {
						if (deliverInfo.review_status == ReviewStatusType.IN_REVIEW.getValue()) {
							// An account in review with no deposit yet opens the payment screen
							// for the registration deposit, as LoginActivity does.
							if (GlobalInfo.getInstance().getDeliverInfo().deposit_money < 1) {
								Intent intent = new Intent(StartActivity.this, PaymentSelectActivity.class);
								intent.putExtra("type", ChargeType.CHARGE_DEPOSIT_DELIVER_REGISTER.getValue());
								intent.putExtra("amount", deliverInfo.require_deposit_money);
								startActivity(intent);
								overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
							} else {
								Utils.startNormalActivity(StartActivity.this, InReviewAccountActivity.class);
							}
						} else {
							Utils.startNormalActivity(StartActivity.this, MainActivity.class);
						}
					}
				} else {
                    Utils.startNormalActivity(StartActivity.this, LoginActivity.class);
				}

				// Runs after every branch, so the splash leaves the back stack whichever screen
				// was opened.
				finish();
			}
		}, delayTime);
	}
}
