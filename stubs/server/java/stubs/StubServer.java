/*
 * Stand-in for the game servers this SDK talks to. It is NOT the real backend: one small HTTP server on
 * loopback that tests and the example start, serving every endpoint the SDK calls from the data files
 * in stubs/data. Each module's endpoints live in their own class in this package (AuxsStub, AntiStub,
 * PaidStub, PayStub, ArchiveStub, RtcStub), each with a static register(StubServer) method.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class StubServer {

    /** The SDK's base address setting (read by app.core.HttpManager). */
    public static final String BASE_URL_PROPERTY = "sdk.base.url";

    private static final String[] MODULES = {
            "stubs.AuxsStub", "stubs.AntiStub", "stubs.PaidStub", "stubs.PayStub", "stubs.ArchiveStub", "stubs.RtcStub"};

    private static StubServer instance;

    public interface Handler {
        void handle(Request request, Response response) throws Exception;
    }

    public static final class Request {
        public String method;
        public String path;
        public final Map<String, String> headers = new HashMap<>();
        /** Query and form parameters; a JSON object body is flattened into it too. */
        public final Map<String, String> params = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final class Response {
        public int status = 200;
        public String contentType = "application/json; charset=utf-8";
        public byte[] body = new byte[0];

        public void text(String text) {
            body = text.getBytes(StandardCharsets.UTF_8);
        }

        public void json(JSONObject json) {
            text(json.toString());
        }

        /** The {"code","msg","data"} envelope most endpoints use. */
        public void result(int code, String msg, Object data) throws Exception {
            JSONObject json = new JSONObject().put("code", code).put("msg", msg);
            if (data != null) {
                json.put("data", data);
            }
            json(json);
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Every request received, newest last, so tests can see what the SDK sent. */
    public final List<Request> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        for (String module : MODULES) {
            try {
                Class.forName(module).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // module not served yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(module, e);
            }
        }
        server.start();
    }

    /** Starts the server once and points the SDK's base address setting at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers a handler for a path without leading slash, e.g. "game/forceSdk/config". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The stand-in's data directory (stubs/data, or the stubs.dir property). */
    public static File dataFile(String name) {
        return new File(System.getProperty("stubs.dir", "stubs") + "/data", name);
    }

    public static JSONObject readJson(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Lower-case hex md5, as the SDK's signatures and file names give it. */
    public static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    /** RSA/ECB/PKCS1Padding with the 2048-bit private key kept in stubs/data/keyFile, block by block. */
    public static byte[] rsa(int mode, String keyFile, byte[] in) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(Files.readAllBytes(dataFile(keyFile).toPath())))));
        int block = mode == Cipher.ENCRYPT_MODE ? 245 : 256;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }

    public Request last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    /** Serves one exchange; RtcStub's HTTPS listener uses it too. */
    void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request();
        Response response = new Response();
        try {
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            request.contentType = request.headers.getOrDefault("content-type", "");
            request.body = readAll(exchange.getRequestBody());
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            String text = request.text().trim();
            if (request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(text, request.params);
            } else if (text.startsWith("{") && !request.contentType.startsWith("multipart/")) {
                JSONObject json = new JSONObject(text);
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    request.params.put(key, String.valueOf(json.get(key)));
                }
            }
            received.add(request);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                response.status = 404;
                response.text("{\"code\":404,\"msg\":\"no such endpoint\"}");
            } else {
                handler.handle(request, response);
            }
        } catch (Exception e) {
            response.status = 500;
            response.text("{\"code\":500,\"msg\":\"" + e + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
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

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
