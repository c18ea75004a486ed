/*
 * Unlike HttpCallback, both methods must be implemented, and each also gets the request's url and
 * params.
 */
package app.core.http.callback;

import java.util.Map;

/**
 * A raw-body callback that also gets the request's url and params.
 */
public interface RequestCallback {

    void onSuccess(String url, Map<String, Object> params, String response) throws Exception;

    void onError(String url, Map<String, Object> params, int code, String msg);
}
