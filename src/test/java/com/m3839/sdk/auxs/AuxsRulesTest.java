/*
 * Exercises the rules the SDK facade enforces before any job runs, each on a fresh activity from
 * AuxsTesting.start. Every test drives AuxsFacade calls and reads what the callback received
 * through an AuxsTesting.Result, as "code:msg" or the success value. Dialogs the SDK raises are
 * found by their fragment tag and clicked to move the flow on. Where init or a request answers
 * later, await pumps the main looper until the result lands.
 */
package com.m3839.sdk.auxs;

import static com.m3839.sdk.auxs.AuxsFacadeTest.confirm;
import static com.m3839.sdk.auxs.AuxsFacadeTest.exit;
import static com.m3839.sdk.auxs.AuxsFacadeTest.init;
import static com.m3839.sdk.auxs.AuxsFacadeTest.text;
import static com.m3839.sdk.auxs.AuxsTesting.await;
import static com.m3839.sdk.auxs.AuxsTesting.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.core.dialog.CommonDialog;

import com.m3839.sdk.auxs.dialog.CheckCodeDialogBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The rules the jobs rest on: the game's ini, init first, features off, network, environment check, gift codes. */
@RunWith(RobolectricTestRunner.class)
public class AuxsRulesTest {

    /**
     * Replaced by a second call to AuxsTesting.start inside boxOnlyGameOffersOnlyExit, after the
     * first activity has been finished.
     */
    Activity activity;

    @Before
    public void setUp() {
        // start also clears the SdkManager singleton, so an init from an earlier test cannot make
        // these rules pass by accident.
        activity = AuxsTesting.start();
    }

    /** A game without the hykb_auxs.ini asset. */
    public static class NoIniActivity extends Activity {
        /**
         * The system assets hold none of the game's files, so init cannot find its ini through
         * this activity.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void initWithoutIniStopsWithToast() {
        // Built and set up by Robolectric so the SDK sees a live activity whose only difference is
        // the overridden getAssets.
        Activity game = Robolectric.buildActivity(NoIniActivity.class).setup().get();
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.init(game, "10001", 1, confirm(r));
        // The toast is posted to the main looper; without idling it, the latest toast would still
        // be unset.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        // Init stops at the toast without ever calling confirm, so the result stays null.
        assertNull(r.value);
    }

    @Test
    public void notInitialisedThenFeaturesOff() {
        AuxsTesting.Result r = new AuxsTesting.Result();
        // Before init the facade answers at once with code 2, so no await is needed here.
        AuxsFacade.activate("10002", exit(r));
        assertEquals("2:Please make sure sdk init success first.", r.value);

        // game 10002 has an update prompt; its right button goes on to the environment check
        AuxsTesting.Result initResult = new AuxsTesting.Result();
        AuxsFacade.init(activity, "10002", 1, confirm(initResult));
        // Init runs asynchronously, so the update dialog appears only after the looper has been
        // pumped.
        await(() -> dialog(activity, CheckCodeDialogBase.class) != null);
        CheckCodeDialogBase update = dialog(activity, CheckCodeDialogBase.class);
        assertEquals("发现新版本", update.contentView.getText().toString());
        update.confirmView.performClick();
        await(initResult::done);
        assertEquals("confirm", initResult.value);

        // Once init has confirmed, 10002's config has both features off, and the refusals 1001 and
        // 1002 come back synchronously.
        AuxsFacade.activate("10002", exit(r));
        assertEquals("1001:激活码功能未开启", r.value);
        AuxsFacade.redeemGiftCode("10002", text(r));
        assertEquals("1002:礼包码功能未开启", r.value);
    }

    @Test
    public void offlineInitOffersRetry() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes init see no connectivity and show the network dialog
        // instead of starting.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.init(activity, "10001", 1, confirm(r));
        // The network dialog is looked up straight after init without awaiting, so it is added
        // synchronously.
        CommonDialog network = dialog(activity, CommonDialog.class);
        assertEquals("网络提示", network.title);

        // The network must be back before the click, or the retried init would hit the same dialog
        // again.
        shadowOf(cm).setActiveNetworkInfo(online);
        // On this dialog the cancel-side button is the retry, which runs init again and ends in
        // confirm.
        network.cancelView.performClick();
        await(r::done);
        assertEquals("confirm", r.value);
    }

    @Test
    public void envCheckFailureIsReportedAs3002() {
        // game 10003 requires a linked app that is not installed (102)
        assertEquals("3002:快爆判断检测弹窗弹出", init(activity, "10003"));
        assertEquals("请先安装关联应用", dialog(activity, CommonDialog.class).message);
    }

    @Test
    public void boxOnlyGameOffersOnlyExit() {
        // game 10005 runs only in the game box environment, which is absent at first
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.init(activity, "10005", 1, confirm(r));
        // Unlike the network case, this dialog appears only after init's asynchronous work, hence
        // the await.
        await(() -> dialog(activity, CommonDialog.class) != null);
        CommonDialog exit = dialog(activity, CommonDialog.class);
        assertEquals("退出游戏", exit.confirmText);
        // The only offered button exits: it finishes the activity and never calls the init
        // callback.
        exit.confirmView.performClick();
        assertTrue(activity.isFinishing());
        assertNull(r.value);

        // with the game box installed and running, its environment check passes
        activity = AuxsTesting.start();
        PackageInfo box = new PackageInfo();
        box.packageName = "com.xmcy.hykb";
        shadowOf(activity.getPackageManager()).installPackage(box);
        ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo();
        running.processName = box.packageName;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(running));
        // The same game now passes its check and init confirms.
        assertEquals("confirm", init(activity, "10005"));
    }

    @Test
    public void giftCodeRedeemsOnce() {
        init(activity, "10001");
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.redeemGift("10001", "GIFT0003", text(r));
        await(r::done);
        assertEquals("豪华礼包", r.value);

        // Cleared so done() is false until the next reply; otherwise await would return at once on
        // the previous value.
        r.value = null;
        AuxsFacade.redeemGift("10001", "GIFT0003", text(r));
        await(r::done);
        // The second redemption of the same code is refused with 115, so a code pays out once.
        assertEquals("115:礼包码已被使用", r.value);

        r.value = null;
        AuxsFacade.redeemGift("10001", "NOSUCHCODE", text(r));
        await(r::done);
        assertEquals("114:礼包码不存在", r.value);
    }
}
