/*
 * Holds one gas price history entry parsed from JSON: id, effective time and price, with price
 * falling back to 0.0.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class GasPriceHistoryStruct implements Serializable {
    public int id;
    public String effect_time;
    public double price;

    public GasPriceHistoryStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.id = obj.optInt("id");
        this.effect_time = obj.optString("effect_time");
        this.price = obj.optDouble("price", 0);
    }
}
