/*
 * Holds one deduction record, filled from a JSON object at construction.
 */
package com.torrato.songqi.deliver.model.base;

import org.json.JSONObject;

public class BaseReduceStruct
{

	public int id;
	public double amount;
	public String time;

	public BaseReduceStruct(JSONObject jsonObject)
	{
		initWithJson(jsonObject);
	}

	public void initWithJson(JSONObject json)
	{
		// Null or empty JSON leaves id and amount at 0 and time null; a missing key gives 0, or an
		// empty string for time.
		if (json == null || json.length() == 0)
		{
			return;
		}
		id = json.optInt("id");
		amount = json.optDouble("amount", 0);
		time = json.optString("time");
	}

}
