/*
 * Wraps the read callback so that the index lock ArchiveFileLoader takes before sending v2/read is
 * released when the response arrives. Either outcome first runs the wrapped callback, then unlocks
 * and logs the index. Each instance must receive exactly one onSuccess or onError, because a
 * second call would unlock a lock that is no longer held. The unlock happens on whichever thread
 * delivers the response.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.core.callback.ResponseCallback;
import com.m3839.sdk.common.util.LogUtil;
import java.util.concurrent.locks.Lock;

/**
 * Releases the lock after the wrapped callback runs, on success and error alike, so the lock must
 * already be held when the request starts.
 */
public class ArchiveReadUnlockCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public final Lock lock;

    public final ArchiveManager archive;

    public ArchiveReadUnlockCallback(ArchiveLocks locks, ResponseCallback callback, Lock lock, ArchiveManager archive) {
        this.callback = callback;
        this.lock = lock;
        this.archive = archive;
    }

    @Override
    public void onSuccess(Object o) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onSuccess(o);
        }
        // Unlock runs after the wrapped callback; if that callback throws, this line is not
        // reached and the lock stays held.
        this.lock.unlock();
        LogUtil.debug(ArchiveLocks.TAG, "release writeLock for archive: " + this.archive.getIndex());
    }

    @Override
    public void onError(int code, String msg) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onError(code, msg);
        }
        // Same order as onSuccess: the wrapped callback runs first, then the unlock.
        this.lock.unlock();
        LogUtil.debug(ArchiveLocks.TAG, "release writeLock for archive: " + this.archive.getIndex());
    }
}
