/*
 * Drives EnvCheckPresenter against StubServer for two game ids and turns the listener's outcome
 * into one "code:msg" string. One test installs an extra package in the shadow package manager and
 * expects failure 103, plus a CommonDialog added under the tag "CommonDialog". The other expects
 * the server's refusal of an unknown game to reach onFailure.
 */
package app.envcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.core.SdkCore;
import app.core.dialog.CommonDialog;
import app.envcheck.listener.EnvCheckListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnvCheckTest {

    @Test
    public void installedIllegalAppFailsWith103() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo cheat = new PackageInfo();
        cheat.packageName = "com.example.speedhack";
        cheat.applicationInfo = new ApplicationInfo();
        cheat.applicationInfo.packageName = cheat.packageName;
        // Installing into the shadow package manager makes the package visible to the activity's
        // PackageManager.
        shadowOf(activity.getPackageManager()).installPackage(cheat);
        assertEquals("103:存在恶意应用", check(activity, "10004"));
        CommonDialog dialog = (CommonDialog) activity.getFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals("检测到变速器，请卸载后再进入游戏", dialog.message);
        assertEquals("退出游戏", dialog.confirmText);
    }

    @Test
    public void serverRefusalReachesListener() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("2001:游戏不存在", check(activity, "99999"));
    }

    private static String check(Activity activity, String gameId) throws Exception {
        // The activity and the game id are placed in SdkCore before initView starts the check.
        SdkCore.getInstance().setActivity(activity);
        SdkCore.getInstance().setGameId(gameId);
        String[] result = new String[1];
        EnvCheckPresenter.getInstance().initView(activity, new EnvCheckListener() {
            public void onSuccess() { result[0] = "pass"; }
            public void onFailure(int code, String msg) { result[0] = code + ":" + msg; }
        });
        // Waits at most 5 seconds; on timeout result stays null and the string comparison fails.
        long end = System.currentTimeMillis() + 5000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }
}
