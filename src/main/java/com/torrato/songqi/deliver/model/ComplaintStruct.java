/*
 * Complaint entry that fills the inherited date and type fields from the JSON keys add_time and
 * type.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.deliver.model.base.BaseComplainStruct;

import org.json.JSONObject;

public class ComplaintStruct extends BaseComplainStruct {
    public ComplaintStruct(JSONObject obj) {
        super(obj);
        initWithJson(obj);
    }

    @Override
    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        // The date shown for a complaint comes from add_time.
        this.date = obj.optString("add_time");
        this.type = obj.optString("type");
    }
}
