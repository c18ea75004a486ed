package app.archive.manager.listener;

import app.archive.manager.ArchiveManager;

import java.util.List;

/**
 * Receives the loaded archives as ArchiveManager instances.
 */
public interface ArchiveListListener {
    /**
     * 请求成功
     * @param archives 档案集合
     */
    void onSuccess(List<ArchiveManager> archives);

    /**
     * 请求失败
     * @param code code
     * @param msg msg
     */
    void onError(int code, String msg);
}
