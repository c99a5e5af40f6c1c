package standin;

import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.contants.enums.CylinderShowType;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cylinder scans (/qrcode) and cylinder records. Each row of "cylinders" keeps what a member's
 * list shows (id, type, cylinder_code, is_empty, residual, final_operation_date), its
 * manufacturer_code, its holder ("store:<id>", "customer:<phone>" or "member:<member_id>") and
 * the five sections of its record; baseInfo's live fields are filled in from the row when answered.
 */
class CylinderApi {
    private static final String[] TYPES = {"", "YSP-12", "YSP-15", "YSP-50"};
    /** What each move is called in the record, by processType from DELIVER_RECEIVE_CYLINDER_FROM_STORE on. */
    private static final String[] MOVES = {"充装领取", "回收", "转接", "退瓶"};

    static void register(final StandInServer server) {
        server.route("/qrcode/scanCode", call ->
                scan(server, call.member, cylinder(server, "cylinder_code", call.str("cylinder_code"))));
        server.route("/qrcode/inputFactoryCode", call ->
                scan(server, call.member, cylinder(server, "manufacturer_code", call.str("manufacturer_code"))));
        server.route("/cylinder/loadCylinderDetail", call ->
                record(server, cylinder(server, "id", call.str("cylinder_id"))));
        server.route("/qrcode/autoAcceptQrcode", call -> {
            JSONObject cylinder = cylinder(server, "cylinder_code", call.str("cylinder_code"));
            int type = processType(call.member, cylinder);
            if (type == CylinderShowType.SHOW_DETEAIL.getValue()) {
                throw StandInServer.fail(StandInServer.FAIL, "该钢瓶已在您手上");
            }
            return move(server, call, cylinder, type);
        });
        route(server, "/qrcode/chargeCylinder", CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE);
        route(server, "/qrcode/returnBoxForOrder", CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER);
        route(server, "/qrcode/receiveBoxFromDeliverToDeliver", CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER);
        route(server, "/qrcode/collectEmptyBox", CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER);
    }

    /** A move by cylinder_id, taken only while the cylinder is where the move takes it from. */
    private static void route(StandInServer server, String path, CylinderShowType type) {
        server.route(path, call -> {
            JSONObject cylinder = cylinder(server, "id", call.str("cylinder_id"));
            if (processType(call.member, cylinder) != type.getValue()) {
                throw StandInServer.fail(StandInServer.FAIL, "该钢瓶当前不能" + MOVES[type.getValue() - 4]);
            }
            return move(server, call, cylinder, type.getValue());
        });
    }

    private static JSONObject cylinder(StandInServer server, String field, String value) throws StandInServer.Reply {
        JSONObject cylinder = server.find("cylinders", field, value);
        if (cylinder == null) {
            throw StandInServer.fail(StandInServer.FAIL, "系统中没有该钢瓶");
        }
        return cylinder;
    }

    /** The move a scan offers the member, from who holds the cylinder and whether it is empty. */
    private static int processType(JSONObject member, JSONObject cylinder) {
        String holder = cylinder.optString("holder");
        if (holder.equals("member:" + member.optInt("member_id"))) {
            return CylinderShowType.SHOW_DETEAIL.getValue();
        } else if (holder.startsWith("member:")) {
            return CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER.getValue();
        } else if (holder.startsWith("customer:")) {
            return (cylinder.optInt("is_empty") == 1 ? CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER
                    : CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER).getValue();
        }
        return CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue();
    }

    private static JSONObject scan(StandInServer server, JSONObject member, JSONObject cylinder) throws JSONException {
        return new JSONObject().put("processType", processType(member, cylinder))
                .put("unit_ysp50_remain_price", server.state.getDouble("unit_ysp50_remain_price"))
                .put("cylinderInfo", record(server, cylinder));
    }

    /** The cylinder with baseInfo's type, state, place and holder's phone filled in. */
    private static JSONObject record(StandInServer server, JSONObject cylinder) throws JSONException {
        JSONObject record = new JSONObject(cylinder.toString());
        JSONObject place = place(server, cylinder);
        record.getJSONObject("baseInfo")
                .put("cylinder_type_int", cylinder.getInt("type"))
                .put("cylinder_type", TYPES[cylinder.getInt("type")])
                .put("cylinder_code", cylinder.getString("cylinder_code"))
                .put("manufacturer_code", cylinder.getString("manufacturer_code"))
                .put("is_empty", cylinder.optInt("is_empty") == 1 ? "空瓶" : "满瓶")
                .put("residual", cylinder.optDouble("residual", 0))
                .put("state", place == null ? "客户" : place.optString("name"))
                .put("username", place == null ? cylinder.getString("holder").replace("customer:", "") : place.optString("username"));
        return record;
    }

    /** The store or member row that holds the cylinder; null for a customer. */
    private static JSONObject place(StandInServer server, JSONObject cylinder) {
        String[] holder = cylinder.optString("holder").split(":");
        return holder[0].equals("member") ? server.find("members", "member_id", holder[1])
                : holder[0].equals("store") ? server.find("stores", "id", holder[1]) : null;
    }

    /**
     * Hands the cylinder to the member, if the member's deposit covers every cylinder the member
     * then holds at the office's deposit for its type.
     */
    private static JSONObject move(StandInServer server, StandInServer.Call call, JSONObject cylinder, int type)
            throws StandInServer.Reply, JSONException {
        JSONObject member = call.member;
        String holder = "member:" + member.getInt("member_id");
        JSONObject deposit = server.state.getJSONObject("deposit_per_cylinder");
        double need = deposit.getDouble(cylinder.getString("type"));
        for (JSONObject held : server.where("cylinders", "holder", holder)) {
            need += deposit.getDouble(held.getString("type"));
        }
        if (need > member.optDouble("deposit_money")) {
            throw StandInServer.fail(ErrorCode.ERR_NOT_ENOUGH_DEPOSIT.getValue(), "押金不足");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String what = MOVES[type - 4];
        if (type == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue()) {
            cylinder.put("is_empty", 0).put("residual", 0);
            cylinder.getJSONObject("chargeInfo").put("charge_station", place(server, cylinder).optString("name"))
                    .put("charge_deliver", member.optString("name")).put("charge_time", now);
        } else if (type != CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER.getValue()) {
            cylinder.put("residual", call.number("residual"));
        }
        cylinder.put("holder", holder).put("final_operation_date", now);
        cylinder.getJSONObject("baseInfo").put("final_operation_content", now + " " + member.optString("name") + " " + what);
        member.put("daily_in", member.optInt("daily_in") + 1);
        return new JSONObject().put("message", what + "成功").put("memberInfo", StandInServer.profile(member));
    }
}
