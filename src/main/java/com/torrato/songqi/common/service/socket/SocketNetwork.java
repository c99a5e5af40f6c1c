/*
 * WebSocket client held as a static singleton that pushes server events into the app. It connects
 * with the token and member id in the query when logged in. Each JSON message can refresh the
 * profile and is mapped by "msgType" to a NotificationCenter post. On an error, or when the
 * current instance closes while logged in, a shared timer calls connectToServer after 3 seconds.
 * That call stops the timer and starts a fresh client, so the next attempt is scheduled only if
 * that client fails too.
 */
package com.torrato.songqi.common.service.socket;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketNetwork extends WebSocketClient {

	private static SocketNetwork instance;
	/**
	 * Shared retry timer, null when no retry is pending.
	 */
	private static Timer checkTimer;

	/**
	 * The URI reflects the login state at first creation. After that, only connectToServer builds
	 * a client with a newer token.
	 */
	public static SocketNetwork getInstance() {
		if (instance == null) {
			instance = new SocketNetwork(SocketNetwork.getConnectURI());
		}
		return instance;
	}

	/**
	 * When logged in, this gives kBaseSocketURL + "?token=<token>&member_id=<id>". On a
	 * URISyntaxException the exception is swallowed and null is returned.
	 */
	private static URI getConnectURI() {
		String socketServerUrl = AppConstants.kBaseSocketURL;
		if (GlobalInfo.getInstance().isLoggedIn()) {
			socketServerUrl = AppConstants.kBaseSocketURL + "?token="
					+ GlobalInfo.getInstance().getApiToken() + "&member_id="
					+ GlobalInfo.getInstance().getMemberInfo().id;
		}
		URI uri = null;
		try {
			uri = new URI(socketServerUrl);
		} catch (URISyntaxException e) {
		}
		return uri;
	}

	private SocketNetwork(URI serverUri) {
		super(serverUri);
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		// A successful open cancels any pending retry.
		stopCheckTimer();
	}

	@Override
	public void onMessage(String message) {
		analysisReceivedMessage(message);
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {

		// Only the current singleton starts retrying. The old client closed by connectToServer is
		// no longer the instance, so its close schedules nothing.
		if (GlobalInfo.getInstance().isLoggedIn() && this == getInstance()) {
			startCheckTimer();
		}

	}

	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		// Starts the timer whatever the login state; startCheckTimer does nothing if one is
		// already running.
		startCheckTimer();
	}

	public void connectToServer() {
		if (!GlobalInfo.getInstance().isLoggedIn()) {
			return;
		}
		// The singleton is replaced before the old client is closed, so the old client's onClose
		// fails the this == getInstance() check. The new client only connects after the timer is
		// stopped.
		instance = new SocketNetwork(SocketNetwork.getConnectURI());
		this.disconnect();
		stopCheckTimer();
		instance.connect();
	}

	public void disconnect() {
		this.close();
	}

	public void analysisReceivedMessage(String message) {
		JSONObject json = null;
		try {
			json = new JSONObject(message);
		} catch (JSONException e) {
			return;
		}

		String info = null;

		// An empty object is dropped. Any other parsed message plays a beep, even when no branch
		// below matches.
		if (json.length() < 1) {
			return;
		}
		Utils.playBeep(null);
		// Updates the global profile before the type-specific notifications are posted.
		if (json.has("memberInfo")) {
			JSONObject profile = json.optJSONObject("memberInfo");
			GlobalInfo.getInstance().initProfileInfo(profile);
			NotificationCenter.postNotification(NotificationType.kNotificationProfileUpdated);
		}
		if (json.has("message")) {
			info = json.optString("message");
		}

		// optString returns "" for missing keys, so a message without msgType matches no branch,
		// and paySn is "" when absent.
		String paySn = json.optString("paySn");
		String msgType = json.optString("msgType");

		if (msgType.equals("OrderInvitation")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderInvited);
		} else if (msgType.equals("OrderCompleted")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderCompleted);
		} else if (msgType.equals("OrderCanceled")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderCanceled);
		} else if (msgType.equals("OrderBid")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderBid);
		} else if (msgType.equals("DeclineOrderBySystem")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderDeclineBySystem);
		} else if (msgType.equals("DeclineTransfer")) {
			NotificationCenter.postNotification(NotificationType.kNotificationOrderTransferDecline);
		} else if (msgType.equals("PayDeposit")) {
			NotificationCenter.postNotification(NotificationType.kNotificationPayDeposit, paySn);
		} else if (msgType.equals("PayCompensation")) {
			NotificationCenter.postNotification(NotificationType.kNotificationPayCompensation,
					paySn);
		} else if (msgType.equals("NewReferenceAdded")) {
			NotificationCenter.postNotification(NotificationType.kNotificationNewReferenceAdded);
		} else if (msgType.equals("AcceptTransfer")) {
			NotificationCenter.postNotification(NotificationType.kNotificationAcceptTransfer);
			// Replaces any server "message" with a fixed text.
			info = "订单已转移";
		}

		// Posted last, after any type-specific notification.
		if (info != null) {
			// 显示信息
			NotificationCenter.postMessageNotification(NotificationType.kNotificationShowMessage,
					info);
		}
	}

	private void stopCheckTimer() {
		if (SocketNetwork.checkTimer != null) {
			SocketNetwork.checkTimer.cancel();
			// After cancel, purge clears the cancelled tasks. Setting the field to null then lets
			// startCheckTimer create a new timer.
			SocketNetwork.checkTimer.purge();
		}
		SocketNetwork.checkTimer = null;
	}

	private void startCheckTimer() {
		// Keeps a single timer: first run after 3000 ms, then every 3000 ms.
		if (SocketNetwork.checkTimer == null) {
			SocketNetwork.checkTimer = new Timer();
			SocketNetwork.checkTimer.schedule(new CheckerTask(), 3000, 3000);
		}
	}

	class CheckerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer thread. connectToServer cancels this same timer while this run is
			// still in progress.
			getInstance().connectToServer();
		}
	}

}
