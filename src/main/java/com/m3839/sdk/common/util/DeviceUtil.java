/*
 * Answers questions about the game box client package and the game itself, and starts system
 * screens. Every client check goes through getPackageInfo, which returns null for a missing
 * package, so each such check is false or empty when the client is absent; the many same-result
 * methods are aliases of one another. Every activity launch passes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK and turns a failure into a log line. exitApp finishes the given activity
 * and then kills the whole process.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.List;

/**
 * Device, package and app helpers. The game box client is the app "com.xmcy.hykb".
 */
public class DeviceUtil {
    private static final String CLIENT_PACKAGE = "com.xmcy.hykb";
    /** Lowest client version code that opens kb links and the SDK pages. */
    private static final long CLIENT_MIN_VERSION = 244L;

    /** The installed package, or null when it is absent. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 fetch only the basic package record, which is enough for versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context) {
        // Only the client package is looked up, whatever context is passed.
        return getPackageInfo(context, CLIENT_PACKAGE) != null;
    }

    public static boolean isClientAppInstalled(Context context) {
        return isAppInstalled(context);
    }

    public static boolean isKuaibaoInstalled(Context context) {
        return isAppInstalled(context);
    }

    /** Whether a client process is running. */
    public static boolean isKuaibaoRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list gives false rather than an exception.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // startsWith also matches any process whose name begins with the package name, such as
            // the client's ':'-suffixed extra processes.
            if (p.processName != null && p.processName.startsWith(CLIENT_PACKAGE)) return true;
        }
        return false;
    }

    public static boolean isWechatInstalled(Context context) {
        // Any installed version of com.tencent.mm counts.
        return getPackageInfo(context, "com.tencent.mm") != null;
    }

    /** The client's version name, "" when it is not installed. */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context, CLIENT_PACKAGE);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Whether the client is installed with at least this version code. */
    public static boolean isVersionAtLeast(Context context, long versionCode) {
        PackageInfo info = getPackageInfo(context, CLIENT_PACKAGE);
        // Compares the int versionCode field: a client at 243 fails the 244 minimum, one at 244
        // passes, and an absent client always fails.
        return info != null && info.versionCode >= versionCode;
    }

    public static boolean isVersionSupported(Context context) {
        return isVersionAtLeast(context, CLIENT_MIN_VERSION);
    }

    /** The client can open a kb link. */
    public static boolean isBrowserAvailable(Context context) {
        return isVersionSupported(context);
    }

    public static boolean canOpenLink(Context context) {
        return isVersionSupported(context);
    }

    /** The game's own version code. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // 0 when the game's own package record cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    /** Lowercase hex SHA-1 of the app's signing certificate, "" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getSha1(Context context) {
        try {
            // GET_SIGNATURES returns the signing certificates; only the first is hashed, so an app
            // with several signers yields one fingerprint.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            // hex writes each digest byte as two lowercase digits, giving 40 characters for SHA-1.
            return UrlUtil.hex(MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            // Any failure, including a missing package, yields "" rather than an exception.
            return "";
        }
    }

    public static String getSignSha1(Context context) {
        return getSha1(context);
    }

    public static void openBrowser(Context context, String url) {
        // A url that no app can handle ends in start's catch and is only logged.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The client's page in the app market. */
    public static void openDownloadPage(Context context) {
        // The market scheme opens whatever store app handles it; with none installed nothing
        // happens beyond a log line.
        openBrowser(context, "market://details?id=" + CLIENT_PACKAGE);
    }

    public static void openNetworkSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /** Nothing happens when no app handles the intent. */
    private static void start(Context context, Intent intent) {
        try {
            // NEW_TASK lets a non-Activity context start an activity; it is added to every launch,
            // even one made from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // The failure only reaches LogUtil, which stays silent unless logging has been turned
            // on.
            LogUtil.log("DeviceUtil", "no activity for " + intent);
        }
    }

    public static void closeActivity(Activity activity) {
        // A null activity is skipped.
        if (activity != null) activity.finish();
    }

    /** Finishes the activity and ends the process. */
    public static void exitApp(Activity activity) {
        closeActivity(activity);
        // finish only schedules the close; killProcess ends the process at once, so the activity's
        // later lifecycle callbacks may never run.
        Process.killProcess(Process.myPid());
    }

    public static void exitGame(Activity activity) {
        exitApp(activity);
    }
}
