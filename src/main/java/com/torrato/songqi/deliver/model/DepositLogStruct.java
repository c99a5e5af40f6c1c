package com.torrato.songqi.deliver.model;

import com.torrato.songqi.common.contants.enums.DepositStatusType;

import java.io.Serializable;

import org.json.JSONObject;

// 说明: 充值或退款记录
public class DepositLogStruct implements Serializable {
    public int id;   // ID
    public String payment_time = null;
    public int type;     // 类型: 1-充值，2-退款
    public int amount; // 充值额
    public int status;  // 充值或退款状态
    public int pay_method;  // 充值或退款方式
    public int cylinder_id;
    public String cylinder_code = "";

    public DepositLogStruct(JSONObject obj) {
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        // Reset first so a parse never keeps the time from an earlier record.
        this.payment_time = null;
        this.id = obj.optInt("id");
        this.type = obj.optInt("type");
        this.amount = obj.optInt("amount");
        this.status = obj.optInt("status");
        this.pay_method = obj.optInt("pay_method");

        // For type 1, a refunded deposit uses refund_time and other statuses use pay_time. Either
        // is used only when longer than eight characters, so "" or "null" fall back to add_time.
        if (this.type == 1) {
            if (status == DepositStatusType.REFUND_ACCEPT.getValue() && obj.opt("refund_time") != null && obj.optString("refund_time").length() > 8)
                payment_time = obj.optString("refund_time");
            else if (status != DepositStatusType.REFUND_ACCEPT.getValue() && obj.opt("pay_time") != null && obj.optString("pay_time").length() > 8)
                payment_time = obj.optString("pay_time");
            else
                payment_time = obj.optString("add_time");
        } else {
            payment_time = obj.optString("pay_time");
            cylinder_code = obj.optString("cylinder_code");
            cylinder_id = obj.optInt("cylinder_id", 0);
        }
    }
}
