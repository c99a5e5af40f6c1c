/*
 * Order model for the delivery side. It maps receiver_* JSON keys onto the generic location,
 * contact and state fields of BaseOrderStruct, and keeps product, weight, timing, floor, note and
 * overdue data. Its helpers build display strings: delivery time by explain mode, cylinder weight
 * and type, and overdue-fee hints chosen by days passed.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.model.base.BaseOrderStruct;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class OrderStruct extends BaseOrderStruct implements Serializable {
    public int product_id;
    public int product_num;
    public double weight;
    public String payment_time;
    public String reserve_time;
    public int receiver_floor;
    public String note;
    public int order_explain_mode;   // 订单说明 0:立即送达 1:送气订单 2:配送员积分清零
    /**
     * initWithJson leaves arrCylinders untouched, so it stays null after construction.
     */
    public ArrayList<OrderCylinderStruct> arrCylinders = null;
    public int need_forfeit_90days_cylinder; // 大于0: 未交纳90天滞纳金
    public int passed_date;         // 逾期天数

    public OrderStruct(JSONObject obj) {
        // isAdminTask is set before parsing, so it is false even when obj is null or empty and
        // initWithJson returns early.
        isAdminTask = false;
        initWithJson(obj);
    }

    public void initWithJson(JSONObject obj) {
        if (obj == null || obj.length() == 0)
            return;
        // Receiver coordinates, phone and info from the JSON fill the base class's locationx,
        // locationy, customerPhone and customerAddress.
        this.id = obj.optInt("id");
        this.locationx = obj.optDouble("receiver_locationx", 0);
        this.locationy = obj.optDouble("receiver_locationy", 0);
        this.customerPhone = obj.optString("receiver_phone");
        this.customerAddress = obj.optString("receiver_info");
        this.orderState = obj.optInt("order_state");
        this.orderListId = obj.optInt("order_list_id");
        this.weight = obj.optDouble("weight", 0);
        this.product_id = obj.optInt("product_id");      // 产品id
        this.product_num = obj.optInt("product_num");     // 产品数量
        this.payment_time = obj.optString("payment_time");// 支付时间
        this.reserve_time = obj.optString("reserve_time");//预约时间
        this.receiver_floor = obj.optInt("receiver_floor");     // 楼层
        this.note = obj.optString("note");
        this.order_explain_mode = obj.optInt("order_explain_mode");
        this.need_forfeit_90days_cylinder = obj.optInt("need_forfeit_90days_cylinder");
        this.passed_date = obj.optInt("passed_date");
    }

    // 订单说明 0:立即送达 1:送气订单 2:配送员积分清零

    public String getOrderTime() {
        // Mode 0 treats reserve_time as a minute count in the immediate-delivery text. For
        // example, "30" gives 立即送达(30分钟内). Every other mode returns reserve_time unchanged.
        if (this.order_explain_mode == 0)
            return String.format("立即送达(%s分钟内)", this.reserve_time);
        return this.reserve_time;
    }

    public String getCylinderType() {
        String value = "";
        // A positive weight wins over the product default. For example, 14.5 is formatted by
        // Utils.formatterNumber and followed by kg燃气.
        if (weight > 0)
            value = Utils.formatterNumber.format(weight) + "kg燃气";
        else
            value = value + getDefaultCylinderWeight();
        // The product's cylinder type is always appended in parentheses after a space. So weight 0
        // with an unlisted product gives only " (type)".
        return value + String.format(" (%s)", Utils.getCylinderType(product_id));
    }

    // 缺省气瓶重量
    private String getDefaultCylinderWeight() {
        // Only the YSP12, YSP15 and YSP50 product ids have a default weight; any other id yields
        // "".
        if (product_id == ProductType.YSP12.getValue())
            return "12kg燃气";
        if (product_id == ProductType.YSP15.getValue())
            return "15kg燃气";
        if (product_id == ProductType.YSP50.getValue())
            return "50kg燃气";
        return "";
    }

    public boolean hasNote() {
        // note must be non-null; after parsing it always is, since optString returns "" for a
        // missing key.
        return this.note.length() > 0;
    }


    public String getNoReturnHint() {
        // At 180 days or more, need_forfeit_90days_cylinder above 0 picks the unpaid wording and 0
        // picks the paid-90-day wording. Any count below 180, such as 120, gets the 90-day unpaid
        // text.
        if (this.passed_date >= 180) {
            if (this.need_forfeit_90days_cylinder > 0)
                return "已经逾期超过180天未交纳滞纳金";
            else
                return "已经逾期超过180天，已交纳90天滞纳金";
        } else
            return "已经逾期超过90天未交纳滞纳金";
    }
}
