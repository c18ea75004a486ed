/*
 * Stand-in for the TapRTC backend (rtc/v1/*), which cannot be had. It answers from the request and
 * stubs/data/rtc.json: the voice engine's app id, an open id per user, the room authority it accepts
 * and the room token it issues. The SDK builds https URLs to a bare host, so besides the StubServer
 * routes this also serves HTTPS on 127.0.0.1:443 with the self-signed stubs/rtc-localhost.p12
 * (localhost / 127.0.0.1, password changeit), which the tests trust.
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Iterator;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class RtcStub {
    public static final String KEYSTORE = "rtc-localhost.p12";
    public static final String PASSWORD = "changeit";

    public static void register(StubServer s) {
        s.route("rtc/v1/sdkAppId", (req, res) -> {
            JSONObject data = StubServer.readJson("rtc.json");
            String openId = data.getJSONObject("users").optString(req.param("userId"), null);
            if (openId == null) {
                res.status = 404;
                return;
            }
            res.json(new JSONObject().put("providerId", data.getString("sdkAppId")).put("userId", openId));
        });
        s.route("rtc/v1/room/token", (req, res) -> {
            JSONObject data = StubServer.readJson("rtc.json");
            if (!data.getJSONObject("users").has(req.param("userId"))
                    || !data.getString("authority").equals(req.param("authBuffer"))) {
                res.status = 403;
                return;
            }
            String token = java.util.Base64.getEncoder().encodeToString(data.getString("roomToken").getBytes("UTF-8"));
            res.json(new JSONObject().put("authBuffer", token).put("roomId", req.param("roomId")));
        });
        s.route("rtc/v1/room/convertUser", (req, res) -> {
            JSONObject users = StubServer.readJson("rtc.json").getJSONObject("users");
            for (Iterator<String> it = users.keys(); it.hasNext(); ) {
                String userId = it.next();
                if (users.getString(userId).equals(req.param("userId"))) {
                    res.contentType = "text/plain; charset=utf-8";
                    res.text(userId);
                    return;
                }
            }
            res.status = 404;
        });
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubs.dir", "stubs") + "/" + KEYSTORE)) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", s::dispatch);
            https.start();
        } catch (java.net.BindException e) {
            // port 443 is served already (by another stand-in in this machine)
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
