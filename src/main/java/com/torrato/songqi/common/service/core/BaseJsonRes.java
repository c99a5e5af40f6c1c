/*
 * Response handler that parses every HTTP body as JSON and forwards it to the subclass's
 * onMySuccess or onMyFailure. In envelope mode, which is the default, the integer "error" field
 * decides the route: zero means success, and some codes carry a structured payload. Transport
 * failures and bodies that fail to parse both reach onMyFailure as ERR_NETWORK_ERROR with the same
 * fixed message.
 */
package com.torrato.songqi.common.service.core;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.torrato.songqi.common.contants.ErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRes extends AsyncHttpResponseHandler {

	/**
	 * When true, the body must hold an "error" field. When false, any parsed JSON goes straight to
	 * onMySuccess.
	 */
	private boolean bAppResp;

	public BaseJsonRes() {
		this(true);
	}

	public BaseJsonRes(boolean boo) {
		this.bAppResp = boo;
	}

	@Override
	public boolean getUseSynchronousMode() {
		return false;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			System.out.println(new String(responseBody));
			JSONObject json = new JSONObject(new String(responseBody));
			if (bAppResp) {
				// getInt throws if "error" is missing or not numeric, so such a body falls into
				// the catch and is reported as a network error.
				int errorCode = json.getInt("error");
				String message = json.optString("message");
				if (errorCode != 0) {
					// The payload type depends on the code: the whole JSON for an in-progress
					// order, the "data" object (possibly null) for a version difference, and
					// otherwise the message string, which is "" if absent.
					if (errorCode == ErrorCode.ERR_USER_HAVE_IN_PROGRESS_ORDER.getValue()) {// 有未完成的订单
						this.onMyFailure(errorCode, json);
					} else if (errorCode == ErrorCode.ERR_SYS_VERSION_DIFFERENT.getValue()) {
						this.onMyFailure(errorCode, json.optJSONObject("data"));
					} else
						this.onMyFailure(errorCode, message);
				} else {
					this.onMySuccess(json);
				}
			} else {
				this.onMySuccess(json);
			}

		} catch (JSONException e) {
			this.onMyFailure(ErrorCode.ERR_NETWORK_ERROR.getValue(), "无法链接到服务器，请稍后再链接");
		}
	}

	public abstract void onMySuccess(JSONObject json);

	/**
	 * An Object, because callers receive either a String or a JSONObject.
	 */
	public abstract void onMyFailure(int errorCode, Object message);

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (responseBody != null) {
			System.out.println(new String(responseBody));
		}

		// The HTTP status and the Throwable are dropped; the body is only printed.
		this.onMyFailure(ErrorCode.ERR_NETWORK_ERROR.getValue(), "无法链接到服务器，请稍后再链接");
	}
}
