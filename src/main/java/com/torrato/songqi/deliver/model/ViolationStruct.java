/*
 * Fills the inherited amount, date and type fields from the keys reduce_amount, violate_date and
 * type.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.deliver.model.base.BaseComplainStruct;

import org.json.JSONObject;

/**
 * 罚款记录
 */

public class ViolationStruct extends BaseComplainStruct {

    public ViolationStruct(JSONObject jsonObj) {
        super(jsonObj);
        // Runs after the superclass constructor, so the values read here are the last ones set on
        // these fields.
        initWithJson(jsonObj);
    }


    @Override
    public void initWithJson(JSONObject jsonObj) {
        if (jsonObj == null || jsonObj.length() == 0)
            return;
        amount = jsonObj.optDouble("reduce_amount", 0);
        date = jsonObj.optString("violate_date");
        type = jsonObj.optString("type");
    }

}
