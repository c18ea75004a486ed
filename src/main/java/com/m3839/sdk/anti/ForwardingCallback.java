/*
 * Adapts the requester's two-method RequestListener to a RequestCallback by adding back the url
 * and parameter map fixed at construction, so the receiver can tell which request answered.
 */
package com.m3839.sdk.anti;

import app.core.http.callback.RequestCallback;
import app.core.http.callback.RequestListener;

import java.util.Map;

public class ForwardingCallback implements RequestListener {
    public final RequestCallback callback;
    public final String url;
    public final Map params;

    public ForwardingCallback(RequestCallback callback, String url, Map params) {
        this.callback = callback;
        this.url = url;
        this.params = params;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // A null callback makes both methods do nothing, so the response is dropped silently.
        if (callback != null) {
            callback.onError(url, params, errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String response) throws Exception {
        if (callback != null) {
            callback.onSuccess(url, params, response);
        }
    }
}
