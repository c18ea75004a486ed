/*
 * Marker subtype of HttpCallback that adds no methods; the body still arrives as a String.
 */
package app.core.http.callback;

public interface StringCallback extends HttpCallback {
}
