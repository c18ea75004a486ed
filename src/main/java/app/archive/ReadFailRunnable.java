/*
 * Reports a failed local archive read as error 20005, the same code ArchiveWriteCallback uses for
 * a missing cached file; callback must not be null.
 */
package app.archive;

import app.archive.manager.listener.ArchiveListener;

/**
 * 读取本地归档失败后回调
 */
public class ReadFailRunnable implements Runnable {
    public final ArchiveListener callback;

    public ReadFailRunnable(ArchiveFileLoader owner, ArchiveListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        int code = 20005;
        String message = "read archive failed";

        callback.onError(code, message);
    }
}
