/*
 * Holds one withdrawal record read from a JSON object: amount, time, withdrawal number, account
 * and bank name.
 */
package com.torrato.songqi.deliver.model;

import org.json.JSONObject;

public class WithdrawHistoryStruct {

    public double amount;
    public String add_time;
    public String withdraw_no;
    public String account;
    public String bank_name;


    public WithdrawHistoryStruct(JSONObject jsonObject) {
        initWithJson(jsonObject);
    }

    public void initWithJson(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        // Amount falls back to 0 and the strings to empty when a key is missing; a null or empty
        // object returns earlier and leaves them at 0 and null.
        amount = jsonObject.optDouble("amount", 0);
        add_time = jsonObject.optString("add_time");
        withdraw_no = jsonObject.optString("withdraw_no");
        account = jsonObject.optString("account");
        bank_name = jsonObject.optString("bank_name");
    }
}
