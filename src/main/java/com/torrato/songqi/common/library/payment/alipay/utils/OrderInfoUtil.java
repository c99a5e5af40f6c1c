package com.torrato.songqi.common.library.payment.alipay.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds and signs the order string of an Alipay app payment on the device.
 */
public class OrderInfoUtil
{
	public static Map<String, String> buildOrderParamMap(double amount, String outTradeNo, boolean rsa2, String notifyUrl, String subject)
	{
		JSONObject biz = new JSONObject();
		try
		{
			biz.put("out_trade_no", outTradeNo);
			biz.put("total_amount", String.format(Locale.US, "%.2f", amount));
			biz.put("subject", subject);
			biz.put("product_code", "QUICK_MSECURITY_PAY");
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
		Map<String, String> params = new TreeMap<>();
		params.put("biz_content", biz.toString());
		params.put("charset", "utf-8");
		params.put("method", "alipay.trade.app.pay");
		params.put("notify_url", notifyUrl);
		params.put("sign_type", rsa2 ? "RSA2" : "RSA");
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		params.put("version", "1.0");
		return params;
	}

	/**
	 * key=value pairs, values URL-encoded, joined with "&".
	 */
	public static String buildOrderParam(Map<String, String> params)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet())
		{
			if (sb.length() > 0)
				sb.append('&');
			sb.append(entry.getKey()).append('=').append(urlEncode(entry.getValue()));
		}
		return sb.toString();
	}

	/**
	 * "sign=" and the URL-encoded Base64 signature (SHA256withRSA for rsa2, else SHA1withRSA) of the
	 * pairs sorted by key, values not encoded. privateKey is a Base64 PKCS#8 RSA key; when it can't
	 * sign, the signature is empty and Alipay refuses the order.
	 */
	public static String getSign(Map<String, String> params, String privateKey, boolean rsa2)
	{
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet())
		{
			if (content.length() > 0)
				content.append('&');
			content.append(entry.getKey()).append('=').append(entry.getValue());
		}
		try
		{
			Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey))));
			signature.update(content.toString().getBytes("UTF-8"));
			return "sign=" + urlEncode(Base64.encode(signature.sign()));
		}
		catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e)
		{
			Log.w("OrderInfoUtil", "order not signed", e);
			return "sign=";
		}
	}

	private static String urlEncode(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
