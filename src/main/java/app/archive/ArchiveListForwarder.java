/*
 * Passes a list result or an error straight to the wrapped ResponseCallback, dropping both when it
 * is null.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import java.util.List;

public class ArchiveListForwarder implements ResponseCallback {

    public final ResponseCallback callback;

    public ArchiveListForwarder(ArchiveLocks locks, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // The value is cast to List without a check, so any other type throws ClassCastException
        // before forwarding.
        List data = (List) o;
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onSuccess(data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onError(code, msg);
        }
    }
}
