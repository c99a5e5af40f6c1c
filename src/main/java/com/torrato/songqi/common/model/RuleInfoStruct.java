/*
 * Serializable rule entry with a title and content, built empty or from JSON; null or empty JSON
 * leaves both null.
 */
package com.torrato.songqi.common.model;

import java.io.Serializable;

import org.json.JSONObject;

public class RuleInfoStruct  implements Serializable {
    public String title;
    public String content;

    public RuleInfoStruct() {

    }

	public RuleInfoStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json){
		if(json == null || json.length() == 0){
			return;
		}
        this.title = json.optString("title");
        this.content = json.optString("content");
	}
}
