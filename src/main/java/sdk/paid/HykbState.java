/*
 * Static fields that HykbPaid.start writes and the check flow reads; each stays null or 0 until
 * start has run.
 */
package sdk.paid;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 充当全局状态类
 */

public class HykbState {
    /**
     * 发起检测的 Activity
     */
    public static WeakReference<Activity> activityRef;

    /**
     * 检测页的屏幕方向，开始检测时设为1（竖屏）
     */
    public static int orientation;

    /**
     *  游戏应用的ID
     */
    public static String appId;
    /**
     *  游戏应用的公钥
     */
    public static String publicKey;

    /**
     * 检测结果回调
     */
    public static HykbCheckListener listener;

    public static Context appContext;

    /**
     * Throws NullPointerException if start never set activityRef, and returns null once the
     * Activity has been collected.
     */
    public static Activity getActivityRef() {
        return activityRef.get();
    }
}
