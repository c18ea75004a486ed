/*
 * Stand-in for the game server's game/forceSdk/* endpoints used by com.m3839.sdk.auxs and app.envcheck:
 * config, pages and qq key per game id, the environment-check app lists and the gift codes, all from
 * stubs/data/auxs.json. Each gift code is redeemable once. Activation is a licence: this stand-in never
 * reports a device as activated and refuses every activation code.
 */
package stubs;

import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AuxsStub {

    private AuxsStub() {
    }

    public static void register(StubServer s) throws Exception {
        JSONObject games = StubServer.readJson("auxs.json").getJSONObject("games");
        Set<String> used = ConcurrentHashMap.newKeySet();
        s.route("game/forceSdk/config", (req, res) -> answerGame(games, req, res, "config", "ok"));
        s.route("game/forceSdk/pageTurn", (req, res) -> answerGame(games, req, res, "pages", ""));
        s.route("game/forceSdk/getCheckConfig", (req, res) -> answerGame(games, req, res, "envCheck", ""));
        // 113 would mean "activated"; never answered
        s.route("game/forceSdk/check", (req, res) -> res.result(112, "设备未激活", null));
        s.route("game/forceSdk/checkCode", (req, res) -> {
            if (!"2".equals(req.param("type"))) {
                res.result(116, "激活码无效", null);
                return;
            }
            JSONObject game = games.optJSONObject(String.valueOf(req.param("gameId")));
            String code = String.valueOf(req.param("code"));
            String name = game == null ? "" : game.getJSONObject("giftCodes").optString(code);
            if (name.isEmpty()) {
                res.result(114, "礼包码不存在", null);
            } else if (!used.add(req.param("gameId") + "/" + code)) {
                res.result(115, "礼包码已被使用", null);
            } else {
                res.result(100, "兑换成功", new JSONObject().put("giftbag_name", name));
            }
        });
    }

    /** Answers the game's entry under key, or 2001 for a game that auxs.json does not hold. */
    private static void answerGame(JSONObject games, StubServer.Request req, StubServer.Response res,
                                   String key, String msg) throws Exception {
        JSONObject game = games.optJSONObject(String.valueOf(req.param("gameId")));
        if (game == null) {
            res.result(2001, "游戏不存在", null);
        } else {
            res.result(1000, msg, game.getJSONObject(key));
        }
    }
}
