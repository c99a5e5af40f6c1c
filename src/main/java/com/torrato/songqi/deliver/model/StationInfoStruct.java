/*
 * Holds a station's id, area id and name read from a JSON object; a null or empty object leaves id
 * and area_id at 0 and name null, while a missing key gives 0 or an empty string.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class StationInfoStruct implements Serializable {
    public int id;
    public int area_id;
    public String name;

    public StationInfoStruct() {
    }

    public StationInfoStruct(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public void initWithJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        id = jsonObject.optInt("id");
        area_id = jsonObject.optInt("area_id");
        name = jsonObject.optString("name");
    }
}
