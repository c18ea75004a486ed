/*
 * Hands the loader's ArchiveManager, as it stands when run, to the listener as the read result;
 * callback must not be null.
 */
package app.archive;

import app.archive.manager.listener.ArchiveListener;

/**
 * 读取本地归档成功后回调
 */
public class ReadSuccessRunnable implements Runnable {
    public final ArchiveFileLoader owner;
    public final ArchiveListener callback;

    public ReadSuccessRunnable(ArchiveFileLoader upstream, ArchiveListener callback) {
        this.owner = upstream;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onSuccess(owner.archive);
    }
}
