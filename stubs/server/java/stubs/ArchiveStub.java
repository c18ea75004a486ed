/*
 * Stand-in for the cloud-save server (app.archive). It is NOT the real backend: it keeps saves in memory
 * per game id (header PKGGID), user (header KBU, Base64 of the id) and index, and answers with what was
 * stored.
 * v1 (gamebox/archive/list, read, save): the form fields are secret (a 16-character key, RSA-encrypted
 * with stubs/data/archive_public.key) and content (the JSON payload, AES/CBC with that key, the IV the
 * first 16 bytes of the shared key); list and read answer data {secret, content} the same way, the
 * fresh key encrypted with stubs/data/archive_private.key. register points the SDK's key setting (the
 * system property sdk.archive.rsa.key) at the public half, as StubServer.start does the base address.
 * v2 (v2/list, v2/read, v2/md5, multipart v2/save) is plain; v2/read gives the file's URL (v2/file).
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ArchiveStub {

    private static final String DES_KEY = "YOUR_ARCHIVE_DES_KEY";
    /** "v1|gid|user" or "v2|gid|user" -> index -> the stored save. */
    private static final Map<String, Map<Integer, JSONObject>> SAVES = new ConcurrentHashMap<>();
    /** v2 file contents by md5. */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void register(StubServer s) throws Exception {
        System.setProperty("sdk.archive.rsa.key",
                new String(Files.readAllBytes(StubServer.dataFile("archive_public.key").toPath()), StandardCharsets.UTF_8));
        s.route("gamebox/archive/save", (req, res) -> {
            JSONObject p = open(req);
            JSONObject save = new JSONObject().put("index", p.getInt("index")).put("title", p.optString("title"))
                    .put("data", p.optString("data")).put("ext", p.optString("ext")).put("updateTime", now());
            slots(req, "v1").put(save.getInt("index"), save);
            res.result(1000, "ok", null);
        });
        s.route("gamebox/archive/read", (req, res) -> {
            JSONObject save = slots(req, "v1").get(open(req).getInt("index"));
            res.result(save == null ? 20004 : 1000, save == null ? "no archive" : "ok", save == null ? null : seal(save.toString()));
        });
        s.route("gamebox/archive/list", (req, res) ->
                res.result(1000, "ok", seal(new JSONArray(slots(req, "v1").values()).toString())));

        s.route("v2/save", (req, res) -> {
            Map<String, byte[]> form = multipart(req);
            byte[] file = form.get("file");
            String md5 = StubServer.md5(file);
            FILES.put(md5, file);
            int index = Integer.parseInt(new String(form.get("index"), StandardCharsets.UTF_8));
            slots(req, "v2").put(index, new JSONObject().put("index", index)
                    .put("title", new String(form.get("title"), StandardCharsets.UTF_8))
                    .put("file", s.baseUrl() + "v2/file?md5=" + md5).put("md5file", md5).put("updateTime", now()));
            res.result(1000, "ok", null);
        });
        s.route("v2/list", (req, res) -> res.result(1000, "ok", new JSONArray(slots(req, "v2").values())));
        s.route("v2/read", (req, res) -> {
            JSONObject save = slots(req, "v2").get(Integer.valueOf(req.param("index")));
            res.result(save == null ? 20004 : 1000, save == null ? "no archive" : "ok", save);
        });
        // an empty slot has md5file "", so a first save uploads
        s.route("v2/md5", (req, res) -> {
            JSONObject save = slots(req, "v2").get(Integer.valueOf(req.param("index")));
            res.result(1000, "ok", new JSONObject().put("md5file", save == null ? "" : save.getString("md5file")));
        });
        s.route("v2/file", (req, res) -> {
            byte[] file = FILES.get(req.param("md5"));
            if (file == null) {
                res.status = 404;
                return;
            }
            res.contentType = "application/octet-stream";
            res.body = file;
        });
    }

    private static Map<Integer, JSONObject> slots(StubServer.Request req, String generation) {
        String kbu = req.header("KBU");
        String user = kbu == null ? "" : new String(Base64.getDecoder().decode(kbu), StandardCharsets.UTF_8);
        return SAVES.computeIfAbsent(generation + "|" + req.header("PKGGID") + "|" + user, k -> new ConcurrentSkipListMap<>());
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The v1 request payload. */
    private static JSONObject open(StubServer.Request req) throws Exception {
        String key = new String(StubServer.rsa(Cipher.DECRYPT_MODE, "archive_private.key",
                Base64.getDecoder().decode(req.param("secret"))), StandardCharsets.UTF_8);
        byte[] payload = aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(req.param("content")));
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    /** A v1 answer's data: a fresh key encrypted with the private half, and the text encrypted with it. */
    private static JSONObject seal(String text) throws Exception {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return new JSONObject()
                .put("secret", Base64.getEncoder().encodeToString(
                        StubServer.rsa(Cipher.ENCRYPT_MODE, "archive_private.key", key.getBytes(StandardCharsets.UTF_8))))
                .put("content", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8))));
    }


    private static byte[] aes(int mode, String key, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOf(DES_KEY.getBytes(StandardCharsets.UTF_8), 16)));
        return cipher.doFinal(in);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubServer.Request req) {
        String boundary = "--" + req.contentType.substring(req.contentType.indexOf("boundary=") + 9);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(req.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
