/*
 * Client contract: only the three-argument get omits headers, and only the JSON post sends a
 * non-form body.
 */
package app.core.http.client;

import org.json.JSONObject;

import java.util.Map;

import app.core.http.callback.HttpCallback;

/**
 * Sends a request and hands the raw body to the callback on the main thread. params go in the
 * query (get) or as a form body (request, post); headers are HTTP headers.
 */
public interface HttpClient {

    /**
     * In DefaultHttpClient, request is the same as the four-argument post.
     */
    void request(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback);

    void get(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback);

    void post(String url, Map<String, ?> params, Map<String, String> headers, HttpCallback callback);

    /**
     * Equivalent to get with null headers.
     */
    void get(String url, Map<String, ?> params, HttpCallback callback);

    /** Posts the object as a JSON body. */
    void post(String url, JSONObject body, HttpCallback callback);
}
