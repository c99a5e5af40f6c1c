/*
 * Reads a JSON field as a string, returning "" when the object is null, the key is absent or the
 * value is JSON null.
 */
package com.torrato.songqi.common.model;

import org.json.JSONObject;

public class DataParser {

    public static String getSafeString(JSONObject jsonObject, String name) {
        String result;
        if (jsonObject != null && jsonObject.has(name) && !jsonObject.isNull(name)) result = jsonObject.optString(name);
        else result = "";
        return result;
    }

}
