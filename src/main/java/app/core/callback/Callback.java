/*
 * A typed result plus status code and message, in one call.
 */
package app.core.callback;

public interface Callback<T> {

    void onCallback(T result, int code, String msg);
}
