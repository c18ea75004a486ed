/*
 * Marker subtype of HttpCallback for ordinary requests; it adds no methods.
 */
package app.core.http.callback;

public interface RequestListener extends HttpCallback {
}
