/*
 * Holds one cylinder's record parsed from a JSON reply: a top-level id, processType and a unit
 * price, plus five sections (base, factory, charge, delivery and inspection data), each in its own
 * inner holder. initWithJson picks the object that carries the cylinder data, then hands each
 * named sub-object to a private init method that copies its keys into the matching holder.
 * initWithJson never replaces the holders created with the outer object. It fills them in place,
 * so a second call overwrites field values on the same instances.
 */
package com.torrato.songqi.deliver.model;

import com.torrato.songqi.common.contants.enums.CylinderShowType;
import com.torrato.songqi.common.model.DataParser;

import java.io.Serializable;

import org.json.JSONObject;

public class ScanCylinderStruct implements Serializable {

    /**
     * Each holder is a non-static inner class instance, so it keeps a reference to this outer
     * object, and serializing a holder on its own also writes the outer object.
     */
    public BaseInfo baseInfo = new BaseInfo();
    public FactoryInfo factoryInfo = new FactoryInfo();
    public ChargeInfo chargeInfo = new ChargeInfo();
    public DeliverInfo deliverInfo = new DeliverInfo();
    public CheckInfo checkInfo = new CheckInfo();

    public int id;
    public int processType;
    /**
     * Numeric cylinder type taken from the baseInfo section's cylinder_type_int key, kept apart
     * from the string baseInfo.cylinder_type; it is 0 when that section is absent.
     */
    public int cylinder_type;

    /**
     * Read from the outer JSON object, not from cylinderInfo, so in the wrapped form it sits next
     * to processType; it defaults to 0.
     */
    public double unit_ysp50_remain_price;

    /**
     * The no-argument form starts with processType set to SHOW_DETEAIL's value; the JSON
     * constructor does not run this line, so it sets processType only when initWithJson gets past
     * its empty check.
     */
    public ScanCylinderStruct() { processType = CylinderShowType.SHOW_DETEAIL.getValue(); }

    public ScanCylinderStruct(JSONObject jsonObject) { initWithJson(jsonObject); }

    public void initWithJson(JSONObject jsonObject) {
        // A null or key-less object returns at once, leaving every field at its prior value;
        // through the JSON constructor that means id, processType and cylinder_type stay 0 and all
        // holder strings stay null.
        if (jsonObject == null || jsonObject.length() == 0)
            return;
        // Cylinder data may be wrapped in "cylinderInfo" or sit at the top level
        JSONObject jsonCylinderInfo = jsonObject;
        if (jsonObject.has("cylinderInfo")) {
            // processType is only read from the wrapped form. The bare form always shows detail.
            processType = jsonObject.optInt("processType");
            // From here on the code reads keys from jsonCylinderInfo and calls optInt on it, so
            // the cylinderInfo value must be a JSON object; optJSONObject gives null otherwise.
            jsonCylinderInfo = jsonObject.optJSONObject("cylinderInfo");
        } else {
            processType = CylinderShowType.SHOW_DETEAIL.getValue();
        }
        unit_ysp50_remain_price = jsonObject.optDouble("unit_ysp50_remain_price", 0);
        // Any section below may be missing; optJSONObject then yields null, and the init methods
        // pass that null on to DataParser.getSafeString.
        id = jsonCylinderInfo.optInt("id");
        initBaseInfo(jsonCylinderInfo.optJSONObject("baseInfo"));
        initFactoryInfo(jsonCylinderInfo.optJSONObject("factoryInfo"));
        initChargeInfo(jsonCylinderInfo.optJSONObject("chargeInfo"));
        initDeliverInfo(jsonCylinderInfo.optJSONObject("deliverInfo"));
        initCheckInfo(jsonCylinderInfo.optJSONObject("checkInfo"));
    }

    /**
     * cylinder_volumn, cylinder_mass, working_pressure and design_thickness are also stored in
     * factoryInfo, and check_state in baseInfo; each copy is read from its own sub-object, so the
     * copies may differ.
     */
    private void initCheckInfo(JSONObject jsonObject) {
        checkInfo.checker_name = DataParser.getSafeString(jsonObject,"checker_name");
        checkInfo.cylinder_volumn = DataParser.getSafeString(jsonObject,"cylinder_volumn");
        checkInfo.check_station_name = DataParser.getSafeString(jsonObject,"check_station_name");
        checkInfo.inspection_date_thistime = DataParser.getSafeString(jsonObject,"inspection_date_thistime");
        checkInfo.hydrostatic_test_pressure = DataParser.getSafeString(jsonObject,"hydrostatic_test_pressure");
        checkInfo.trade_license = DataParser.getSafeString(jsonObject,"trade_license");
        checkInfo.check_state = DataParser.getSafeString(jsonObject,"check_state");
        checkInfo.airtight = DataParser.getSafeString(jsonObject,"airtight");
        checkInfo.cylinder_mass = DataParser.getSafeString(jsonObject,"cylinder_mass");
        checkInfo.inspection_date_nexttime = DataParser.getSafeString(jsonObject,"inspection_date_nexttime");
        checkInfo.working_pressure = DataParser.getSafeString(jsonObject,"working_pressure");
        checkInfo.design_thickness = DataParser.getSafeString(jsonObject,"design_thickness");
    }

    private void initDeliverInfo(JSONObject jsonObject) {
        deliverInfo.deliver_address = DataParser.getSafeString(jsonObject,"deliver_address");
        deliverInfo.deliver_date = DataParser.getSafeString(jsonObject,"deliver_date");
        deliverInfo.deliver_name = DataParser.getSafeString(jsonObject,"deliver_name");
        deliverInfo.deliver_store = DataParser.getSafeString(jsonObject,"deliver_store");
        deliverInfo.customer_phone = DataParser.getSafeString(jsonObject,"customer_phone");
        deliverInfo.customer_id_number = DataParser.getSafeString(jsonObject,"customer_id_number");
    }

    private void initChargeInfo(JSONObject jsonObject) {
        chargeInfo.charge_station_trade_number = DataParser.getSafeString(jsonObject,"charge_station_trade_number");
        chargeInfo.charge_deliver = DataParser.getSafeString(jsonObject,"charge_deliver");
        chargeInfo.charge_station = DataParser.getSafeString(jsonObject,"charge_station");
        chargeInfo.charge_time = DataParser.getSafeString(jsonObject,"charge_time");
    }

    private void initFactoryInfo(JSONObject jsonObject) {
        factoryInfo.cylinder_volumn = DataParser.getSafeString(jsonObject,"cylinder_volumn");
        factoryInfo.production_date = DataParser.getSafeString(jsonObject,"production_date");
        factoryInfo.factory_expire_date = DataParser.getSafeString(jsonObject,"factory_expire_date");
        // String form of the type within the factory section; the int cylinder_type field comes
        // from the base section instead.
        factoryInfo.cylinder_type = DataParser.getSafeString(jsonObject,"cylinder_type");
        factoryInfo.design_thickness = DataParser.getSafeString(jsonObject,"design_thickness");
        factoryInfo.charge_medium = DataParser.getSafeString(jsonObject,"charge_medium");
        factoryInfo.cylinder_mass = DataParser.getSafeString(jsonObject,"cylinder_mass");
        factoryInfo.manufacturer = DataParser.getSafeString(jsonObject,"manufacturer");
        factoryInfo.zone_inspection_agency = DataParser.getSafeString(jsonObject,"zone_inspection_agency");
        factoryInfo.factory_release_code = DataParser.getSafeString(jsonObject,"factory_release_code");
        factoryInfo.usage_year = DataParser.getSafeString(jsonObject,"usage_year");
        factoryInfo.working_pressure = DataParser.getSafeString(jsonObject,"working_pressure");
        factoryInfo.check_unit_license = DataParser.getSafeString(jsonObject,"check_unit_license");
    }

    private void initBaseInfo(JSONObject jsonObject) {
        baseInfo.property_unit = DataParser.getSafeString(jsonObject,"property_unit");
        // Only the numeric reads here check for a null section themselves; the string reads pass
        // the null straight to getSafeString.
        cylinder_type = jsonObject == null ? 0 : jsonObject.optInt("cylinder_type_int");
        baseInfo.manufacturer_code = DataParser.getSafeString(jsonObject,"manufacturer_code");
        baseInfo.cylinder_code = DataParser.getSafeString(jsonObject,"cylinder_code");
        baseInfo.check_state = DataParser.getSafeString(jsonObject,"check_state");
        baseInfo.final_operation_content = DataParser.getSafeString(jsonObject,"final_operation_content");
        baseInfo.cylinder_type = DataParser.getSafeString(jsonObject,"cylinder_type");
        baseInfo.state = DataParser.getSafeString(jsonObject,"state");
        baseInfo.is_empty = DataParser.getSafeString(jsonObject,"is_empty");
        baseInfo.username = DataParser.getSafeString(jsonObject,"username");
        // Defaults to 0 both when the section is missing and when the key is absent or not a
        // number.
        baseInfo.residual = jsonObject == null ? 0 : jsonObject.optDouble("residual",0);
    }


    public class BaseInfo implements Serializable{
        public String property_unit;
        public String manufacturer_code;
        public String cylinder_code;
        public String check_state;
        public String final_operation_content;
        public String cylinder_type;
        public String state;
        public String is_empty;
        public String username;

        public double residual;

    }

    public class FactoryInfo implements Serializable{
        public String cylinder_volumn;
        public String production_date;
        public String factory_expire_date;
        public String cylinder_type;
        public String design_thickness;
        public String charge_medium;
        public String cylinder_mass;
        public String manufacturer;
        public String zone_inspection_agency;
        public String factory_release_code;
        public String usage_year;
        public String working_pressure;
        public String check_unit_license;

    }

    public class ChargeInfo implements Serializable{
        public String charge_deliver;
        public String charge_station;
        public String charge_station_trade_number;
        public String charge_time;
    }

    public class DeliverInfo implements Serializable{
        public String customer_phone;
        public String customer_id_number;

        public String deliver_name;
        public String deliver_store;
        public String deliver_date;
        public String deliver_address;
    }

    /**
     * Holder filled by initCheckInfo; all twelve fields are strings exactly as getSafeString
     * returns them, so dates and pressures are not parsed here.
     */
    public class CheckInfo implements Serializable{
        public String  checker_name;
        public String  cylinder_volumn;
        public String  check_station_name;
        public String  inspection_date_thistime;
        public String  hydrostatic_test_pressure;
        public String  trade_license;
        public String  check_state;
        public String  airtight;
        public String  cylinder_mass;
        public String  inspection_date_nexttime;
        public String  working_pressure;
        public String  design_thickness;
    }
}
