/*
 * Holds three compensation prices, one per cylinder size, read from JSON at construction; getPrice
 * picks one by a numeric cylinder-type code.
 */
package com.torrato.songqi.deliver.model.base;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseCompensationInfoStruct implements Serializable
{
	public double indemnify_ysp12_empty;
	public double indemnify_ysp15_empty;
	public double indemnify_ysp50_empty;

	public BaseCompensationInfoStruct(JSONObject jsonObject)
	{
		initWithJson(jsonObject);
	}

	public void initWithJson(JSONObject json)
	{
		// A null or empty object returns early and leaves all three prices at 0; a missing key
		// also gives 0.
		if (json == null || json.length() == 0)
		{
			return;
		}
		indemnify_ysp12_empty = json.optDouble("indemnify_ysp12_empty", 0);
		indemnify_ysp15_empty = json.optDouble("indemnify_ysp15_empty", 0);
		indemnify_ysp50_empty = json.optDouble("indemnify_ysp50_empty", 0);
	}

	public double getPrice(int cylinType)
	{
		// 1:12公斤气瓶 2:15公斤气瓶 其他:50公斤气瓶
		if (cylinType == 1)
		{
			return indemnify_ysp12_empty;
		}
		else if (cylinType == 2)
		{
			return indemnify_ysp15_empty;
		}
		else
		{
			// Reached for every code except 1 and 2, such as 0, 3 or -1, so an unknown type gets
			// the 50 price rather than an error.
			return indemnify_ysp50_empty;
		}
	}

}
