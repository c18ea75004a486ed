/*
 * Runs the paid-version check the way a game would, under Robolectric. A plain Activity plays the
 * game and calls HykbPaid.start. The test builds HykbCheckActivity from the intent that start
 * records, hands it the game box app's login result, and polls the main looper until the replies
 * from StubServer have been handled. Every listener callback is appended to heard in order, and
 * each test compares the whole list, so an extra or missing callback fails it. setUp clears
 * SdkCore's notice before each test because start waits for that notice to become non-null.
 */
package sdk.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.m3839.sdk.common.util.UserUtil;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

import app.core.SdkCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** The paid-version check as a game runs it; the licence stand-in always answers "not purchased". */
@RunWith(RobolectricTestRunner.class)
public class HykbPaidTest {

    /**
     * Route of the licence request; server.last(DEVSDK) being null shows that no such request was
     * received.
     */
    private static final String DEVSDK = "kuaibao/android/devsdk.php";

    private StubServer server;
    private String publicKey;
    private Activity game;
    /**
     * One entry per callback, "error N", "result N" or "complete". JUnit 4 makes a new test
     * instance per test method, so the list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();
    private final HykbCheckListener listener = new HykbCheckListener() {
        @Override
        public void onError(int code, String msg) {
            heard.add("error " + code);
        }

        @Override
        public void onResult(int code, String msg) {
            heard.add("result " + code);
        }

        @Override
        public void onComplete() {
            heard.add("complete");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // trim drops surrounding whitespace, such as a final newline in the file, which would
        // otherwise be passed to start as part of the key.
        publicKey = new String(Files.readAllBytes(StubServer.dataFile("paid_public.key").toPath())).trim();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        server.received.clear();
        // SdkCore is reached through getInstance and keeps its notice between tests. Without this
        // reset, the await in start could return on an earlier test's notice before this test's
        // fetch finished.
        SdkCore.getInstance().setNoticeContent(null);
    }

    @Test
    public void refusedPurchaseReachesListenerNeverComplete() throws Exception {
        installHykb();
        HykbCheckActivity check = start(publicKey);
        // 100 is the result code this test uses for a successful login; the cancelled test passes
        // Activity.RESULT_CANCELED (0) with no data instead.
        login(check, 100, loginData());
        // "42" is the user_info_sdk_id extra from loginData, so the login result reached UserUtil.
        assertEquals("42", UserUtil.getUserId());
        assertEquals(StubServer.readJson("paid_notice.json").getJSONObject("result").getString("content"),
                SdkCore.getInstance().getNoticeContent());

        // The licence reply is handled off the test thread, so the button is polled instead of
        // checked once.
        await(() -> check.checkView.purchaseButton.getVisibility() == View.VISIBLE);
        assertEquals("快爆账号未购买过该游戏", check.checkView.purchaseText.getText().toString());
        check.checkView.purchaseButton.performClick();
        // Comparing whole lists proves that the click gave exactly one result callback, with code
        // 20003, and neither onComplete nor onError.
        assertEquals(List.of("result 20003"), heard);
    }

    @Test
    public void startChecksIniAndArguments() {
        // NoAssetsActivity hands out its own AssetManager in place of the application's. With
        // hykb_paid.ini out of reach, start neither throws nor opens the check activity.
        Activity bare = Robolectric.buildActivity(NoAssetsActivity.class).setup().get();
        HykbPaid.start(bare, "1546", publicKey, listener);
        assertNull(shadowOf(bare).getNextStartedActivity());

        // An empty game id, a null key and a null listener must each throw before any activity is
        // started; the two asserts below confirm that none was started and no callback ran.
        assertThrows(PaidException.class, () -> HykbPaid.start(game, "", publicKey, listener));
        assertThrows(PaidException.class, () -> HykbPaid.start(game, "1546", null, listener));
        assertThrows(PaidException.class, () -> HykbPaid.start(game, "1546", publicKey, null));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void appAbsentOffersDownload() throws Exception {
        HykbCheckActivity check = start(publicKey);
        assertEquals(View.VISIBLE, check.checkView.downloadButton.getVisibility());
        check.checkView.downloadButton.performClick();
        assertEquals(List.of("result 20002"), heard);
    }

    @Test
    public void cancelledLoginWaitsThenBackKeyCloses() throws Exception {
        installHykb();
        HykbCheckActivity check = start(publicKey);
        login(check, Activity.RESULT_CANCELED, null);
        // Runs everything posted after the cancelled login, so the empty-list and no-request
        // checks below see its full effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
        assertNull(server.last(DEVSDK));

        // Back is pressed only after the cancel, and it alone produces result 20001 and finishes
        // both the check activity and the game.
        check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("result 20001"), heard);
        assertTrue(check.isFinishing() && game.isFinishing());
    }

    @Test
    public void replyUnderAnotherKeyIsNotAccepted() throws Exception {
        installHykb();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // getEncoded on an RSA public key gives its X.509 encoding, which is Base64-encoded here
        // in the same text form as the key read from paid_public.key.
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        HykbCheckActivity check = start(otherKey);
        login(check, 100, loginData());

        // the reply comes back to the main thread, where it fails to decode
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(20)) {
            // The loop sleeps 20 ms at a time while the main looper has nothing queued, and fails
            // after 10 seconds if the reply was never posted.
            assertTrue("no reply", System.currentTimeMillis() < end);
        }
        // Runs the posted reply, so the asserts below see the state after the decode attempt. The
        // label must not have switched to the not-purchased text that the refused-purchase test
        // expects.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
        assertEquals("快爆账号是否已购买过该游戏", check.checkView.purchaseText.getText().toString());
    }

    /** A game without the hykb_paid.ini asset. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return new AssetManager();
        }
    }

    /** Starts the check as a game does and waits for the notice it fetches. */
    private HykbCheckActivity start(String key) throws InterruptedException {
        HykbPaid.start(game, "1546", key, listener);
        // Robolectric only records the intent that start sends, without launching it. Building the
        // activity from that intent with setup() takes it through create, start and resume.
        Intent intent = shadowOf(game).getNextStartedActivity();
        HykbCheckActivity check = Robolectric.buildActivity(HykbCheckActivity.class, intent).setup().get();
        await(() -> SdkCore.getInstance().getNoticeContent() != null);
        return check;
    }

    /** The game box app, recent enough. */
    private static void installHykb() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.xmcy.hykb";
        info.versionName = "1.5.6";
        info.setLongVersionCode(300);
        // Registering the package with Robolectric's package manager is what makes the game box
        // app count as installed, with version name 1.5.6 and version code 300.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent loginData() {
        return new Intent().putExtra("user_info_sdk_id", "42").putExtra("user_info_sdk_type", "1")
                .putExtra("user_info_sdk_token", "tk").putExtra("time_stamp", "1700000000")
                .putExtra("user_info_sdk_nick", "player");
    }

    /** The game box app's login activity answers. */
    private static void login(HykbCheckActivity check, int resultCode, Intent data) {
        // Takes the most recent startActivityForResult request and checks that it targets the game
        // box app's verify activity before answering it.
        Intent request = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals("com.xmcy.hykb.app.ui.mine.PaySdkVerifyActivity", request.getComponent().getClassName());
        // receiveResult returns resultCode and data to the check activity as the answer to that
        // same request.
        shadowOf(check).receiveResult(request, resultCode, data);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is tested before each pass, and each pass idles the main looper and then
        // sleeps 20 ms. A condition that becomes true after the third idle therefore returns after
        // about 60 ms, and one that stays false fails with "timed out" after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
