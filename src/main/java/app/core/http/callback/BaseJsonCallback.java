package app.core.http.callback;

/**
 * Base class of the callbacks that parse the JSON body themselves.
 */
public abstract class BaseJsonCallback implements HttpCallback {
}
