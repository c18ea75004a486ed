package app.archive.callback;

import app.archive.bean.ArchiveInfo;

import java.util.List;

/**
 * Receives the outcome of a request that returns several ArchiveInfo entries.
 */
public interface ArchiveListCallback {
    /**
     * 请求成功
     */
    void onSuccess(List<ArchiveInfo> archiveInfoList);
    /**
     * 请求失败
     * @param code code
     * @param msg msg
     */
    void onError(int code, String msg);
}
