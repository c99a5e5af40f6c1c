/*
 * Public fields for a complaint record (id, type, amount, date); the constructor passes its JSON
 * object to initWithJson.
 */
package com.torrato.songqi.deliver.model.base;

import org.json.JSONObject;

public class BaseComplainStruct
{

	public int id;
	public String type;
	public double amount;
	public String date;

	public BaseComplainStruct(JSONObject jsonObject)
	{
		initWithJson(jsonObject);
	}

	public void initWithJson(JSONObject json)
	{
	}
}
