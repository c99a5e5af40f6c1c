package standin;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The histories: complaints, violations, stars, cylinders in and out, rewards, deductions, safe checks.
 * Each list holds rows of all members (field member_id), oldest first; a member reads his own, newest first.
 */
class HistoryApi {

    static void register(final StandInServer server) {
        paged(server, "/sd/history/loadCompliantHistory", "complaints");
        paged(server, "/sd/history/loadViolationHistory", "violations");
        paged(server, "/sd/history/loadRewardHistory", "rewards");
        paged(server, "/sd/history/loadCheckHistory", "checks");
        server.route("/sd/history/loadDeliverStarBaseData", call -> {
            List<JSONObject> stars = mine(server, "stars", call);
            return stars.isEmpty() ? new JSONObject() : stars.get(0);
        });
        // Deductions: type 1 退瓶奖励 (rows with add_time), 2 配送违规 and 3 充装违规 (rows with time).
        server.route("/sd/history/loadReduceHistory", call ->
                StandInServer.page(ofType(mine(server, "reductions", call), call.integer("type")), call.integer("page"), null));
        // Cylinders handed on (type 1, 转出) and taken over (type 2, 转入).
        server.route("/cylinder/loadInOutCylinders", call ->
                StandInServer.page(ofType(mine(server, "cylinder_io", call), call.integer("type")), call.integer("page"), null));
        server.route("/cylinder/searchIOCylinders", call -> {
            JSONArray found = new JSONArray();
            for (JSONObject row : mine(server, "cylinder_io", call)) {
                if ((row.optString("cylinder_code") + " " + row.optString("name") + " " + row.optString("username"))
                        .contains(call.str("keyword").trim())) {
                    found.put(row);
                }
            }
            return found;
        });
    }

    private static void paged(StandInServer server, String path, String key) {
        server.route(path, call -> StandInServer.page(mine(server, key, call), call.integer("page"), null));
    }

    /** The caller's rows of the list, newest first. */
    private static List<JSONObject> mine(StandInServer server, String key, StandInServer.Call call) {
        List<JSONObject> rows = server.where(key, "member_id", call.member.optInt("member_id"));
        Collections.reverse(rows);
        return rows;
    }

    private static List<JSONObject> ofType(List<JSONObject> rows, int type) {
        rows.removeIf(row -> row.optInt("type") != type);
        return rows;
    }
}
