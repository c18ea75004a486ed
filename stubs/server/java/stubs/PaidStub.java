/*
 * Stand-in for the paid-version servers: the anti-addiction notice (cdn/android/game-fcm-1546.htm, from
 * stubs/data/paid_notice.json) and the licence server (devsdk.php). The licence
 * stand-in ALWAYS refuses: every account gets code 103 (not purchased, anti flag on), encoded with
 * the private key in stubs/data/paid_private.key. The game's publicKey for start is
 * stubs/data/paid_public.key.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;

public final class PaidStub {
    private static final String KEY = "paid_private.key";

    public static void register(StubServer s) {
        s.route("cdn/android/game-fcm-1546.htm", (req, res) -> res.json(StubServer.readJson("paid_notice.json")));
        s.route("kuaibao/android/devsdk.php", (req, res) -> {
            // content is "id|type|token|sha1|timestamp"; one encoded with another key leaves them empty
            String[] f = {"", "", "", "", ""};
            try {
                byte[] plain = StubServer.rsa(Cipher.DECRYPT_MODE, KEY, Base64.getDecoder().decode(req.param("content")));
                f = (new String(plain, StandardCharsets.UTF_8) + "|||||").split("\\|", -1);
            } catch (Exception notOurs) {
                // answered with the account left empty
            }
            String reply = "103|" + f[0] + "|" + f[3] + "|" + f[4] + "||1|1";
            res.text(Base64.getEncoder().encodeToString(StubServer.rsa(Cipher.ENCRYPT_MODE, KEY, reply.getBytes(StandardCharsets.UTF_8))));
        });
    }
}
