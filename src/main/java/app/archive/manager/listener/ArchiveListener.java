package app.archive.manager.listener;

import app.archive.manager.ArchiveManager;

/**
 * 档案读取状态响应接口
 */
public interface ArchiveListener {

    /**
     * 加载成功时的回调
     * @param manager 档案管理类实例
     */
    void onSuccess(ArchiveManager manager);

    /**
     * 加载失败时的回调
     * @param code 失败错误码
     * @param msg 失败错误信息
     */
    void onError(int code, String msg);
}
