/*
 * Reward entry for a returned empty cylinder. It adds a customer name and fills the inherited
 * amount and time from the JSON keys amount and add_time.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.deliver.model.base.BaseReduceStruct;

import org.json.JSONObject;

public class EmptyCylinderRewardStrcut extends BaseReduceStruct {
    public String username;

    public EmptyCylinderRewardStrcut(JSONObject obj) {
        super(obj);
        initWithJson(obj);
    }

    @Override
    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.username = obj.optString("username");
        // amount and time are base-class fields, filled here with 0.0 and "" fallbacks.
        this.amount = obj.optDouble("amount", 0);
        this.time = obj.optString("add_time");
    }
}
