/*
 * Holds one reward entry parsed from JSON: a numeric reward type, amount, time and order number.
 * getRewardType turns the numeric type into a display label.
 */
package com.torrato.songqi.deliver.model;

import java.io.Serializable;

import org.json.JSONObject;

public class RewardLogStruct implements Serializable {
    public int type;        // 类别:31-推荐人奖励；32-楼层奖励；33-配送员星级奖励；35-配送员新户奖励；37-钢瓶退还奖励；38-灶具赠送奖励
    public double amount;
    public String add_time;
    public String order_number; // 订单编号

    public RewardLogStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        this.type = obj.optInt("type");
        // A missing amount falls back to 0.0.
        this.amount = obj.optDouble("amount", 0);
        this.add_time = obj.optString("add_time");
        this.order_number = obj.optString("order_number");
    }

    public String getRewardType() {
        // Only codes 31, 32, 33, 35, 37 and 38 have their own label. Any other value, such as 34,
        // 36 or the 0 from a missing key, gets the generic 奖励.
        switch (this.type) {
            case 31:
                return "推荐人奖励";
            case 32:
                return "楼层奖励";
            case 33:
                return "配送员星级奖励";
            case 35:
                return "配送员新户奖励";
            case 37:
                return "钢瓶退还奖励";
            case 38:
                return "灶具赠送奖励";
            default:
                return "奖励";
        }
    }
}
