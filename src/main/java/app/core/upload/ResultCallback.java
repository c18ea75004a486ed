package app.core.upload;

import app.core.callback.ResponseCallback;

/**
 * Gets the server's answer text to an upload, or the error, on the main thread.
 */
public interface ResultCallback extends ResponseCallback<Object> {
}
