/*
 * Store record whose id, area_id and name are read from JSON; null or empty JSON leaves the
 * defaults 0, 0 and null.
 */
package com.torrato.songqi.common.model;

import org.json.JSONObject;

public class BaseStoreStruct {

	public int id;
	public String name;
	public int area_id;
	
	public BaseStoreStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json) {
		if (json == null || json.length() == 0) {
			return;
		}
		this.id = json.optInt("id");
		this.area_id = json.optInt("area_id");
		this.name = json.optString("name");
	}
	
}
