/*
 * Every instance method funnels into the private send. That method resolves the url, fixes a
 * 15-second timeout and adapts the HttpCallback to a ResponseCallback, then calls the static send,
 * which does the network work on a fresh thread. The downloader and uploader also call the static
 * send directly, passing their own timeout, an optional target file and a ResponseCallback.
 * Parameters are encoded by form for both query strings and form bodies, and results are posted to
 * the main looper.
 */
package app.core.http.client;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.core.HttpManager;
import app.core.callback.ResponseCallback;
import app.core.http.callback.HttpCallback;

/**
 * HttpClient over HttpURLConnection. A relative url is resolved against the base address, an
 * absolute one is used as is. Failures reach the error method: -4000 when the server cannot be
 * reached, else the HTTP status. Exceptions thrown by a success method are dropped.
 */
public class DefaultHttpClient implements HttpClient {

    /**
     * Error code used when no HTTP status was obtained: any IOException, including a failed file
     * write, reports this code with the exception message.
     */
    public static final int NETWORK_ERROR = -4000;
    private static final String FORM = "application/x-www-form-urlencoded";

    /**
     * Prefix for relative urls, joined without adding a separator.
     */
    private final String baseUrl;

    public DefaultHttpClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public DefaultHttpClient(HttpManager.HostConfig config) {
        // Takes only the config's baseUrl; the config object itself is not kept.
        this(config.baseUrl);
    }

    @Override
    public void request(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback) {
        post(url, params, headers, callback);
    }

    @Override
    public void get(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback) {
        String query = form(params);
        // The query is appended with "&" when the url already has one and with "?" otherwise:
        // "list?p=1" plus {n=2} gives "list?p=1&n=2". Empty or null params leave the url
        // untouched.
        send("GET", query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, null, headers, callback);
    }

    @Override
    public void post(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback) {
        // Null params still send a POST, with an empty form body.
        send("POST", url, FORM, form(params).getBytes(StandardCharsets.UTF_8), headers, callback);
    }

    @Override
    public void get(String url, Map<String, ?> params, HttpCallback callback) {
        get(url, params, null, callback);
    }

    @Override
    public void post(String url, JSONObject body, HttpCallback callback) {
        send("POST", url, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8), null, callback);
    }

    private void send(String method, String url, String type, byte[] body, Map<String, String> headers,
                      final HttpCallback callback) {
        String full = url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
        // Client calls always use 15000 ms for both the connect and read timeouts, and pass no
        // target file, so the body arrives as a String.
        send(method, full, type, body, headers, 15000, null, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // The cast holds because no target file is passed, so the success data is the
                    // body String.
                    callback.onResponseSuccess((String) data);
                } catch (Exception ignored) {
                    // the callback's own failure is not a transport error
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onResponseError(code, msg);
            }
        });
    }

    /**
     * Runs one request on a new thread and delivers on the main thread: the body text, or the
     * file it was written to when target is given.
     */
    public static void send(final String method, final String url, final String type, final byte[] body,
                            final Map<String, String> headers, final int timeout, final File target,
                            final ResponseCallback<Object> callback) {
        // Created on the calling thread but bound to the main looper, so posted runnables run on
        // the UI thread whichever thread calls send.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays NETWORK_ERROR when an IOException is thrown before a status is read; it
                // becomes the status for responses of 400 and above.
                int code = NETWORK_ERROR;
                String msg;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(method);
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            // Entries with a null key or value are skipped rather than sent.
                            if (header.getKey() != null && header.getValue() != null) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                    }
                    // Only requests with a body get output enabled and a Content-Type, so a GET
                    // carries neither.
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", type);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int status = connection.getResponseCode();
                    // Any status below 400 counts as success, and its body is read from the input
                    // stream; otherwise the error stream is read for the message.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    // getErrorStream can return null when the server sent no body, which gives an
                    // empty message.
                    byte[] answer = in == null ? new byte[0] : read(in);
                    connection.disconnect();
                    if (status < 400) {
                        // With a target, the bytes are written to disk here, off the main thread,
                        // and the File is delivered instead of the text.
                        final Object result = target == null ? new String(answer, StandardCharsets.UTF_8) : write(target, answer);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                        return;
                    }
                    code = status;
                    msg = new String(answer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    // String.valueOf turns a null exception message into the text "null".
                    msg = String.valueOf(e.getMessage());
                }
                final int errorCode = code;
                final String errorMsg = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorCode, errorMsg);
                    }
                });
            }
        }).start();
    }

    private static String form(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                try {
                    // Keys and values are URL-encoded as UTF-8 and joined with "&". Null values
                    // become "null", and {a="x y", b=1} gives "a=x+y&b=1" in the map's iteration
                    // order.
                    sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                } catch (IOException impossible) {
                    throw new IllegalStateException(impossible);
                }
            }
        }
        return sb.toString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static File write(File target, byte[] data) throws IOException {
        // Creates missing parent directories first; an existing file at target is overwritten.
        target.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(data);
        }
        return target;
    }
}
