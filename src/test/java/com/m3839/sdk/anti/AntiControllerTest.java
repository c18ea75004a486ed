/*
 * Tests AntiController and HeartbeatTimer against StubServer, whose AntiStub answers heartbeats
 * per uid, so the uid in each login picks the scenario. Heartbeat answers land in
 * HeartbeatTimer.status; answer waits for a nonzero value and then zeroes it. Timers run on the
 * main looper, so play advances its clock by whole seconds to fire them. The controller and the
 * timer are singletons, so tearDown undoes each test's state by resetting a private field, nulling
 * the dialogs and clearing pending tasks.
 */
package com.m3839.sdk.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.core.SdkCore;
import app.core.TextCodec;
import com.m3839.sdk.anti.callback.AntiCheckListener;
import com.m3839.sdk.common.util.ClickUtil;
import com.m3839.sdk.common.util.UserInfoStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.AntiStub;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AntiControllerTest {
    private StubServer server;
    private Activity activity;
    /**
     * Each listener call is appended in order, so assertions check both which calls happened and
     * how many.
     */
    private final StringBuilder choices = new StringBuilder();
    private final AntiCheckListener listener = new AntiCheckListener() {
        @Override
        public void onExitGame() {
            choices.append("exit;");
        }

        @Override
        public void onContinueGame() {
            choices.append("continue;");
        }

        @Override
        public void onSwitchAccount() {
            choices.append("switch;");
        }
    };
    private final AntiController controller = AntiController.getInstance();
    private final HeartbeatTimer timer = HeartbeatTimer.getInstance();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        AntiStub.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().init(activity.getApplicationContext());
        SdkCore.getInstance().setAntiCheckEnabled(true);
        ClickUtil.isFastClick();
    }

    @After
    public void tearDown() throws Exception {
        // antiStarted is private, so it is reset through reflection before stopAnti and release,
        // leaving the next test a controller not marked as started.
        Field started = AntiController.class.getDeclaredField("antiStarted");
        started.setAccessible(true);
        started.set(controller, false);
        controller.stopAnti();
        controller.release();
        // Nulling the dialogs lets later tests assert that none was created.
        controller.antiDialog = null;
        controller.exitDialog = null;
        controller.realNameExitDialog = null;
        controller.floatPopup = null;
        // Pending timer tasks are dropped so that nothing scheduled here fires during the next
        // test.
        timer.tasks.clear();
    }

    private void login(String uid) {
        UserInfoStore.saveSdkToken(activity, TextCodec.encrypt(uid + "|1|login-token"));
    }

    /** Logs the player in and starts the session, returning the first answer's code. */
    private int start(String uid) {
        login(uid);
        // Zeroed first so that answer waits for this start's reply and not for a value left over.
        timer.status = 0;
        controller.start(activity, listener);
        return answer();
    }

    /** Waits for the heartbeat's answer on the main thread. */
    private int answer() {
        await(() -> timer.status != 0);
        int status = timer.status;
        // Zeroing after the read means each call to answer waits for a fresh heartbeat reply.
        timer.status = 0;
        return status;
    }

    private static void await(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms, about 10 seconds of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    private static void play(int seconds) {
        // idleFor moves the looper clock forward and runs every task due within those seconds, in
        // time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int heartbeats(String uid) {
        return (int) server.received.stream()
                .filter(r -> r.path.equals("hykb/heartbeat") && uid.equals(r.param("uid"))).count();
    }

    @Test
    public void adultPlaysWithoutLimit() {
        assertEquals(100, start("10001"));
        // The first heartbeat reports duration 0 with ptid 20.
        StubServer.Request request = server.last("hykb/heartbeat");
        assertEquals("20", request.param("ptid"));
        assertEquals("0", request.param("duration"));
        int sent = heartbeats("10001");
        play(120);
        // No further heartbeats come in 120 seconds; after answer 100 the timer is not running and
        // no dialog exists.
        assertEquals(sent, heartbeats("10001"));
        assertFalse(timer.running);
        assertNull(controller.antiDialog);
    }

    @Test
    public void afterPaidPassTheSimpleHeartbeatIsSent() {
        login("10001");
        timer.status = 0;
        // resetAnti followed by startAnti with a null listener is the post-pass path; its
        // heartbeat uses ptid 12 and sends no KBU header.
        controller.resetAnti();
        controller.startAnti(activity, null);
        assertEquals(100, answer());
        StubServer.Request request = server.last("hykb/heartbeat");
        assertEquals("12", request.param("ptid"));
        assertNull(request.header("KBU"));
    }

    @Test
    public void minorPlaysAllowanceWithHeartbeatsAndTimedPopup() {
        assertEquals(200, start("20001"));
        assertTrue(timer.running);
        // Answer 200 starts the timer with 90 seconds left for this uid.
        assertEquals(90, timer.remainingTime);

        // the dialog task fires when 60 seconds remain; its exit_popup button continues the game
        play(29);
        assertNull(controller.antiDialog);
        play(1);
        assertTrue(controller.antiDialog.isAttached());
        assertTrue(controller.antiDialog.mainPopInfo.content.contains("1 分钟"));
        controller.antiDialog.confirmView.performClick();
        assertEquals("continue;", choices.toString());
        // Idling lets the dismissal finish before isAttached is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.antiDialog.isAttached());

        // the heartbeat at 60 seconds is counted against the allowance
        play(30);
        // The heartbeat after 60 seconds reports duration 60, and its 201 reply leaves 90 minus
        // 60, that is 30 seconds.
        assertEquals(201, answer());
        assertEquals("60", server.last("hykb/heartbeat").param("duration"));
        assertEquals(30, timer.remainingTime);

        // at the end of the time the ban comes with its countdown
        play(30);
        // Another 30 seconds reaches zero, and the 203 reply shows the ban dialog and starts
        // PlayTimeCountdown.
        assertEquals(203, answer());
        assertTrue(controller.antiDialog.isAttached());
        assertTrue(PlayTimeCountdown.getInstance().running);
    }

    @Test
    public void coolDownCountsDownToPlayableAndPassesChoices() throws Exception {
        assertEquals(203, start("20003"));
        shadowOf(Looper.getMainLooper()).idle();
        AntiDialog dialog = controller.antiDialog;
        assertTrue(dialog.isAttached());
        // The ban dialog's tip begins with the countdown text.
        assertTrue(dialog.publicPolicyTipText.getText().toString().startsWith("距离可玩还有 "));
        dialog.switchAccountLayout.performClick();
        assertEquals("switch;", choices.toString());

        // the countdown reloads until the server's cool-down is over
        for (int i = 0; i < 50 && timer.status != 202; i++) {
            // Each round moves the clock one second and sleeps 50 ms of real time, so reload
            // requests on other threads can answer; the 50 rounds bound the wait.
            play(1);
            Thread.sleep(50);
        }
        assertEquals(202, timer.status);
        assertFalse(dialog.isAttached());
        assertTrue(controller.floatPopup.window.isShowing());
        // The 202 reply restarts the allowance, with at most one second already spent.
        assertTrue(timer.running && timer.remainingTime >= 89);
    }

    @Test
    public void switchedAccountGetsItsOwnAnswer() {
        assertEquals(203, start("20003"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.antiDialog.switchAccountLayout.performClick();
        assertEquals("switch;", choices.toString());
        // After the switch, a new login and start get their own reply, and the heartbeat carries
        // the new uid.
        assertEquals(100, start("10001"));
        assertEquals("10001", server.last("hykb/heartbeat").param("uid"));
    }

    @Test
    public void banDialogExitButtonExitsTheGame() {
        assertEquals(203, start("20003"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.antiDialog.confirmView.performClick();
        assertEquals("exit;", choices.toString());
        // Exit both informs the listener and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realNameWithClientAppReloadsAfterItsResult() {
        PackageInfo client = new PackageInfo();
        client.packageName = "com.xmcy.hykb";
        // With this package installed, the confirm button starts its id-card activity for a result
        // and passes the uid as an extra.
        shadowOf(activity.getPackageManager()).installPackage(client);
        assertEquals(203, start("20002"));
        // Advancing one second lets the dialog appear before its button is clicked.
        play(1);
        controller.antiDialog.confirmView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.xmcy.hykb.app.ui.idcard.IdCardActivity", intent.getComponent().getClassName());
        assertEquals("20002", intent.getStringExtra("uid"));

        // verifyRealName changes AntiStub's answer for this uid, so the reload triggered by the OK
        // result gets 200 and the dialog closes.
        AntiStub.verifyRealName("20002");
        shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("status", true));
        assertEquals(200, answer());
        assertFalse(controller.antiDialog.isAttached());
    }

    @Test
    public void realNameWithoutClientAppShowsExitDialogThatContinues() {
        assertEquals(203, start("20002"));
        play(1);
        // Without that package installed, the confirm button shows exitDialog instead.
        controller.antiDialog.confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.exitDialog.isAttached());
        controller.exitDialog.confirmView.performClick();
        // Confirming exitDialog reloads, which still gives 203 because nothing changed on the
        // server, and tells the listener to continue.
        assertEquals(203, answer());
        assertEquals("continue;", choices.toString());
        assertFalse(controller.exitDialog.isAttached());

        // the pay module's path hears the result too
        StringBuilder result = new StringBuilder();
        // showExitDialogWith reports to the given callback instead, and its confirm delivers code
        // 1002.
        controller.showExitDialogWith((code, msg) -> result.append(code));
        controller.exitDialog.confirmView.performClick();
        assertEquals("1002", result.toString());
    }

    @Test
    public void failedCheckIsRetriedTwiceThenBlocks() {
        // The outage makes every heartbeat fail, so start is called without the start helper,
        // because no answer would arrive.
        AntiStub.outage = true;
        int sent = heartbeats("20001");
        login("20001");
        controller.start(activity, listener);
        await(() -> controller.realNameExitDialog != null && controller.realNameExitDialog.isAttached());
        // One request plus two retries makes three heartbeats, after which realNameExitDialog
        // blocks play.
        assertEquals(sent + 3, heartbeats("20001"));
        controller.realNameExitDialog.confirmView.performClick();
        assertEquals("exit;", choices.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownTokenIsReportedAndDropped() {
        assertEquals(200, start("20001"));
        AntiCheckPresenter presenter = (AntiCheckPresenter) controller.presenter;
        // Overwriting the presenter's token with one the server does not know makes the next load
        // get 401.
        presenter.token = "bogus";
        presenter.load(5);
        assertEquals(401, answer());
        assertNull(presenter.token);
        // The report goes out after the 401 answer, so its arrival is awaited separately.
        await(() -> server.last("hykb/report") != null
                && "401".equals(server.last("hykb/report").param("errorCode")));
    }

    @Test
    public void stopAntiStopsTimersAndUiAndReleaseDropsTheActivity() {
        assertEquals(200, start("20001"));
        // After 30 seconds the 60-second dialog is up, so stopAnti has a dialog to dismiss.
        play(30);
        int sent = heartbeats("20001");
        controller.stopAnti();
        play(120);
        // Once stopped, no heartbeat is sent in the next 120 seconds.
        assertEquals(sent, heartbeats("20001"));
        assertFalse(timer.running);
        assertFalse(controller.antiDialog.isAttached());
        // After release, the controller's isFinishing answers true.
        controller.release();
        assertTrue(controller.isFinishing());
    }
}
