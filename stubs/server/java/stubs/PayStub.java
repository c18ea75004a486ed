/*
 * Stand-in for the pay server: the config (pay/config, channels from stubs/data/pay.json), orders
 * (pay/order; a player listed in "minors" gets a limited order, code 1001, one in "expired" an auth
 * failure, 2003), the order query (pay/query, ALWAYS unpaid), and pay/notify and pay/log, which are
 * only recorded. Billing is not rebuilt: no order is ever paid. A WeChat H5 order's page is an
 * address on this server that nothing serves.
 */
package stubs;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayStub {

    /** The config's reply code; a test's own call may set another. */
    public static volatile int configCode = 1000;

    private static final AtomicInteger orders = new AtomicInteger();

    public static void register(StubServer s) {
        JSONObject data = StubServer.readJson("pay.json");
        s.route("pay/config", (req, res) -> res.result(configCode, configCode == 1000 ? "ok" : "config refused",
                configCode == 1000 ? data.getJSONObject("config") : null));
        s.route("pay/order", (req, res) -> {
            String userId = new String(Base64.getDecoder().decode(req.header("KBU")), StandardCharsets.UTF_8);
            String orderId = "P" + orders.incrementAndGet();
            if (data.getJSONArray("expired").toString().contains("\"" + userId + "\"")) {
                res.result(2003, "login expired", null);
                return;
            }
            if (data.getJSONArray("minors").toString().contains("\"" + userId + "\"")) {
                res.result(1001, "limited", new JSONObject(data.getJSONObject("limit").toString()).put("orderId", orderId));
                return;
            }
            JSONObject body = new JSONObject().put("payString", data.getString("payString"))
                    .put("payUrl", "http://" + req.header("Host") + "/pay/h5/" + orderId);
            res.result(1000, "ok", new JSONObject().put("orderId", orderId)
                    .put("channel", req.param("channel")).put("body", body));
        });
        s.route("pay/query", (req, res) -> res.result(data.getJSONObject("unpaid").getInt("code"),
                data.getJSONObject("unpaid").getString("msg"), null));
        s.route("pay/notify", (req, res) -> res.result(1000, "ok", null));
        s.route("pay/log", (req, res) -> res.result(1000, "ok", null));
    }
}
