/*
 * Delivers a result with its code and message through onResult.
 */
package app.core.callback;

public interface DataCallback<T> {

    void onResult(T data, int code, String msg);
}
