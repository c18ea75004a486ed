/*
 * Abstract marker over BaseJsonCallback; it adds no members of its own.
 */
package app.core.http.callback;

public abstract class ResponseHandler extends BaseJsonCallback {
}
