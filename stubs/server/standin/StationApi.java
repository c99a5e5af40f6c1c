package standin;

import com.torrato.songqi.common.contants.enums.BindStatusType;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gas-station binding, price, monthly figures, quality reports, charge violations.
 * State: "stations" {id, area_id, name}; the member's station_id, station_name,
 * bind_station_status and station_price; "station_prices" {station_id, price, effect_time,
 * review_status}; "station_charges" {station_id, time, amount}, one row a filled cylinder;
 * "quality_reports" {member_id, quality_image, add_time}. Charge violations are the type 3
 * "reductions", which HistoryApi serves.
 */
class StationApi {

    static void register(final StandInServer server) {
        // A pending or approved binding, or else the stations of the member's area.
        server.route("/deliver/setting/loadStationList", call -> {
            JSONObject member = call.member;
            JSONObject area = server.find("areas", "id", member.optInt("area_id"));
            String areaName = area != null ? area.optString("name")
                    : server.find("organs", "id", member.optInt("area_id")).optString("org_name");
            int status = member.optInt("bind_station_status");
            if (status == BindStatusType.REQUEST.getValue() || status == BindStatusType.BINDED.getValue()) {
                return new JSONObject().put("bindInfo", new JSONObject().put("bind_station_status", status)
                        .put("area_name", areaName).put("station_name", member.optString("station_name")));
            }
            return new JSONObject().put("area_name", areaName)
                    .put("stationList", new JSONArray(server.where("stations", "area_id", member.optInt("area_id"))));
        });
        server.route("/deliver/setting/bindStation", call -> {
            JSONObject station = server.find("stations", "id", call.integer("station_id"));
            if (station == null) {
                throw StandInServer.fail(StandInServer.FAIL, "该气站不存在");
            }
            call.member.put("station_id", station.getInt("id")).put("station_name", station.getString("name"))
                    .put("bind_station_status", BindStatusType.REQUEST.getValue());
            return null;
        });
        // The office approves the member's binding request.
        server.route("/office/approveStationBind", call -> {
            JSONObject member = server.find("members", "member_id", call.integer("member_id"));
            if (member == null || member.optInt("bind_station_status") != BindStatusType.REQUEST.getValue()) {
                throw StandInServer.fail(StandInServer.FAIL, "没有待审核的绑定申请");
            }
            List<JSONObject> prices = prices(server, member.getInt("station_id"));
            member.put("bind_station_status", BindStatusType.BINDED.getValue())
                    .put("station_price", prices.isEmpty() ? 0 : prices.get(0).getDouble("price"));
            server.pushProfile(member);
            return null;
        });

        server.route("/sd/history/loadStationPriceHistory", call ->
                StandInServer.page(prices(server, call.member.optInt("station_id")), call.integer("page"), null));
        server.route("/deliver/setting/provideStationPrice", call -> {
            if (call.member.optInt("bind_station_status") != BindStatusType.BINDED.getValue()
                    || call.member.optInt("station_id") != call.integer("station_id")) {
                throw StandInServer.fail(StandInServer.FAIL, "您还没与该气站绑定");
            }
            server.list("station_prices").put(new JSONObject().put("station_id", call.integer("station_id"))
                    .put("price", call.number("price")).put("review_status", ReviewStatusType.IN_REVIEW.getValue()));
            return null;
        });
        // The office approves the station's latest price request: it takes effect now for the
        // station's deliverers.
        server.route("/office/approveStationPrice", call -> {
            List<JSONObject> rows = server.where("station_prices", "station_id", call.integer("station_id"));
            JSONObject request = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            if (request == null || request.optInt("review_status") != ReviewStatusType.IN_REVIEW.getValue()) {
                throw StandInServer.fail(StandInServer.FAIL, "没有待审核的单价申请");
            }
            request.put("review_status", ReviewStatusType.ACCEPT.getValue()).put("effect_time", now());
            for (JSONObject member : server.where("members", "station_id", call.integer("station_id"))) {
                if (member.optInt("bind_station_status") == BindStatusType.BINDED.getValue()) {
                    server.pushProfile(member.put("station_price", request.getDouble("price")));
                }
            }
            return null;
        });

        // One row a day of the month with charges: the cylinders filled and their amount.
        server.route("/sd/history/loadChargeGasStatistics", call -> {
            String month = String.format("%04d-%02d", call.integer("year"), call.integer("month"));
            Map<String, JSONObject> days = new LinkedHashMap<>();
            for (JSONObject charge : server.where("station_charges", "station_id", call.member.optInt("station_id"))) {
                String day = charge.getString("time").substring(0, 10);
                if (day.startsWith(month)) {
                    JSONObject row = days.computeIfAbsent(day, k -> new JSONObject());
                    row.put("charge_date", day).put("cnt", row.optInt("cnt") + 1)
                            .put("amount", row.optDouble("amount", 0) + charge.getDouble("amount"));
                }
            }
            return new JSONArray(days.values());
        });

        server.route("/deliver/setting/loadLastQualityReport", call -> {
            List<JSONObject> reports = reports(server, call.member);
            return reports.isEmpty() ? new JSONObject() : reports.get(0);
        });
        server.route("/deliver/setting/loadQualityReport", call ->
                StandInServer.page(reports(server, call.member), call.integer("page"), null));
        server.route("/deliver/setting/uploadQualityReport", call -> {
            server.list("quality_reports").put(new JSONObject().put("member_id", call.member.getInt("member_id"))
                    .put("quality_image", server.storeImage(call.str("quality_image"))).put("add_time", now()));
            return null;
        });
    }

    /** The station's approved prices, newest first. */
    private static List<JSONObject> prices(StandInServer server, int stationId) {
        List<JSONObject> prices = server.where("station_prices", "review_status", ReviewStatusType.ACCEPT.getValue());
        prices.removeIf(row -> row.optInt("station_id") != stationId);
        Collections.reverse(prices);
        return prices;
    }

    /** The member's quality reports, newest first. */
    private static List<JSONObject> reports(StandInServer server, JSONObject member) {
        List<JSONObject> reports = server.where("quality_reports", "member_id", member.optInt("member_id"));
        Collections.reverse(reports);
        return reports;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
