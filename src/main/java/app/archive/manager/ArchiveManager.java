/*
 * Carries one save's request state and results between the caller and three loaders: loadList
 * hands this object to ArchiveListLoader, loadFile to ArchiveFileLoader, and loadArchive to
 * ArchiveSaveTask. Each entry point runs the same gate first: a context must exist, the
 * hykb_archive.ini asset must be present, the device must be connected and a user id must be set.
 * The listener is registered after the first two checks, so their failures only toast, while
 * network and user failures reach it. Each operation keeps only its latest listener, so a second
 * call replaces the first call's listener.
 */
package app.archive.manager;

import android.content.Context;

import app.archive.ArchiveFileLoader;
import app.archive.ArchiveListLoader;
import app.archive.ArchiveSaveTask;
import app.archive.manager.listener.ArchiveListListener;
import app.archive.manager.listener.ArchiveListener;
import app.core.SdkCore;

import com.m3839.sdk.common.util.AssetUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.UrlUtil;
import com.m3839.sdk.common.util.UserUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ArchiveManager {
    public String filePath;                // 档案本地存储路径
    public String fileName;                // 档案名称
    public byte[] content;                 // 档案内容
    public ArchiveListener listener;       // 档案读取状态响应
    public ArchiveListener callback;
    public ArchiveListListener listListener;

    public int index;                      // 档案索引
    public String key;                     // 档案标题
    public String url;                     // 服务器网络路径


    /**
     * Checks for the hykb_archive.ini asset through the SDK context; every load method stops with
     * a toast, without calling its listener, when this returns true.
     */
    public static boolean isConfigMissing() {
        return !AssetUtil.exists(SdkCore.getInstance()
                .getContext(), "hykb_archive.ini");
    }

    /**
     * 通知错误信息
     *
     * @param code code
     * @param msg  msg
     */
    public final void notifyError(int code, String msg) {
        // Only reaches the listener set by loadArchive; loadList and loadFile call listListener
        // and callback directly instead.
        if (null != listener) {
            listener.onError(code, msg);
        }
    }

    /**
     * @return 存档路径
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @return 存档名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return 存档文件数据
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * 获取输入流
     */
    public InputStream getStream() {
        // Returns null rather than an empty stream when no content is set. Otherwise the
        // ByteArrayInputStream reads the same array, so later changes to its bytes show up in a
        // stream not yet read.
        if (null != content) {
            return new ByteArrayInputStream(content);
        }
        return null;
    }

    /**
     * 获取档案id
     *
     * @return 档案id
     */
    public int getIndex() {
        return index;
    }

    /**
     * 获取档案自定义名称
     *
     * @return 档案自定义名称
     */
    public String getKey() {
        return key;
    }

    /**
     * 档案列表加载回调
     */
    public ArchiveListListener getListListener() {
        return listListener;
    }

    /**
     * 档案读写回调
     */
    public ArchiveListener getCallback() {
        return callback;
    }

    /**
     * 获取档案读取状态回调监听器
     *
     * @return 读取状态回调监听器
     */
    public ArchiveListener getListener() {
        return listener;
    }

    /**
     * 获取档案服务器存储路径
     *
     * @return 档案服务器存储路径
     */
    public String getUrl() {
        return url;
    }

    /**
     * 批量加载档案文件
     */
    public void loadList(ArchiveListListener listener) {
        // A missing context only shows a toast and returns, leaving listListener unchanged and
        // uncalled.
        Context context = SdkCore.getInstance().getContext();
        if (null == context) {
            ToastUtil.show("not find user info");
            return;
        }

        // 判断配置文件是否存在
        if (isConfigMissing()) {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 注册回调监听器
        this.listListener = listener;

        // 网络检测
        if (!NetworkUtil.isConnected(context)) {
            // listListener was set just above, so this reports to the caller's listener; code 102
            // is used here for no network, and 20003 below for an empty user id.
            if (null != listListener) {
                listListener.onError(102, "网络异常");
            }
            return;
        }

        // 判断用户是否合法
        if (UrlUtil.isEmpty(UserUtil.getUserId())) {
            if (null != listListener) {
                listListener.onError(20003,
                        "Illegal user");
            }
            return;
        }

        // 执行加载任务
        new ArchiveListLoader(this).requestList();
    }

    /**
     * 获取档案文件
     * @param listener setting callback
     */
    public void loadFile(ArchiveListener listener) {
        // Mirrors loadList but stores the listener in callback and starts ArchiveFileLoader, which
        // is given this manager.
        Context context = SdkCore.getInstance().getContext();
        if (null == context) {
            ToastUtil.show("not find user info");
            return;
        }

        // 判断配置文件是否存在
        if (isConfigMissing()) {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 注册回调监听器
        this.callback = listener;

        // 网络检测
        if (!NetworkUtil.isConnected(context)) {
            if (null != callback) {
                callback.onError(102, "网络异常");
            }
            return;
        }

        // 判断用户是否合法
        if (UrlUtil.isEmpty(UserUtil.getUserId())) {
            if (null != callback) {
                callback.onError(20003,
                        "Illegal user");
            }
            return;
        }

        // 执行加载任务
        new ArchiveFileLoader(this).loadArchive();
    }

    /**
     * 获取档案
     *
     * @param listener 读取状态监听
     */
    public void loadArchive(ArchiveListener listener) {
        // Unlike the other two paths, this one also requires key. The checks run in order: network
        // (102), empty key (20001), empty user id (20003), each reported through notifyError. Only
        // when all pass does ArchiveSaveTask run, so setKey must be called before this.
        Context context = SdkCore.getInstance().getContext();
        if (null == context) {
            ToastUtil.show("not find user info");
            return;
        }

        // 判断配置文件是否存在
        if (isConfigMissing()) {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 注册回调监听器
        this.listener = listener;

        // 网络检测
        if (!NetworkUtil.isConnected(context)) {
            notifyError(102, "网络异常");
            return;
        }

        // 参数检测
        else if (UrlUtil.isEmpty(getKey())) {
            notifyError(20001,
                    "Missing Archive title parameter.");
            return;
        }

        // 判断用户是否合法
        else if (UrlUtil.isEmpty(UserUtil.getUserId())) {
            notifyError(20003,
                    "Illegal user");
            return;
        }

        // 执行加载任务
        new ArchiveSaveTask(this).execute();
    }

    /**
     * 设置本地存储目录
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 设置档案文件名
     * @param fileName 档案文件名
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 设置档案数据
     * @param content 档案数据
     */
    public void setContent(byte[] content) {
        // Keeps the caller's array reference, so getContent and getStream see later changes to it.
        this.content = content;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
