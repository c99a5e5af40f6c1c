/*
 * Organisation record whose id and org_name are read from JSON; null or empty JSON leaves the
 * defaults 0 and null.
 */
package com.torrato.songqi.common.model;

import org.json.JSONObject;

public class BaseOrganStruct {

	public int id;
	public String org_name;
	
	public BaseOrganStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json) {
		if (json == null || json.length() == 0) {
			return;
		}
		this.id = json.optInt("id");
		this.org_name = json.optString("org_name");
	}
	
}
