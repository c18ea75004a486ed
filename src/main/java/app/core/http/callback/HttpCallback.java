/*
 * The default methods form two chains ending in no-ops, so an implementation with no overrides
 * ignores every result. Overriding a link stops the chain there unless the override calls the
 * interface default. Only the success links up to onSuccess may throw; onReportSuccess cannot
 * throw checked exceptions.
 */
package app.core.http.callback;

/**
 * The root of the raw-body callbacks. The client calls onResponseSuccess with the body text, or
 * onResponseError, on the main thread. Each method passes on to the next name, so a subclass
 * overrides whichever name it uses: onResponseSuccess, onResponse, onSuccess, onReportSuccess and
 * onResponseError, onError, onFailure, onReportError.
 */
public interface HttpCallback {

    default void onResponseSuccess(String body) throws Exception {
        onResponse(body);
    }

    default void onResponse(String body) throws Exception {
        onSuccess(body);
    }

    default void onSuccess(String body) throws Exception {
        onReportSuccess(body);
    }

    default void onReportSuccess(String body) {
    }

    default void onResponseError(int code, String msg) {
        onError(code, msg);
    }

    default void onError(int code, String msg) {
        onFailure(code, msg);
    }

    default void onFailure(int code, String msg) {
        onReportError(code, msg);
    }

    default void onReportError(int code, String msg) {
    }
}
