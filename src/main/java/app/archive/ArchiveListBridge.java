/*
 * Routes a list reply back to ArchiveController: on success or error it looks up listCallback on
 * the throttle's view and forwards to it, doing nothing if either is null. The lookup happens when
 * the reply arrives, so a later fetchArchiveList call that replaced listCallback also receives
 * this earlier reply.
 */
package app.archive;

import app.archive.callback.ArchiveListCallback;
import app.core.callback.ResponseCallback;
import java.util.List;

public class ArchiveListBridge implements ResponseCallback {

    public final ArchiveThrottle throttle;

    public ArchiveListBridge(ArchiveThrottle presenter) {
        this.throttle = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast; a result that is not a List throws here.
        List list = (List) o;
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            ArchiveController archiveController = (ArchiveController) archiveRequestCallback;
            if (archiveController.listCallback != null) {
                archiveController.listCallback.onSuccess(list);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        ArchiveRequestCallback archiveRequestCallback = this.throttle.view;
        if (archiveRequestCallback != null) {
            ArchiveListCallback listCallback = ((ArchiveController) archiveRequestCallback).listCallback;
            if (listCallback != null) {
                listCallback.onError(code, msg);
            }
        }
    }
}
