package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order lists and order actions, office orders and their pushes.
 *
 * An order (or an office task, "is_admin_task":1) is one row of "orders", keyed by order_list_id,
 * with its deliverer in deliver_id and where it stands in stage: "invite" (派 to deliver_id),
 * "bid" (抢, open to every deliverer), "progress" (待处理), "completed" or "canceled". A transfer
 * is an invitation to the other deliverer that keeps the first one in transfer_from until it is
 * answered. The cylinders of an order are rows of "order_cylinders" (order_id = the order's id).
 * A safety check is kept in "checks".
 */
class OrderApi {

    static void register(final StandInServer server) {
        server.route("/deliver/order/loadInvite", call -> list(server, call, "invite", call.member.optInt("member_id")));
        server.route("/deliver/order/loadOrder", call -> list(server, call, "bid", 0));
        server.route("/deliver/order/loadProgress", call -> list(server, call, "progress", call.member.optInt("member_id")));
        server.route("/deliver/order/loadCompleted", call -> list(server, call, "completed", call.member.optInt("member_id")));
        // Gas orders of over 90 days whose cylinders are not back; the app shows payment_time as
        // the completion time there.
        server.route("/deliver/order/loadCompletedNoReturn", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : mine(server, "completed", call.member.optInt("member_id"))) {
                if (row.optInt("is_admin_task") == 0 && row.optInt("passed_date") >= 90) {
                    rows.add(new JSONObject(row.toString()).put("payment_time", row.optString("complete_time")));
                }
            }
            return StandInServer.page(rows, call.integer("page"), null);
        });
        server.route("/deliver/order/loadOrderCylinders", call -> new JSONArray(server.where("order_cylinders", "order_id", call.str("order_id"))));

        server.route("/deliver/order/accept", call -> {
            JSONObject row = order(server, call);
            if (!"bid".equals(row.optString("stage"))) {
                held(server, call, "invite", "该订单已被其他送气员接单");
            } else if (call.member.optInt("online_status") != 1) {
                throw StandInServer.fail(StandInServer.FAIL, "您当前处于收车状态，不能抢单");
            }
            if (row.has("transfer_from")) {
                tell(server, row.getInt("transfer_from"), "AcceptTransfer");
                row.remove("transfer_from");
            }
            row.put("stage", "progress").put("deliver_id", call.member.optInt("member_id"));
            return null;
        });
        server.route("/deliver/order/decline", call -> {
            JSONObject row = held(server, call, "invite", "该订单已被系统收回");
            if (row.has("transfer_from")) {
                int from = (int) row.remove("transfer_from");
                row.put("stage", "progress").put("deliver_id", from);
                tell(server, from, "DeclineTransfer");
            } else {
                openToGrab(server, row, call.member.optInt("member_id"));
            }
            return null;
        });
        server.route("/deliver/order/transferOrder", call -> {
            JSONObject row = held(server, call, "progress", "该订单不在您的待处理订单中");
            JSONObject other = server.find("members", "username", call.str("username"));
            if (other == null || other.optInt("memtype") != 1 || other == call.member) {
                throw StandInServer.fail(StandInServer.FAIL, "该手机号不是送气员账号");
            }
            row.put("stage", "invite").put("deliver_id", other.getInt("member_id"))
                    .put("transfer_from", call.member.getInt("member_id"));
            tell(server, other.getInt("member_id"), "OrderInvitation");
            return null;
        });
        server.route("/deliver/completeTask", call -> {
            complete(server, held(server, call, "progress", "该订单不在您的待处理订单中"));
            return null;
        });
        server.route("/deliver/saveCheckResult", call -> {
            JSONObject row = held(server, call, "progress", "该订单不在您的待处理订单中");
            JSONObject check = new JSONObject().put("id", server.nextId("checks", "id"))
                    .put("member_id", call.member.getInt("member_id"))
                    .put("order_list_id", row.getInt("order_list_id"))
                    .put("order_number", row.optString("order_number"))
                    .put("cylinder_type", row.optInt("product_id"))
                    .put("image_url", call.str("image").isEmpty() ? "" : server.storeImage(call.str("image")))
                    .put("signature_url", server.storeImage(call.str("signature")))
                    .put("add_time", now());
            for (String field : new String[]{"storage_environment", "hose", "pressure_regulator", "gas_interface", "cooker", "other"}) {
                check.put(field, call.str(field));
            }
            server.list("checks").put(check);
            return null;
        });

        // Going online needs a photo from a deliverer the office has not verified yet.
        server.route("/deliver/updateOnlineStatus", call -> {
            JSONObject member = call.member;
            boolean online = call.integer("status") == 1;
            if (online && member.optInt("verify_flag") != 1) {
                if (call.str("photo").isEmpty()) {
                    throw StandInServer.fail(StandInServer.FAIL, "请先拍照");
                }
                member.put("online_photo", server.storeImage(call.str("photo")));
            }
            member.put("online_status", online ? 1 : 2);
            locate(member, call);
            return StandInServer.profile(member);
        });
        server.route("/deliver/setLocation", call -> {
            locate(call.member, call);
            return null;
        });

        // The office puts an order: to the deliverer member_id (an invitation), or without one
        // open to grab. Any other parameter is a field of the order.
        server.route("/office/order/put", call -> {
            JSONObject row = new JSONObject().put("product_id", 1).put("product_num", 1).put("order_explain_mode", 0)
                    .put("reserve_time", "30").put("payment_time", now()).put("receiver_floor", 1).put("note", "")
                    .put("order_state", 1);
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                row.put(param.getKey(), param.getValue());
            }
            int id = server.nextId("orders", "id");
            row.put("id", id).put("order_list_id", server.nextId("orders", "order_list_id"))
                    .put("order_number", String.format("DD%012d", id));
            server.list("orders").put(row);
            int deliverer = row.optInt("member_id");
            row.remove("member_id");
            if (deliverer == 0) {
                openToGrab(server, row, 0);
            } else {
                row.put("stage", "invite").put("deliver_id", deliverer);
                tell(server, deliverer, "OrderInvitation");
            }
            return row;
        });
        // The system withdraws an invitation that was not answered: the order is open to grab.
        server.route("/office/order/withdraw", call -> {
            JSONObject row = order(server, call);
            tell(server, row.optInt("deliver_id"), "DeclineOrderBySystem");
            openToGrab(server, row, row.optInt("deliver_id"));
            return null;
        });
        server.route("/office/order/cancel", call -> {
            JSONObject row = order(server, call);
            row.put("stage", "canceled");
            if (row.optInt("deliver_id") == 0) {
                tellAll(server, "OrderCanceled", 0);
            } else {
                tell(server, row.optInt("deliver_id"), "OrderCanceled");
            }
            return null;
        });
        // The customer confirms that the order was delivered.
        server.route("/office/order/complete", call -> {
            complete(server, order(server, call));
            return null;
        });
    }

    /** One page of the rows in the stage; deliverer 0 for the rows of every deliverer. */
    private static JSONObject list(StandInServer server, StandInServer.Call call, String stage, int deliverer) throws JSONException {
        return StandInServer.page(mine(server, stage, deliverer), call.integer("page"), null);
    }

    private static List<JSONObject> mine(StandInServer server, String stage, int deliverer) {
        List<JSONObject> rows = server.where("orders", "stage", stage);
        rows.removeIf(row -> deliverer != 0 && row.optInt("deliver_id") != deliverer);
        return rows;
    }

    private static JSONObject order(StandInServer server, StandInServer.Call call) throws StandInServer.Reply {
        JSONObject row = server.find("orders", "order_list_id", call.integer("order_list_id"));
        if (row == null) {
            throw StandInServer.fail(StandInServer.FAIL, "订单不存在");
        }
        return row;
    }

    /** The order, when it is the caller's and in the stage; else the refusal. */
    private static JSONObject held(StandInServer server, StandInServer.Call call, String stage, String refusal) throws StandInServer.Reply {
        JSONObject row = order(server, call);
        if (!stage.equals(row.optString("stage")) || row.optInt("deliver_id") != call.member.optInt("member_id")) {
            throw StandInServer.fail(StandInServer.FAIL, refusal);
        }
        return row;
    }

    private static void openToGrab(StandInServer server, JSONObject row, int except) throws JSONException {
        row.put("stage", "bid").put("deliver_id", 0);
        tellAll(server, "OrderBid", except);
    }

    private static void complete(StandInServer server, JSONObject row) throws JSONException {
        row.put("stage", "completed").put("complete_time", now());
        tell(server, row.optInt("deliver_id"), "OrderCompleted");
    }

    private static void tell(StandInServer server, int memberId, String msgType) throws JSONException {
        server.push(memberId, new JSONObject().put("msgType", msgType));
    }

    /** Tells every deliverer but one. */
    private static void tellAll(StandInServer server, String msgType, int except) throws JSONException {
        for (JSONObject member : server.where("members", "memtype", 1)) {
            if (member.optInt("member_id") != except) {
                tell(server, member.optInt("member_id"), msgType);
            }
        }
    }

    private static void locate(JSONObject member, StandInServer.Call call) throws JSONException {
        member.put("locationx", call.number("locationx")).put("locationy", call.number("locationy"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
