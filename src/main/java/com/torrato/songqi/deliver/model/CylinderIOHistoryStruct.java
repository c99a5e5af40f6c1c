/*
 * Holds one cylinder movement record parsed from JSON. getName merges the record's name with the
 * customer's name for display.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CylinderIOHistoryStruct implements Serializable {
    public int id;
    public String name;
    public String cylinder_code;
    public String add_time;
    public String username = null;  // 客户姓名

    public CylinderIOHistoryStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.id = obj.optInt("id");
        this.name = obj.optString("name");
        this.cylinder_code = obj.optString("cylinder_code");
        this.add_time = obj.optString("add_time");
        // username is reset first and assigned only when the key exists, so a missing key leaves
        // it null rather than "".
        this.username = null;
        if (obj.opt("username") != null)
            username = obj.optString("username");
    }

    public String getName() {
        // The customer's name goes on a second line only when longer than seven characters. For
        // example, name "A" with username "12345678" gives "A\n12345678", while a seven-character
        // username gives just "A".
        if (this.username != null && this.username.length() > 7)
            return this.name + "\n" + this.username;
        return this.name;
    }
}
