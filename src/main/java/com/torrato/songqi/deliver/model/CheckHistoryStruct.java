/*
 * Holds one check record parsed from JSON. It keeps a cylinder type, free-text entries for
 * storage, hose, regulator, interface, cooker and other, and image and signature URLs with a time
 * and order number. isValidImageUrl tells whether image_url is long enough to use.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckHistoryStruct implements Serializable {
    public int cylinder_type;
    public String storage_environment;
    public String hose;
    public String pressure_regulator;
    public String gas_interface;
    public String cooker;
    public String other;
    public String image_url;
    public String signature_url;
    public String add_time;
    public String order_number;

    /**
     * The no-argument constructor leaves every string field null. Parsing, by contrast, turns
     * absent keys into empty strings through optString.
     */
    public CheckHistoryStruct() {
    }

    public CheckHistoryStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.cylinder_type = obj.optInt("cylinder_type");
        this.storage_environment = obj.optString("storage_environment");
        this.hose = obj.optString("hose");
        this.pressure_regulator = obj.optString("pressure_regulator");
        this.gas_interface = obj.optString("gas_interface");
        this.cooker = obj.optString("cooker");
        this.other = obj.optString("other");
        this.image_url = obj.optString("image_url");
        this.signature_url = obj.optString("signature_url");
        this.add_time = obj.optString("add_time");
        this.order_number = obj.optString("order_number");
    }

    public boolean isValidImageUrl(){
        // A URL counts only when longer than five characters. So null, "" from a missing key, or
        // the four-character "null" that optString gives for JSON null all return false.
        return this.image_url != null && this.image_url.length() > 5;
    }
}
