/*
 * Forwards a read response to the ArchiveCallback of the ArchiveController that is the throttle's
 * view when the response is delivered, casting the success value to ArchiveInfo. The view and its
 * callback are read at delivery rather than at construction, so whatever callback is set at that
 * moment hears the result. A null view or callback drops the result without any call.
 */
package app.archive;

import app.archive.bean.ArchiveInfo;
import app.archive.callback.ArchiveCallback;
import app.core.callback.ResponseCallback;

/**
 * Routes a read result from the throttle to the archive callback the controller holds when the
 * response arrives.
 */
public class ArchiveDetailBridge implements ResponseCallback {

    public final ArchiveThrottle throttle;

    public ArchiveDetailBridge(ArchiveThrottle presenter) {
        this.throttle = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            // The view must be an ArchiveController, since the cast is checked only here at
            // delivery.
            ArchiveCallback archiveCallback = ((ArchiveController) archiveRequestCallback).archiveCallback;
            if (archiveCallback != null) {
                archiveCallback.onSuccess((ArchiveInfo) o);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            ArchiveCallback archiveCallback = ((ArchiveController) archiveRequestCallback).archiveCallback;
            if (archiveCallback != null) {
                archiveCallback.onError(code, msg);
            }
        }
    }
}
