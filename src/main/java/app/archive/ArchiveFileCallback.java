/*
 * Adapts a download result to ResponseCallback: success data is cast to File and forwarded, errors
 * pass through unchanged, and a null callback drops both.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.download.FileCallback;
import java.io.File;

public class ArchiveFileCallback implements FileCallback {

    public final ResponseCallback callback;

    public ArchiveFileCallback(ArchiveLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onError(code, msg);
        }
    }

    @Override
    public void onSuccess(Object data) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            // A non-File result throws ClassCastException here.
            responseCallback.onSuccess((File) data);
        }
    }
}
