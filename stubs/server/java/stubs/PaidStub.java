/*
 * Stand-in for the paid-version servers: the anti-addiction notice (cdn/android/game-fcm-1546.htm, from
 * stubs/data/paid_notice.json) and the licence server (devsdk.php). The licence
 * stand-in ALWAYS refuses: every account gets code 103 (not purchased, anti flag on), encoded with
 * the private key in stubs/data/paid_private.key. The game's publicKey for start is
 * stubs/data/paid_public.key.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public final class PaidStub {

    public static void register(StubServer s) {
        s.route("cdn/android/game-fcm-1546.htm", (req, res) -> res.json(StubServer.readJson("paid_notice.json")));
        s.route("kuaibao/android/devsdk.php", (req, res) -> {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.getDecoder().decode(Files.readAllBytes(StubServer.dataFile("paid_private.key").toPath()))));
            // content is "id|type|token|sha1|timestamp"; one encoded with another key leaves them empty
            String[] f = {"", "", "", "", ""};
            try {
                byte[] plain = rsa(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(req.param("content")), 256);
                f = (new String(plain, StandardCharsets.UTF_8) + "|||||").split("\\|", -1);
            } catch (Exception notOurs) {
                // answered with the account left empty
            }
            String reply = "103|" + f[0] + "|" + f[3] + "|" + f[4] + "||1|1";
            res.text(Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key, reply.getBytes(StandardCharsets.UTF_8), 245)));
        });
    }

    private static byte[] rsa(int mode, Key key, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }
}
