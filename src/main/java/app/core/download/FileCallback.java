package app.core.download;

import app.core.callback.ResponseCallback;

/**
 * Gets the downloaded File, or the error, on the main thread.
 */
public interface FileCallback extends ResponseCallback<Object> {
}
