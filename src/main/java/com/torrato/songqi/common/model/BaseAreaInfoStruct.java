/*
 * Area record whose id and name are read from JSON; null or empty JSON leaves the defaults 0 and
 * null.
 */
package com.torrato.songqi.common.model;

import org.json.JSONObject;

public class BaseAreaInfoStruct {

	public int id;
	public String name;
	
	public BaseAreaInfoStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json) {
		if (json == null || json.length() == 0) {
			return;
		}
		this.id = json.optInt("id");
		this.name = json.optString("name");
	}
	
}
