/*
 * Overriding only onSuccess or onError bypasses the chain, so a caller that invokes onResponse or
 * onFailure directly reaches the empty default instead.
 */
package app.core.callback;

/**
 * A parsed result or an error. Callers use one of three name pairs (onSuccess/onError,
 * onSuccess/onFailure, onResponse/onFailure); each default passes on to the other name, so an
 * implementer overrides the pair it uses.
 */
public interface ResponseCallback<T> {

    default void onSuccess(T data) {
        onResponse(data);
    }

    default void onResponse(T data) {
    }

    default void onError(int code, String msg) {
        onFailure(code, msg);
    }

    default void onFailure(int code, String msg) {
    }
}
