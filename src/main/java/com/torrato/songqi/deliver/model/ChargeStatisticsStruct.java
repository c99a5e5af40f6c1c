/*
 * Holds one charge statistics row parsed from JSON: a count, a date string and an amount.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ChargeStatisticsStruct implements Serializable {
    public int cnt;
    public String charge_date;
    public double amount;

    public ChargeStatisticsStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        // A null or empty object leaves cnt at 0, charge_date null and amount 0.0.
        if (obj == null || obj.length() == 0)
            return;
        this.cnt = obj.optInt("cnt");
        this.charge_date = obj.optString("charge_date");
        this.amount = obj.optDouble("amount", 0);
    }
}
