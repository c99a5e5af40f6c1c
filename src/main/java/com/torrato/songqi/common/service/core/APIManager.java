/*
 * Shared HTTP entry point built on one AsyncHttpClient with a fixed timeout. getInstance keeps the
 * client's "Token" header in line with GlobalInfo's current token. get and post check connectivity
 * before sending, and processRequest posts to a path under the base service URL. Static helpers
 * turn server paths into full URLs for Glide image loading and build the default request
 * parameters.
 */
package com.torrato.songqi.common.service.core;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.utils.NetUtil;
import com.torrato.songqi.deliver.R;

public class APIManager {
	/**
	 * Token last written into the "Token" header. It starts empty, so the first getInstance call
	 * with a non-empty global token installs the header.
	 */
	protected String apiToken = "";
	/**
	 * Milliseconds: 25 * 1000 = 25000, so 25 seconds.
	 */
	private int TIMEOUT = 25 * 1000;

	private AsyncHttpClient client;

	private APIManager() {
		client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
	}

	private static APIManager instance = null;

	/**
	 * Creates the instance lazily. When the cached token differs from GlobalInfo's, it removes the
	 * old header and adds the new one if it is non-null, so requests made after this call carry
	 * the current token.
	 */
	public static APIManager getInstance() {
		if (instance == null) {
			instance = new APIManager();
		}
		if (instance.apiToken != null
				&& !instance.apiToken.equals(GlobalInfo.getInstance().getApiToken())) {
			instance.client.removeHeader("Token");
			instance.apiToken = GlobalInfo.getInstance().getApiToken();
			if (instance.apiToken != null) {
				instance.client.addHeader("Token", instance.apiToken);
			}
		}
		return instance;
	}

	// 加载头像的图片
	public static void loadAvatar(Activity activity, ImageView targetImageView, String url) {
		// Centre-cropped, showing the default avatar drawable while loading.
		Glide.with(activity)
				.load(APIManager.getFullUrl(url))
				.apply(new RequestOptions().centerCrop().placeholder(R.drawable.icon_default_avata))
				.into(targetImageView);
	}


	// 加载图片
	public static void loadImage(Activity activity, ImageView targetImageView, String url) {
		// Scaled with centerInside and shown with no placeholder.
		Glide.with(activity)
				.load(APIManager.getFullUrl(url))
				.apply(new RequestOptions().centerInside())
				.into(targetImageView);
	}

	public static String getFullUrl(String url) {
		// Strings shorter than 5 characters yield null. For example, "abc" gives null and "a.png"
		// continues.
		if (url == null || url.length() < 5) {
			return null;
		}
		if (url.toLowerCase().startsWith("http")) {
			return url;
		}
		return AppConstants.kBaseServiceUrl + "/" + url;
	}


	public RequestHandle get(String url, final RequestParams requestParams,
			AsyncHttpResponseHandler res) {
		Application service = GlobalInfo.getApplication();
		// When offline, onFailure runs at once on the caller's thread with the network error code
		// and null is returned, so callers must allow a null handle.
		if (!NetUtil.checkNetWork(service)) {
			res.onFailure(ErrorCode.ERR_NETWORK_ERROR.getValue(), null, null, null);
			return null;
		}

		RequestHandle handler = null;

		try {

			if (requestParams != null) {
				handler = client.get(url, requestParams, res);
			} else {
				handler = client.get(url, res);
			}

		} catch (Exception e) {
			// A thrown exception is printed and the handle stays null.
			e.printStackTrace();
		}

		return handler;

	}

	public RequestHandle post(String url, final RequestParams requestParams,
			AsyncHttpResponseHandler res) {
		Application service = GlobalInfo.getApplication();
		if (!NetUtil.checkNetWork(service)) {
			res.onFailure(ErrorCode.ERR_NETWORK_ERROR.getValue(), null, null, null);
			return null;
		}

		// Sets the timeout again before every post.
		client.setTimeout(TIMEOUT);

		RequestHandle handler = null;

		try {

			if (requestParams != null) {
				handler = client.post(url, requestParams, res);
			} else {
				handler = client.post(url, res);

			}
		} catch (Exception e) {
			// Here the exception is not printed, and the handler gets no callback; a null return
			// is the only result.
			handler = null;
		}

		return handler;

	}

	/**
	 * Holds apptype 2, plus member_id from the member info only while logged in.
	 */
	public static RequestParams getRequestParam() {
		RequestParams params = new RequestParams();
		params.put("apptype", 2);
		if (GlobalInfo.getInstance().isLoggedIn()) {
			params.put("member_id",GlobalInfo.getInstance().getMemberInfo().id);
		}
		return params;
	}

	public RequestHandle processRequest(String url, final RequestParams requestParams,
			BaseJsonRes res) {
		// The path is appended directly, with no "/" inserted, unlike getFullUrl.
		return this.post(AppConstants.kBaseServiceUrl + url, requestParams, res);
	}


}
