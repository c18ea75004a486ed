/*
 * Drives HykbPayApi as a game would, against the pay server of StubServer, whose received requests
 * the test reads back. PayManager is a singleton: open clears its session, runs a pay and waits
 * until the session's pay dialog is added. Clicks and waits advance the main looper by fixed steps
 * so the SDK's timers and fast-click guard pass. Listener results gather in heard as "code
 * message", and tearDown restores PayStub.configCode and destroys the manager so one test's open
 * attempt cannot block the next.
 */
package com.m3839.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.util.UserInfoStore;
import com.m3839.sdk.common.util.UserUtil;
import com.m3839.sdk.pay.bean.HykbPayInfo;
import com.m3839.sdk.pay.callback.PayEventListener;
import com.m3839.sdk.pay.dialog.PayResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.SdkCore;
import app.core.TextCodec;
import app.core.dialog.BaseDialog;
import stubs.PayStub;
import stubs.StubServer;

/** Payment as a game calls it, against the pay server stand-in, which never reports an order paid. */
@RunWith(RobolectricTestRunner.class)
public class HykbPayApiTest {

    /**
     * The same instance HykbPayApi works on; tests read its activity and session and clear the
     * session themselves.
     */
    private static final PayManager MANAGER = PayManager.InstanceHolder.INSTANCE;

    private StubServer server;
    private ActivityController<Activity> controller;
    private Activity game;
    /**
     * Filled in call order, so assertions also check the order of callbacks.
     */
    private final List<String> heard = new ArrayList<>();
    private final PayEventListener listener = new PayEventListener() {
        @Override
        public void onPayRetry(HykbPayInfo payInfo) {
            heard.add("paid");
        }

        @Override
        public void onPayFinished(HykbPayInfo payInfo, int code, String message) {
            heard.add(code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Cleared so server.last and the request count see only this test's requests.
        server.received.clear();
        controller = Robolectric.buildActivity(Activity.class).setup();
        game = controller.get();
        // As the paid-version check starts the SDK and stores its login.
        SdkCore.getInstance().init(game.getApplicationContext());
        SdkCore.getInstance().setAppId("1546");
        login("10001");
    }

    @After
    public void tearDown() {
        // Restores the config code that failuresEndTheAttempt changes, for the tests that follow.
        PayStub.configCode = 1000;
        HykbPayApi.destroy();
    }

    @Test
    public void eachCallbackFormEndsWithTheUnpaidResult() {
        // The server never reports the order paid, so the result dialog shows the cancel reason.
        PayResultDialog result = payToResult(open(() -> HykbPayApi.payWithStatusCallback(game, info("钻石", 6, "cp1"), listener)));
        assertEquals("取消支付操作", ((TextView) result.rootView.findViewById(ResourceIds.ViewIds.tv_time_or_reason)).getText().toString());
        // The notify request is sent in the background, so it is awaited before its content is
        // read.
        await(() -> server.last("pay/notify") != null);
        assertEquals("取消支付操作", server.last("pay/notify").param("content"));
        click(result, ResourceIds.ViewIds.tv_back_btn);
        // The listener hears 6001 only when the back button closes the result dialog, not when it
        // opens.
        assertEquals(List.of("6001 取消支付操作"), heard);

        List<String> legacy = new ArrayList<>();
        // The legacy form passes code, message and the pay info, so the result can be told apart
        // by cpOrderId.
        click(payToResult(open(() -> HykbPayApi.payWithLegacyCallback(game, info("钻石", 6, "cp2"),
                (code, message, payInfo) -> legacy.add(code + " " + payInfo.cpOrderId)))), ResourceIds.ViewIds.tv_back_btn);
        assertEquals(List.of("6001 cp2"), legacy);
    }

    @Test
    public void destroyReleasesTheManager() {
        PaySession session = open(() -> HykbPayApi.payWithStatusCallback(game, info("钻石", 6, "cp1"), listener));
        HykbPayApi.destroy();
        assertNull(MANAGER.activity);
        // A pay after release opens, though the first attempt never ended.
        assertNotSame(session, open(() -> pay(info("钻石", 6, "cp2"))));
    }

    @Test
    public void submittedOrdersReachPayLog() {
        HykbPayApi.submitOrder("cp1", "6", "钻石");
        await(() -> server.last("pay/log") != null);
        assertEquals("6", server.last("pay/log").param("money"));
        HykbPayApi.submitUnityOrder("cp2");
        await(() -> "cp2".equals(server.last("pay/log").param("cpOrderId")));
        assertEquals("unity callback", server.last("pay/log").param("pay_callback"));
    }

    @Test
    public void preChecksRejectTheCallBeforeAnyRequest() {
        // 17 characters; repeated eight times it gives 136 characters as the over-long order id.
        String longName = "12345678901234567";
        String longOrder = longName.repeat(8);
        // Each bad field is rejected in turn: empty name -4, long name -5, money 0 -6, money 50001
        // -7, empty order -8, long order -9.
        for (HykbPayInfo bad : List.of(info("", 6, "cp"), info(longName, 6, "cp"), info("钻石", 0, "cp"),
                info("钻石", 50001, "cp"), info("钻石", 6, ""), info("钻石", 6, longOrder))) {
            pay(bad);
        }
        // With no login stored the pay is rejected with -3.
        UserInfoStore.clearSdkInfo(game);
        pay(info("钻石", 6, "cp"));
        login("10001");
        // With no active network the pay is rejected with 1009.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pay(info("钻石", 6, "cp"));
        List<Integer> codes = new ArrayList<>();
        heard.forEach(h -> codes.add(Integer.parseInt(h.split(" ")[0])));
        assertEquals(List.of(-4, -5, -6, -7, -8, -9, -3, 1009), codes);
        // No rejected call reached the server, so the checks all run before the config request.
        assertNull(server.last("pay/config"));
    }

    @Test
    public void failuresEndTheAttempt() {
        // A refused config shows its message as a toast and ends the attempt with the server's
        // code.
        PayStub.configCode = 2191;
        pay(info("钻石", 6, "cp1"));
        await(() -> heard.size() == 1);
        assertEquals("config refused", ShadowToast.getTextOfLatestToast());

        // Auth failure, on the config or on the order, logs the player out and says so.
        PayStub.configCode = 2003;
        pay(info("钻石", 6, "cp1"));
        await(() -> heard.size() == 2);
        assertEquals("", UserUtil.getUserId());
        PayStub.configCode = 1000;
        // User 30003 passes the config but its order is answered 2003, which again clears the
        // login.
        login("30003");
        // The pay dialog opens this time; the failure comes only when the pay button sends the
        // order.
        click(open(() -> pay(info("钻石", 6, "cp2"))).dialog, ResourceIds.ViewIds.tv_pay_btn);
        await(() -> heard.size() == 3);
        assertEquals(List.of("2191 config refused", "2003 config refused", "2003 login expired"), heard);
        assertEquals("", UserUtil.getUserId());
        // The dialog telling the player of the logout stays added after the attempt ends.
        assertTrue(game.getFragmentManager().findFragmentByTag("CommonDialog").isAdded());

        // The attempt has ended, so the next pay opens.
        login("10001");
        // Opening succeeds only because the failures above released the attempt.
        open(() -> pay(info("钻石", 6, "cp3")));
    }

    @Test
    public void closingEachDialogGivesItsCode() {
        // Closing the pay dialog ends the attempt with 3001.
        click(open(() -> pay(info("钻石", 6, "cp1"))).dialog, ResourceIds.ViewIds.iv_pay_close);

        // A failed payment whose code the config lists offers the retry dialog.
        PaySession session = open(() -> pay(info("钻石", 6, "cp2")));
        // The retry button on the result dialog opens the retry dialog, and closing that gives
        // 3004.
        click(payToResult(session), ResourceIds.ViewIds.tv_retry_btn);
        assertTrue(session.retryDialog.isAdded());
        click(session.retryDialog, ResourceIds.ViewIds.iv_pay_close);

        // A minor's order is limited.
        login("20002");
        PaySession limited = open(() -> pay(info("钻石", 6, "cp3")));
        click(limited.dialog, ResourceIds.ViewIds.tv_pay_btn);
        await(() -> limited.limitDialog != null && limited.limitDialog.isAdded());
        click(limited.limitDialog, ResourceIds.ViewIds.confirm_txt);

        assertEquals(List.of("3001 支付弹窗已关闭", "3004 重新支付弹窗已关闭", "3002 支付限制弹窗已关闭"), heard);
    }

    @Test
    public void secondPayWhileOneRunsIsDropped() {
        PaySession session = open(() -> pay(info("钻石", 6, "cp1")));
        List<String> second = new ArrayList<>();
        // A second past the first call, so the fast-click check does not cause the drop.
        idle(Duration.ofSeconds(1));
        HykbPayApi.payWithLegacyCallback(game, info("金币", 8, "cp2"), (code, message, payInfo) -> second.add(code + " " + message));
        idle(Duration.ofSeconds(1));
        // The manager keeps the first session, and the second caller gets no callback even after
        // the first attempt ends.
        assertSame(session, MANAGER.session);
        click(session.dialog, ResourceIds.ViewIds.iv_pay_close);
        assertEquals(List.of("3001 支付弹窗已关闭"), heard);
        assertEquals(List.of(), second);
    }

    @Test
    public void wechatOrderIsQueriedWhenThePlayerComesBack() {
        PackageInfo wechat = new PackageInfo();
        // With this package installed the channel list offers the channel at position 1, and
        // paying through it opens an activity on the /pay/h5/ page for this order.
        wechat.packageName = "com.tencent.mm";
        shadowOf(game.getPackageManager()).installPackage(wechat);
        PaySession session = open(() -> pay(info("钻石", 6, "cp1")));
        session.dialog.channelAdapter.getView(1, null, null).performClick();
        click(session.dialog, ResourceIds.ViewIds.tv_pay_btn);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("/pay/h5/" + session.payHandler.orderId));

        // The stop and restart return the player to the game; the order is queried then, three
        // times, before the unpaid result shows 9002.
        controller.pause().stop().restart().start().resume();
        await(() -> session.resultDialog != null && session.resultDialog.isAdded());
        assertEquals(3, server.received.stream().filter(r -> r.path.equals("pay/query")).count());
        click(session.resultDialog, ResourceIds.ViewIds.tv_back_btn);
        assertEquals(List.of("9002 订单未支付"), heard);
    }

    private void login(String id) {
        UserInfoStore.saveNickName(game, "nick");
        // The same "id|type|token" form UserUtil splits, with the token derived from the id.
        UserInfoStore.saveSdkToken(game, TextCodec.encrypt(id + "|2|token" + id));
    }

    private static HykbPayInfo info(String goods, int money, String cpOrderId) {
        HykbPayInfo info = new HykbPayInfo();
        info.goodsName = goods;
        info.money = money;
        info.cpOrderId = cpOrderId;
        return info;
    }

    /** Each call comes more than 500 ms after the last, past the fast-click check. */
    private void pay(HykbPayInfo info) {
        idle(Duration.ofSeconds(1));
        HykbPayApi.payWithStatusCallback(game, info, listener);
    }

    private PaySession open(Runnable pay) {
        // Cleared so the await below waits for this pay's session, not one left from an earlier
        // call.
        MANAGER.session = null;
        idle(Duration.ofSeconds(1));
        pay.run();
        await(() -> MANAGER.session != null && MANAGER.session.dialog.isAdded());
        return MANAGER.session;
    }

    private PayResultDialog payToResult(PaySession session) {
        click(session.dialog, ResourceIds.ViewIds.tv_pay_btn);
        await(() -> session.resultDialog != null && session.resultDialog.isAdded());
        return session.resultDialog;
    }

    private static void click(BaseDialog dialog, int id) {
        // The second of idling before the click keeps it clear of the fast-click check; idling for
        // zero afterwards runs the tasks the click posted.
        idle(Duration.ofSeconds(1));
        View view = dialog.rootView.findViewById(id);
        view.performClick();
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void await(BooleanSupplier done) {
        // Up to 500 rounds, each sleeping 10 ms for background replies and moving the looper clock
        // 500 ms, so SDK delays of up to about 250 s of looper time can elapse.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }
}
