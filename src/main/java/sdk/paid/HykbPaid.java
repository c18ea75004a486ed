/*
 * Public entry point of the paid check. start validates its arguments, copies them into HykbState
 * and SdkCore, then opens HykbCheckActivity, whose presenter reads that state. release stops
 * AntiController and releases VerifyManager, and setLogEnabled switches LogUtil output.
 */
package sdk.paid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.m3839.sdk.anti.AntiController;
import com.m3839.sdk.common.util.AssetUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

import java.lang.ref.WeakReference;

import app.core.SdkCore;
import sdk.verify.VerifyManager;

/**
 * SDK付费版检测模块
 *
 */
public class HykbPaid {

    /**
     * 开始付费版检测.
     *
     * @param context            上下文
     * @param appId              游戏的appId
     * @param publicKey          公钥
     * @param hykbCheckListener  检测结果回调
     */
    public static void start(Activity context, String appId, String publicKey, HykbCheckListener hykbCheckListener) {

        // A missing hykb_paid.ini asset shows a toast and returns without calling the listener,
        // while the argument checks below throw PaidException instead.
        if (!AssetUtil.exists(context, "hykb_paid.ini")) {
            ToastUtil.show(context, "找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        if (context == null)
            throw new PaidException("The context cannot be null");
        if (TextUtils.isEmpty(appId))
            throw new PaidException("The AppId cannot be empty");
        if (TextUtils.isEmpty(publicKey))
            throw new PaidException("The publicKey cannot be empty");
        if (hykbCheckListener == null)
            throw new PaidException("The hykbcheckListener cannot be null");

        // 初始化公共模块
        HykbState.appContext = context.getApplicationContext();
        // SdkCore and HykbState.appContext get the application context; the Activity itself is
        // kept only through the WeakReference below.
        SdkCore.getInstance().setContext(HykbState.appContext);
        SdkCore.getInstance().setAppId(appId);

        // Held weakly, so HykbState.getActivityRef can return null once the Activity is collected;
        // CheckPresenter passes that result to AntiController and VerifyManager.
        HykbState.activityRef = new WeakReference<>(context);
        HykbState.appId = appId;
        HykbState.publicKey = publicKey;
        // start always writes 1 here, whatever the device's current orientation.
        HykbState.orientation = 1;
        HykbState.listener = hykbCheckListener;

        // The activity is started last, so every field it reads is already in place.
        launchCheckActivity(context);
    }

    /**
     * 停止防沉迷并释放相关资源
     */
    public static void release() {
        AntiController.getInstance().stopAnti();
        VerifyManager.getInstance().release();
    }

    /**
     * 设置是否打印SDK日志
     */
    public static void setLogEnabled(boolean enable) {
        LogUtil.setEnabled(enable);
    }

    private static void launchCheckActivity(Activity context) {
        context.startActivity(new Intent(context, HykbCheckActivity.class));
    }
}
