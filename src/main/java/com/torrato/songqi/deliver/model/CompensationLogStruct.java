/*
 * Holds one compensation payment entry parsed from JSON: empty flag, type, price, payment method,
 * payment time and cylinder code.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CompensationLogStruct implements Serializable {
    public int is_empty;
    public int type;
    public double price;
    public int pay_method;
    public String pay_time;
    public String cylinder_code;

    public CompensationLogStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        // A null or empty object returns at once, leaving the ints at 0, price at 0.0 and both
        // strings null.
        if (obj == null || obj.length() == 0)
            return;

        this.is_empty = obj.optInt("is_empty");
        this.type = obj.optInt("type");
        this.price = obj.optDouble("price", 0);
        this.pay_method = obj.optInt("pay_method");
        this.pay_time = obj.optString("pay_time");
        this.cylinder_code = obj.optString("cylinder_code");
    }
}
