/*
 * Forwards a save response to the ActionCallback of the ArchiveController that is the throttle's
 * view when the response is delivered. Success carries no value, so the response object is
 * dropped. A null view or callback discards the result.
 */
package app.archive;

import app.archive.callback.ActionCallback;
import app.core.callback.ResponseCallback;

/**
 * Routes a save result from the throttle to the action callback the controller holds when the
 * response arrives.
 */
public class ArchiveSaveBridge implements ResponseCallback {

    public final ArchiveThrottle throttle;

    public ArchiveSaveBridge(ArchiveThrottle presenter) {
        this.throttle = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            // The view must be an ArchiveController; the cast is checked only at delivery.
            ActionCallback actionCallback = ((ArchiveController) archiveRequestCallback).actionCallback;
            if (actionCallback != null) {
                actionCallback.onSuccess();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            ActionCallback actionCallback = ((ArchiveController) archiveRequestCallback).actionCallback;
            if (actionCallback != null) {
                actionCallback.onError(code, msg);
            }
        }
    }
}
