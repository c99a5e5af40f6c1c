package standin;

import com.torrato.songqi.common.contants.enums.BindStatusType;
import com.torrato.songqi.common.contants.enums.DepositStatusType;
import com.torrato.songqi.common.contants.enums.PaymentType;
import com.torrato.songqi.common.contants.enums.WithdrawStatusType;
import com.torrato.songqi.common.contants.enums.WithdrawType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawals: deposit refund, gas money, delivery money and their histories. A withdrawal is taken
 * from the member's balance at once and waits in "withdrawals" (status IN_REVIEW) until the office
 * pays it out; a deposit refund is taken from deposit_money and waits in "deposit_logs" as a refund
 * request. The office keeps each member's payout account in "withdraw_accounts".
 */
class WithdrawApi {

    static void register(final StandInServer server) {
        server.route("/withdraw/deposit", call -> {
            double amount = take(call, "deposit_money", "退还金额超过当前押金");
            server.list("deposit_logs").put(new JSONObject().put("id", server.nextId("deposit_logs", "id"))
                    .put("member_id", call.member.getInt("member_id")).put("type", 1).put("amount", amount)
                    .put("status", DepositStatusType.REFUND_REQUEST.getValue())
                    .put("pay_method", PaymentType.ALIPAY.getValue()).put("pay_time", "").put("refund_time", "")
                    .put("add_time", now()).put("account", call.str("account")).put("receiver", call.str("receiver")));
            return StandInServer.profile(call.member);
        });
        // Without an account set by the office the answer is empty, and the screen refuses to ask.
        server.route("/withdraw/getWithdrawInfo", call -> account(server, call));
        server.route("/withdraw/gasMoney", call -> {
            if (account(server, call).length() == 0) {
                throw StandInServer.fail(StandInServer.FAIL, "提现账号没设置，请与管理员联系");
            }
            return withdraw(server, call, WithdrawType.DELIVER_CHARGE_REWARD, "charge_remain_amount");
        });
        // Taken from the limit that the screen shows: a deliverer bound to a station draws its gas money
        // here, anyone else the balance.
        server.route("/withdraw/deliverMoney", call -> withdraw(server, call, WithdrawType.DELIVER_REWARD,
                call.member.optInt("bind_station_status") == BindStatusType.BINDED.getValue()
                        ? "charge_remain_amount" : "balance_available"));
        // Newest first; the total is that of every row of the type and status.
        server.route("/withdraw/loadWithdrawHistory", call -> {
            List<JSONObject> rows = new ArrayList<>();
            double total = 0;
            for (JSONObject row : server.where("withdrawals", "member_id", call.member.getInt("member_id"))) {
                if (row.getInt("type") == call.integer("type") && row.getInt("status") == call.integer("status")) {
                    rows.add(0, row);
                    total += row.getDouble("amount");
                }
            }
            return StandInServer.page(rows, call.integer("page"),
                    new JSONObject().put("counter", rows.size()).put("total", total));
        });
        // The office pays a withdrawal out by its id.
        server.route("/office/payWithdrawal", call -> {
            JSONObject row = server.find("withdrawals", "id", call.str("id"));
            if (row == null || row.getInt("status") != WithdrawStatusType.IN_REVIEW.getValue()) {
                throw StandInServer.fail(StandInServer.FAIL, "没有待支付的该提现申请");
            }
            return row.put("status", WithdrawStatusType.ACCEPT.getValue());
        });
    }

    private static JSONObject account(StandInServer server, StandInServer.Call call) {
        JSONObject account = server.find("withdraw_accounts", "member_id", call.member.optInt("member_id"));
        return account == null ? new JSONObject() : account;
    }

    /** Takes the amount asked from the member's balance under key, which must cover it. */
    private static double take(StandInServer.Call call, String key, String tooMuch)
            throws StandInServer.Reply, JSONException {
        double amount = call.number("amount");
        if (amount <= 0) {
            throw StandInServer.fail(StandInServer.FAIL, "请输入正确的金额");
        }
        if (amount > call.member.optDouble(key, 0)) {
            throw StandInServer.fail(StandInServer.FAIL, tooMuch);
        }
        call.member.put(key, call.member.optDouble(key, 0) - amount);
        return amount;
    }

    /** A withdrawal from the balance under key, to the member's payout account; answers the profile. */
    private static JSONObject withdraw(StandInServer server, StandInServer.Call call, WithdrawType type, String key)
            throws StandInServer.Reply, JSONException {
        double amount = take(call, key, "提现金额超过可提现金额");
        int id = server.nextId("withdrawals", "id");
        JSONObject account = account(server, call);
        server.list("withdrawals").put(new JSONObject().put("id", id).put("member_id", call.member.getInt("member_id"))
                .put("type", type.getValue()).put("status", WithdrawStatusType.IN_REVIEW.getValue())
                .put("amount", amount).put("add_time", now()).put("withdraw_no", String.format("TX%08d", id))
                .put("account", account.optString("account")).put("bank_name", account.optString("bank_name")));
        return StandInServer.profile(call.member);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
