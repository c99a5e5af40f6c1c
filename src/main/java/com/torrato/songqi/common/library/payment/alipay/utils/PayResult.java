package com.torrato.songqi.common.library.payment.alipay.utils;

import java.util.Map;

/**
 * The answer of PayTask.payV2: "9000" paid, "8000" being confirmed, anything else not paid.
 */
public class PayResult
{
	private final String resultStatus;

	public PayResult(Map<String, String> rawResult)
	{
		resultStatus = rawResult.get("resultStatus");
	}

	public String getResultStatus()
	{
		return resultStatus;
	}
}
