package standin;

import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;

import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in and sign-up calls: version check, login, session restore, SMS codes, registration,
 * password reset, the profile for review and its images, the rule texts, the registration and
 * cylinder deposit payments; and the office's review of a profile.
 */
class UserApi {
    private static final String[] DEPOSIT_COUNTS = {"cylinder_ysp12_num", "cylinder_ysp15_num", "cylinder_ysp50_num",
            "first_deposit_ysp12", "first_deposit_ysp15", "first_deposit_ysp50"};

    static void register(final StandInServer server) {
        server.openRoute("/user/checkVersion", call -> {
            checkVersion(server, call);
            return null;
        });
        server.openRoute("/user/login", call -> {
            checkVersion(server, call);
            JSONObject member = server.find("members", "username", call.str("phone"));
            if (member == null) {
                throw StandInServer.fail(StandInServer.FAIL, "该手机号还没有注册");
            }
            return logIn(server, member);
        });
        server.route("/user/loadMain", call -> main(server, call.member));
        server.openRoute("/main/loadRuleContent", call -> server.find("rules", "ruletype", call.str("ruletype")));
        server.openRoute("/user/sendCodeForSignup", call -> {
            if (server.find("members", "username", call.str("phone")) != null) {
                throw StandInServer.fail(StandInServer.FAIL, "该手机号已注册");
            }
            return sendCode(server, call.str("phone"));
        });
        server.openRoute("/user/sendCode", call -> {
            if (server.find("members", "username", call.str("phone")) == null) {
                throw StandInServer.fail(StandInServer.FAIL, "该手机号还没有注册");
            }
            return sendCode(server, call.str("phone"));
        });
        server.openRoute("/deliver/register", call -> {
            if (server.find("members", "username", call.str("username")) != null) {
                throw StandInServer.fail(StandInServer.FAIL, "该手机号已注册");
            }
            checkCode(server, call.str("username"), call.str("code"));
            JSONObject member = new JSONObject(server.state.getJSONObject("newMember").toString())
                    .put("member_id", server.nextId("members", "member_id")).put("username", call.str("username"))
                    .put("name", call.str("name")).put("carnum", call.str("carnum")).put("memtype", call.integer("memtype"));
            server.list("members").put(member);
            return logIn(server, member);
        });
        // The password comes encrypted with a key whose private half isn't here: only the code is checked.
        server.openRoute("/user/resetPassword", call -> {
            checkCode(server, call.str("phone"), call.str("code"));
            return null;
        });
        // The image is kept under its type in the profile; completeProfile sends no image fields.
        server.route("/main/uploadImage", call -> {
            String path = server.storeImage(call.str("image"));
            call.member.put(call.str("type"), path);
            return new JSONObject().put("url", path);
        });
        server.route("/deliver/completeProfile", call -> {
            call.member.put("area_id", call.integer("area_id")).put("store_id", call.integer("store_id"))
                    .put("kind", call.integer("kind")).put("identity_number", call.str("identify_num"))
                    .put("review_status", ReviewStatusType.IN_REVIEW.getValue());
            return StandInServer.profile(call.member);
        });
        server.route("/deposit/requestDeposit", call -> {
            JSONObject payment = new JSONObject();
            for (String key : DEPOSIT_COUNTS) {
                payment.put(key, call.integer(key));
            }
            return requestPayment(server, call, payment, "DP", "deposit/notify");
        });
        // The office decides a review (review_status ACCEPT 0 or DECLINE 2) and pushes the profile.
        server.route("/office/review", call -> {
            JSONObject member = server.find("members", "member_id", call.str("member_id"));
            if (member == null) {
                throw StandInServer.fail(StandInServer.FAIL, "没有该配送员");
            }
            server.pushProfile(member.put("review_status", call.integer("review_status")));
            return StandInServer.profile(member);
        });
    }

    /**
     * Keeps the payment of the call's method and amount, unpaid, and answers its pay_sn. A payment
     * waits for the payment gateway's notice, which the payment stand-ins never send.
     */
    static JSONObject requestPayment(StandInServer server, StandInServer.Call call, JSONObject payment, String prefix,
                                     String notifyUrl) throws JSONException {
        int id = server.nextId("payments", "id");
        payment.put("id", id).put("pay_sn", String.format("%s%08d", prefix, id))
                .put("member_id", call.member.getInt("member_id")).put("pay_method", call.integer("pay_method"))
                .put("amount", call.number("amount")).put("paid", false);
        server.list("payments").put(payment);
        return new JSONObject().put("pay_sn", payment.getString("pay_sn")).put("notify_url", notifyUrl);
    }

    /** An app older than the office's version gets the update link. */
    static void checkVersion(StandInServer server, StandInServer.Call call) throws StandInServer.Reply, JSONException {
        JSONObject version = server.state.getJSONObject("version");
        if (call.integer("version_code") < version.getInt("version_code")) {
            throw StandInServer.fail(ErrorCode.ERR_SYS_VERSION_DIFFERENT.getValue(), "请更新到最新版本",
                    new JSONObject().put("link", version.getString("link")));
        }
    }

    /** The answer of login, register and loadMain: the profile and the area, store and organ lists. */
    static JSONObject main(StandInServer server, JSONObject member) throws JSONException {
        return new JSONObject()
                .put("memberInfo", StandInServer.profile(member))
                .put("areaList", server.list("areas"))
                .put("storeList", server.list("stores"))
                .put("organList", server.list("organs"));
    }

    /** A new token for the member, which ends the session of any other device. */
    private static JSONObject logIn(StandInServer server, JSONObject member) throws JSONException {
        member.put("token", UUID.randomUUID().toString());
        return main(server, member).put("token", member.getString("token"));
    }

    /** Keeps a new code for the phone and writes it to the log, where the SMS gateway would send it. */
    private static Object sendCode(StandInServer server, String phone) throws JSONException {
        JSONObject row = server.find("codes", "phone", phone);
        if (row == null) {
            server.list("codes").put(row = new JSONObject().put("phone", phone));
        }
        row.put("code", String.format("%06d", new Random().nextInt(1000000)));
        System.out.println("短信验证码 " + phone + ": " + row.getString("code"));
        return null;
    }

    /** A code is good once, for the phone it was sent to. */
    private static void checkCode(StandInServer server, String phone, String code) throws StandInServer.Reply {
        JSONObject row = server.find("codes", "phone", phone);
        if (row == null || !code.equals(row.optString("code", null))) {
            throw StandInServer.fail(ErrorCode.ERR_USER_INVALID_VERIFY_CODE.getValue(), "验证码错误");
        }
        row.remove("code");
    }
}
