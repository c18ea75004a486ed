/*
 * Static facade that apps call to list, read and save archives. Each call checks that the
 * hykb_archive.ini file exists. If it does, the call goes to the ArchiveController singleton; if
 * not, only a toast pointing to the integration docs is shown and the callback is never invoked.
 * The deprecated initAnd variants first set the app id and init SdkCore with the given context,
 * then check the file through that context. The other calls rely on an earlier init, since
 * isConfigMissing takes its context from SdkCore.
 */
package app.archive;

import android.content.Context;
import app.archive.bean.ArchiveInfo;
import app.archive.callback.ActionCallback;
import app.archive.callback.ArchiveCallback;
import app.archive.callback.ArchiveListCallback;
import app.core.SdkCore;
import com.m3839.sdk.common.util.FileUtil;
import com.m3839.sdk.common.util.ToastUtil;

public class ArchiveHelper {
    /**
     * Reads the context from SdkCore, so the result is only meaningful after initSdk or a
     * deprecated init call.
     */
    public static boolean isConfigMissing() {
        return !FileUtil.exists(SdkCore.getInstance().getContext(), "hykb_archive.ini");
    }

    public static void initSdk(Context context, String appId) {
        SdkCore.getInstance().setAppId(appId);
        SdkCore.getInstance().init(context);
    }

    @Deprecated
    public static void initAndFetchArchiveList(Context context, ArchiveInfo bean, ArchiveListCallback callback) {
        // The app id is taken from bean.getName(), so in these variants the bean must carry it.
        SdkCore.getInstance().setAppId(bean.getName());
        SdkCore.getInstance().init(context);
        if (FileUtil.exists(context, "hykb_archive.ini")) {
            ArchiveController.InstanceHolder.INSTANCE.fetchArchiveList(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }

    public static void fetchArchiveList(ArchiveInfo bean, ArchiveListCallback callback) {
        if (!isConfigMissing()) {
            ArchiveController.InstanceHolder.INSTANCE.fetchArchiveList(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }

    @Deprecated
    public static void initAndFetchArchive(Context context, ArchiveInfo bean, ArchiveCallback callback) {
        SdkCore.getInstance().setAppId(bean.getName());
        SdkCore.getInstance().init(context);
        if (FileUtil.exists(context, "hykb_archive.ini")) {
            ArchiveController.InstanceHolder.INSTANCE.fetchArchive(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }

    public static void fetchArchive(ArchiveInfo bean, ArchiveCallback callback) {
        if (!isConfigMissing()) {
            ArchiveController.InstanceHolder.INSTANCE.fetchArchive(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }

    @Deprecated
    public static void initAndSaveArchive(Context context, ArchiveInfo bean, ActionCallback callback) {
        SdkCore.getInstance().setAppId(bean.getName());
        SdkCore.getInstance().init(context);
        if (FileUtil.exists(context, "hykb_archive.ini")) {
            ArchiveController.InstanceHolder.INSTANCE.saveArchive(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }

    public static void saveArchive(ArchiveInfo bean, ActionCallback callback) {
        if (!isConfigMissing()) {
            ArchiveController.InstanceHolder.INSTANCE.saveArchive(bean, callback);
        } else {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
        }
    }
}
