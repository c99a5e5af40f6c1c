/*
 * Holds one cylinder's details parsed from JSON: id, type, code, last operation date, empty flag
 * and residual, plus a selection flag for list use.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CylinderInfoStruct implements Serializable {
    public int id;
    public int type;
    public String cylinder_code;
    public String final_operation_date;
    public int is_empty;
    public double residual;
    /**
     * initWithJson never sets isSelected, so parsing leaves the selection unchanged.
     */
    public boolean isSelected = false;

    public CylinderInfoStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.id = obj.optInt("id");
        this.type = obj.optInt("type");
        this.cylinder_code = obj.optString("cylinder_code");
        this.final_operation_date = obj.optString("final_operation_date");
        this.is_empty = obj.optInt("is_empty");
        // A missing residual parses as 0.0 through the explicit fallback.
        this.residual = obj.optDouble("residual", 0);
    }
}
