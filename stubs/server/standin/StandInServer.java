package standin;

import com.sun.net.httpserver.HttpExchange;
import com.torrato.songqi.common.contants.ErrorCode;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had: it answers the app's HTTP calls (form POST to
 * kBaseServiceUrl + uri, answer {"error","message","data"}) and holds its WebSocket
 * (kBaseSocketURL?token=…&member_id=…, pushes JSON text), from state it keeps in memory, seeded
 * from the JSON files in stubs/data. Each area of calls lives in its own *Api class.
 *
 * It cannot check passwords: the app encrypts them with a public key whose private half isn't
 * here, so a login is taken on the phone alone.
 *
 * The office side (reviews, new orders, pay-outs …) is reached through calls under /office/, which
 * a run (curl) or a test makes.
 *
 * Start: java standin.StandInServer [httpPort] [socketPort] (8080 and 8081 by default).
 */
public class StandInServer {
    public static final int OK = 0;
    public static final int FAIL = 1;

    /** A call's answer, or the error that ends it. */
    public static class Reply extends Exception {
        final int error;
        final String message;
        final Object data;

        Reply(int error, String message, Object data) {
            super(message, null, false, false);
            this.error = error;
            this.message = message;
            this.data = data;
        }
    }

    /** One HTTP call: its form fields and, where it carries a valid member_id and Token, its member. */
    public static class Call {
        public final Map<String, String> params;
        public final JSONObject member;

        Call(Map<String, String> params, JSONObject member) {
            this.params = params;
            this.member = member;
        }

        public String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public int integer(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double number(String key) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public interface Handler {
        Object handle(Call call) throws Reply, JSONException;
    }

    private final Map<String, Handler> routes = new HashMap<>();
    /** Routes any caller may use; every other route needs a logged-in member. */
    private final List<String> openRoutes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, List<WebSocket>> sockets = new HashMap<>();
    private final File dataDir;
    public JSONObject state;
    private HttpServer http;
    private WebSocketServer socket;

    public StandInServer(File dataDir) {
        this.dataDir = dataDir;
        reset();
        UserApi.register(this);
        OrderApi.register(this);
        CylinderApi.register(this);
        HistoryApi.register(this);
        AccountApi.register(this);
        StationApi.register(this);
        WithdrawApi.register(this);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        StandInServer server = new StandInServer(new File(System.getProperty("standin.data", "stubs/data")));
        server.start(httpPort, socketPort);
        System.out.println("stand-in server: http://localhost:" + server.getHttpPort() + "  ws://localhost:" + server.getSocketPort());
    }

    /** Forgets every change: the state is the seed again. */
    public synchronized void reset() {
        state = new JSONObject();
        files.clear();
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(seeds);
        try {
            for (File seed : seeds) {
                JSONObject part = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
                // A list that several files hold is joined; any other value is the last file's.
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONArray joined = state.optJSONArray(key);
                    JSONArray more = part.optJSONArray(key);
                    for (int i = 0; joined != null && more != null && i < more.length(); i++) {
                        joined.put(more.get(i));
                    }
                    if (joined == null || more == null) {
                        state.put(key, part.get(key));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad seed data in " + dataDir, e);
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        openRoutes.add(path);
    }

    public void start(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/", this::exchange);
        http.start();
        socket = new WebSocketServer(new InetSocketAddress("localhost", socketPort)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                Map<String, String> query = parseForm(handshake.getResourceDescriptor().replaceFirst("^[^?]*\\??", ""));
                synchronized (StandInServer.this) {
                    JSONObject member = memberOf(query.get("member_id"), query.get("token"));
                    if (member == null) {
                        conn.close();
                        return;
                    }
                    int id = member.optInt("member_id");
                    sockets.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(conn);
                    conn.setAttachment(id);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                synchronized (StandInServer.this) {
                    Integer id = conn.getAttachment();
                    if (id != null && sockets.containsKey(id)) {
                        sockets.get(id).remove(conn);
                    }
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        socket.setReuseAddr(true);
        socket.start();
        long until = System.currentTimeMillis() + 5000;
        // Until bound, the port is 0, or -1 once the channel is open.
        while (socket.getPort() <= 0 && System.currentTimeMillis() < until) {
            Thread.yield();
        }
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        socket.stop();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return socket.getPort();
    }

    /** True when the member has an open socket. */
    public synchronized boolean isConnected(int memberId) {
        return sockets.containsKey(memberId) && !sockets.get(memberId).isEmpty();
    }

    /**
     * Closes every socket open, as a restart would; gives how many were open. The closing is done
     * outside the lock, which the socket's own close handler takes.
     */
    public int closeSockets() {
        List<WebSocket> open = new ArrayList<>();
        synchronized (this) {
            sockets.values().forEach(open::addAll);
        }
        open.forEach(WebSocket::close);
        return open.size();
    }

    /** Sends a message to every socket of the member. */
    public synchronized void push(int memberId, JSONObject message) {
        for (WebSocket conn : sockets.getOrDefault(memberId, new ArrayList<>())) {
            if (conn.isOpen()) {
                conn.send(message.toString());
            }
        }
    }

    /** Answers a call as the HTTP front does, for the office side and for tests. */
    public synchronized JSONObject call(String path, Map<String, String> params, String token) {
        try {
            return answer(path, params, token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject answer(String path, Map<String, String> params, String token) throws JSONException {
        JSONObject answer = new JSONObject();
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                throw fail(FAIL, "没有该接口: " + path);
            }
            JSONObject member = memberOf(params.get("member_id"), token);
            if (member == null && !openRoutes.contains(path) && !path.startsWith("/office/")) {
                // A known member whose token is not the latest one has logged in on another device.
                if (find("members", "member_id", params.get("member_id")) != null) {
                    throw fail(ErrorCode.ERR_USER_LOGINED_ANOTHER_DEVICE.getValue(), "您的账号已在其他设备登录");
                }
                throw fail(FAIL, "请先登录");
            }
            Object data = handler.handle(new Call(params, member));
            answer.put("error", OK).put("message", "").put("data", data == null ? JSONObject.NULL : data);
        } catch (Reply reply) {
            answer.put("error", reply.error).put("message", reply.message)
                    .put("data", reply.data == null ? JSONObject.NULL : reply.data);
        }
        return answer;
    }

    private JSONObject memberOf(String memberId, String token) {
        JSONObject member = memberId == null ? null : find("members", "member_id", memberId);
        if (member == null || token == null || !token.equals(member.optString("token"))) {
            return null;
        }
        return member;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if ("GET".equals(exchange.getRequestMethod())) {
            synchronized (this) {
                body = files.get(path.substring(1));
            }
            type = "image/jpeg";
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else {
            Map<String, String> params = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            params.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            body = call(path, params, exchange.getRequestHeaders().getFirst("Token")).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    // ---- helpers for the *Api classes ----

    public static Reply fail(int error, String message) {
        return new Reply(error, message, null);
    }

    public static Reply fail(int error, String message, Object data) {
        return new Reply(error, message, data);
    }

    /** The array of the state under key, made when missing. */
    public JSONArray list(String key) {
        if (state.optJSONArray(key) == null) {
            try {
                state.put(key, new JSONArray());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return state.optJSONArray(key);
    }

    /** The first row of the list whose field equals value. */
    public JSONObject find(String key, String field, Object value) {
        JSONArray array = list(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            if (row != null && String.valueOf(value).equals(row.optString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the list whose field equals value, in their order. */
    public List<JSONObject> where(String key, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = list(key);
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            if (row != null && String.valueOf(value).equals(row.optString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One more than the largest value of the field in the list. */
    public int nextId(String key, String field) {
        int max = 0;
        JSONArray array = list(key);
        for (int i = 0; i < array.length(); i++) {
            max = Math.max(max, array.optJSONObject(i).optInt(field));
        }
        return max + 1;
    }

    /** One page of ten rows, from page 0, in the app's paged shape {"metainfo":…,"data":[…]}. */
    public static JSONObject page(List<JSONObject> rows, int page, JSONObject metainfo) throws JSONException {
        JSONArray data = new JSONArray();
        for (int i = page * 10; i >= 0 && i < rows.size() && i < page * 10 + 10; i++) {
            data.put(rows.get(i));
        }
        return new JSONObject().put("metainfo", metainfo == null ? new JSONObject().put("counter", rows.size()) : metainfo)
                .put("data", data);
    }

    /** The member's profile (memberInfo) as the app reads it. */
    public static JSONObject profile(JSONObject member) throws JSONException {
        JSONObject profile = new JSONObject(member.toString());
        profile.remove("token");
        return profile;
    }

    /** Pushes the member's profile, as the office does whenever it changes. */
    public void pushProfile(JSONObject member) throws JSONException {
        push(member.optInt("member_id"), new JSONObject().put("memberInfo", profile(member)));
    }

    /** Keeps an uploaded base64 JPEG and answers the path the app loads it from. */
    public synchronized String storeImage(String base64) {
        String path = "uploads/" + (files.size() + 1) + ".jpg";
        files.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

}
