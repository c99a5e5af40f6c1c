/*
 * Holds one cylinder linked to an order, parsed from JSON: a return flag, the cylinder code and
 * the time it was added.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderCylinderStruct implements Serializable {
    public int return_flag;
    public String cylinder_code;
    public String add_time;

    public OrderCylinderStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        // A missing return_flag parses as 0.
        this.return_flag = obj.optInt("return_flag");
        this.cylinder_code = obj.optString("cylinder_code");
        this.add_time = obj.optString("add_time");
    }
}
