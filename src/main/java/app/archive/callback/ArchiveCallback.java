package app.archive.callback;

import app.archive.bean.ArchiveInfo;

/**
 * Receives the outcome of a request that returns one ArchiveInfo entry.
 */
public interface ArchiveCallback {
    /**
     * 请求成功
     */
    void onSuccess(ArchiveInfo archiveInfo);
    /**
     * 请求失败
     * @param code code
     * @param msg msg
     */
    void onError(int code, String msg);
}
