package com.torrato.songqi.common.library.payment.alipay.utils;

/**
 * Base64 with the standard alphabet and no line breaks.
 */
public final class Base64
{
	private Base64()
	{
	}

	public static String encode(byte[] data)
	{
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException when the text is not Base64.
	 */
	public static byte[] decode(String text)
	{
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}
}
