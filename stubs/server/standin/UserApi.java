package standin;

import com.torrato.songqi.common.contants.ErrorCode;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in calls: version check, login, session restore.
 */
class UserApi {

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
            member.put("token", UUID.randomUUID().toString());
            return main(server, member).put("token", member.getString("token"));
        });
        server.route("/user/loadMain", call -> main(server, call.member));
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
}
