package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile, password, deposits, compensation and own cylinders. A member's deposit log is kept in
 * "deposit_logs" (type 1 a deposit, 2 a forfeit, with the forfeited cylinder), the compensations
 * paid in "compensations"; the office's prices in "deposit_items" and "compensation_base".
 */
class AccountApi {

    static void register(final StandInServer server) {
        // The passwords come encrypted with a key whose private half isn't here: any change is taken,
        // and the answer carries the message the app shows.
        server.route("/user/updatePassword", call -> {
            throw StandInServer.fail(StandInServer.OK, "密码修改成功");
        });
        server.route("/deposit/loadDepositItemList", call -> server.list("deposit_items"));
        server.route("/deposit/loadDepositHistoryV2", call -> history(server, "deposit_logs", call));
        server.route("/cylinder/loadCompensationHistory", call -> history(server, "compensations", call));
        // residual_price: the gas left in the cylinder at the office's price a kg.
        server.route("/cylinder/loadCompensationBase", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject cylinder : own(server, call)) {
                list.put(new JSONObject(cylinder.toString()).put("residual_price",
                        cylinder.optDouble("residual", 0) * server.state.getDouble("unit_ysp50_remain_price")));
            }
            return new JSONObject().put("list", list).put("base", server.state.getJSONObject("compensation_base"));
        });
        server.route("/cylinder/compensationCylinder", call -> UserApi.requestPayment(server, call,
                new JSONObject().put("cylinder_ids", call.str("cylinderIds")), "CP", "cylinder/notify"));
        // type 2 all, 1 the empty, 0 the full cylinders the member holds, with their count and gas left.
        server.route("/cylinder/loadCylindersList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            double residual = 0;
            for (JSONObject cylinder : own(server, call)) {
                if (call.integer("type") == 2 || cylinder.optInt("is_empty") == call.integer("type")) {
                    rows.add(cylinder);
                    residual += cylinder.optDouble("residual", 0);
                }
            }
            return StandInServer.page(rows, call.integer("page"),
                    new JSONObject().put("counter", rows.size()).put("residual", residual));
        });
    }

    private static List<JSONObject> own(StandInServer server, StandInServer.Call call) throws JSONException {
        return server.where("cylinders", "holder", "member:" + call.member.getInt("member_id"));
    }

    /** One page of the member's rows of the list, the latest first. */
    private static JSONObject history(StandInServer server, String key, StandInServer.Call call) throws JSONException {
        List<JSONObject> rows = server.where(key, "member_id", call.member.getInt("member_id"));
        Collections.reverse(rows);
        return StandInServer.page(rows, call.integer("page"), null);
    }
}
