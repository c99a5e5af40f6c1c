/*
 * Serializable deposit entry with an id, product id, two prices and a weight, built empty or from
 * JSON, where product_id maps to productId; null or empty JSON keeps the defaults.
 */
package com.torrato.songqi.common.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DepositStruct implements Serializable {
    public int id;
    public int productId;
    public double price;
    public double price_second;
    public double weight;

    public DepositStruct() {

    }

	public DepositStruct(JSONObject json) {
		initWithJson(json);
	}

	public void initWithJson(JSONObject json){
		if(json == null || json.length() == 0){
			return;
		}
        this.id = json.optInt("id");
        this.productId = json.optInt("product_id");
        // The explicit 0 fallback makes missing or non-numeric values 0 instead of optDouble's NaN
        // default.
        this.price = json.optDouble("price", 0);
        this.price_second = json.optDouble("price_second", 0);
        this.weight = json.optDouble("weight", 0);
	}
}
