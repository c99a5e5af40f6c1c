/*
 * Holds one cylinder row parsed from JSON, with id, type, code, empty flag, residual amount and
 * residual price, plus a selection flag for list use.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CompensationCylinderStruct implements Serializable {
    public int id;
    public int type;
    public String cylinder_code;
    public int is_empty;
    public double residual;
    public double residual_price;
    /**
     * initWithJson never touches isSelected, so it starts false and keeps its value if the object
     * is parsed again.
     */
    public boolean isSelected = false;

    public CompensationCylinderStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.id = obj.optInt("id");
        this.type = obj.optInt("type");
        this.cylinder_code = obj.optString("cylinder_code");
        this.is_empty = obj.optInt("is_empty");
        // Missing or non-numeric residual values fall back to 0.0.
        this.residual = obj.optDouble("residual", 0);
        this.residual_price = obj.optDouble("residual_price", 0);
    }

}
