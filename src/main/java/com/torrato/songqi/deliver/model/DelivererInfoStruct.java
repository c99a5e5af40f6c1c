/*
 * Extends the shared member model with a deliverer's identity images, account amounts, station
 * binding, sales counters and status flags, all read from one JSON object. Helper methods turn raw
 * fields into display values and status checks. Several helpers read fields inherited from
 * BaseMemberStruct (verify_flag, area_id), so the base parsing must have run for them to mean
 * anything.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.common.contants.enums.BindStatusType;
import com.torrato.songqi.common.model.BaseMemberStruct;

import org.json.JSONObject;

public class DelivererInfoStruct extends BaseMemberStruct {
    public String identity_number;
    public String identify_img1;
    public String identify_img2;
    public String driver_license_img;
    public String trade_license_img;
    public String service_license_img;
    public String agreement_img;
    public int review_status;
    public int store_id;
    /**
     * The three charge amounts are combined in getTotalWithrawMoney; each falls back to 0 when
     * missing.
     */
    public double charge_remain_amount;
    public double charge_freeze_amount;
    public double charge_total_amount;
    public double reward_total;
    public int station_id;   // 配送站ID
    public String station_name;      // 配送站名字
    public int bind_station_status;     // 状态: 1-待审，2-通过，3-拒绝
    public double station_price;
    public int star_level;
    public int daily_in;      //日订单量
    public int daily_out;
    public int daily_sell;
    public int monthly_sell;
    public double daily_benefit;    // 日收益
    public int online_status;
    public String carnum;
    public int kind;
    public int new_customer_num;
    public double require_deposit_money;

    @Override
    public void initWithJson(JSONObject obj) {
        // Base fields are parsed first. Unlike the sibling models, this method returns only on
        // null, so an empty object still runs every opt call, setting strings to "" and numbers to
        // 0.
        super.initWithJson(obj);
        if (obj == null)
            return;
        this.identity_number = obj.optString("identity_number");
        this.identify_img1 = obj.optString("identify_img1");
        this.identify_img2 = obj.optString("identify_img2");
        this.driver_license_img = obj.optString("driver_license_img");
        this.trade_license_img = obj.optString("trade_license_img");
        this.service_license_img = obj.optString("service_license_img");
        this.agreement_img = obj.optString("agreement_img");
        this.review_status = obj.optInt("review_status");
        this.store_id = obj.optInt("store_id");
        this.charge_remain_amount = obj.optDouble("charge_remain_amount", 0);
        this.charge_freeze_amount = obj.optDouble("charge_freeze_amount", 0);
        this.charge_total_amount = obj.optDouble("charge_total_amount", 0);
        this.reward_total = obj.optDouble("reward_total", 0);
        this.station_id = obj.optInt("station_id");
        this.station_name = obj.optString("station_name");
        this.bind_station_status = obj.optInt("bind_station_status");
        this.station_price = obj.optDouble("station_price", 0);
        this.star_level = obj.optInt("star_level");
        this.daily_in = obj.optInt("daily_in");
        this.daily_out = obj.optInt("daily_out");
        this.monthly_sell = obj.optInt("monthly_sell");
        this.daily_sell = obj.optInt("daily_sell");
        this.daily_benefit = obj.optDouble("daily_benefit", 0);
        this.carnum = obj.optString("carnum");
        this.kind = obj.optInt("kind");
        this.new_customer_num = obj.optInt("new_customer_num");
        this.online_status = obj.optInt("online_status");
        this.require_deposit_money = obj.optDouble("require_deposit_money", 0);
    }

    public double getTotalWithrawMoney() {
        // The withdrawn total is the amount left after the frozen and remaining amounts are taken
        // from the total. For example, 500 - 100 - 150 gives 250.
        double total = this.charge_total_amount - this.charge_freeze_amount - this.charge_remain_amount;
        // Any result below 1, including negatives, is reported as 0.
        if (total < 1)
            return 0;
        return total;
    }

    public String getCarNumber() {
        // trim needs carnum to be non-null, which holds once initWithJson has run, since optString
        // never returns null. A blank or whitespace-only value shows 无.
        if (this.carnum.trim().length() < 1)
            return "无";
        return this.carnum;
    }

    public boolean isOnline() {
        // Only status 1 counts as online; a missing key parses as 0 and reads as offline.
        return online_status == 1;
    }

    public boolean isVerified() {
        // verify_flag is inherited from the base member model.
        return verify_flag == 1;
    }

    public boolean isBindedStation() {
        // Compares against the BINDED value of BindStatusType rather than a literal code.
        return bind_station_status == BindStatusType.BINDED.getValue();
    }

    public boolean isOrganMember() {
        // The inherited area_id marks organisation membership at 100000 and above. For example,
        // 99999 gives false and 100000 gives true.
        return area_id >= 100000;
    }
}
