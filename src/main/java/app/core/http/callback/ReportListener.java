/*
 * Marker subtype of HttpCallback for report requests; it adds no methods.
 */
package app.core.http.callback;

public interface ReportListener extends HttpCallback {
}
