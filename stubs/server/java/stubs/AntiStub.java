/*
 * Stand-in for the anti-addiction server (hykb/heartbeat). Players come from stubs/data/anti.json: an
 * adult plays freely; a minor has a daily allowance that the seconds reported by each heartbeat use up,
 * then a cool-down, after which a new allowance starts. Tokens are issued per session; an unknown token
 * answers 401, the token of an older session 402, a bad signature 403. Error reports (hykb/report) are
 * accepted and ignored.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AntiStub {

    /** While set the heartbeat fails with HTTP 503 (a test's own call). */
    public static volatile boolean outage;

    private static JSONObject config;
    private static final Map<String, Player> players = new ConcurrentHashMap<>();
    private static final Map<String, Player> tokens = new ConcurrentHashMap<>();

    private static final class Player {
        final JSONObject data;
        boolean realName;
        long used;
        long lastDuration;
        long banUntil;
        String token;

        Player(JSONObject data) {
            this.data = data;
            this.realName = data.optBoolean("realName");
            this.used = data.optLong("used");
        }
    }

    public static void register(StubServer server) throws Exception {
        reset();
        server.route("hykb/heartbeat", AntiStub::heartbeat);
        server.route("hykb/report", (req, res) -> answer(res, 100, "ok", null));
    }

    /** Back to the data file: players as listed, no sessions, no outage. */
    public static synchronized void reset() throws Exception {
        config = StubServer.readJson("anti.json");
        players.clear();
        tokens.clear();
        outage = false;
        JSONArray list = config.getJSONArray("players");
        for (int i = 0; i < list.length(); i++) {
            players.put(list.getJSONObject(i).getString("uid"), new Player(list.getJSONObject(i)));
        }
    }

    /** The game box app's part of real-name verification: the player is now verified. */
    public static void verifyRealName(String uid) {
        players.get(uid).realName = true;
    }

    private static synchronized void heartbeat(StubServer.Request req, StubServer.Response res) throws Exception {
        if (outage) {
            res.status = 503;
            return;
        }
        if (!signed(req)) {
            answer(res, 403, "签名错误", null);
            return;
        }
        String token = req.param("token");
        long duration = Long.parseLong(req.param("duration"));
        boolean fresh = token == null || token.isEmpty() || "null".equals(token);
        Player player;
        if (fresh) {
            player = players.get(req.param("uid"));
            if (player == null) {
                answer(res, 401, "用户不存在", null);
                return;
            }
            player.token = UUID.randomUUID().toString();
            tokens.put(player.token, player);
            player.lastDuration = duration;
        } else {
            player = tokens.get(token);
            if (player == null) {
                answer(res, 401, "token无效", null);
                return;
            }
            if (!token.equals(player.token)) {
                answer(res, 402, "token已过期", null);
                return;
            }
            player.used += Math.max(0, duration - player.lastDuration);
            player.lastDuration = duration;
        }
        JSONObject result = new JSONObject().put("userId", player.data.getString("uid")).put("token", player.token);
        JSONObject popups = config.getJSONObject("popups");
        if (player.data.optBoolean("adult")) {
            answer(res, 100, "成年用户", result);
            return;
        }
        if (!player.realName) {
            answer(res, 203, "未实名", result.put("popInfos", new JSONArray().put(popups.getJSONObject("realName"))));
            return;
        }
        long now = System.currentTimeMillis();
        long allowance = player.data.getLong("allowance");
        int code = fresh ? 200 : 201;
        JSONObject popup = null;
        if (player.banUntil > 0 && now >= player.banUntil) {
            // the cool-down is over: a new allowance
            player.banUntil = 0;
            player.used = 0;
            code = 202;
            popup = popups.getJSONObject("playable");
        }
        if (player.banUntil == 0 && player.used >= allowance) {
            player.banUntil = now + player.data.getLong("coolDown") * 1000;
        }
        if (player.banUntil > 0) {
            JSONObject ban = new JSONObject(popups.getJSONObject("ban").toString())
                    .put("countdownSeconds", (player.banUntil - now + 999) / 1000);
            answer(res, 203, "今日时长已用完", result.put("popInfos", new JSONArray().put(ban)));
            return;
        }
        long remaining = allowance - player.used;
        JSONArray popInfos = new JSONArray();
        if (popup != null) {
            popInfos.put(new JSONObject(popup.toString().replace("%remain%", String.valueOf(remaining / 60))));
        }
        JSONArray tasks = new JSONArray();
        JSONArray all = popups.getJSONArray("tasks");
        for (int i = 0; code != 201 && i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("triggerTime") < remaining) {
                tasks.put(all.getJSONObject(i));
            }
        }
        answer(res, code, "未成年用户", result.put("interval", config.getInt("interval"))
                .put("remainingTime", remaining).put("popInfos", popInfos).put("tasks", tasks));
    }

    /** SignUtil's rule over the signed headers: md5("k=v&...&key=" + key), keys ascending. */
    private static boolean signed(StubServer.Request req) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"KBU", "packageName", "sdkVersion"}) {
            if (req.header(key) != null) {
                text.append(key).append('=').append(req.header(key)).append('&');
            }
        }
        return StubServer.md5((text + "key=YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8)).equals(req.header("sign"));
    }

    private static void answer(StubServer.Response res, int code, String message, JSONObject result) throws Exception {
        JSONObject json = new JSONObject().put("code", code).put("message", message);
        if (result != null) {
            json.put("result", result);
        }
        res.json(json);
    }
}
