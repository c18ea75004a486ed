/*
 * Calls AuxsFacade the way a game does, against StubServer data loaded through AuxsTesting. Each
 * callback adapter writes its outcome as one string into an AuxsTesting.Result: "confirm", the
 * returned data, or "code:message". await then polls the Result's done check. Dialogs are looked
 * up on the activity with AuxsTesting.dialog, and submitted codes are checked through the type
 * parameter the server received. Every test calls init first, because activation, gift codes and
 * links read the config it stores.
 */
package com.m3839.sdk.auxs;

import static com.m3839.sdk.auxs.AuxsTesting.await;
import static com.m3839.sdk.auxs.AuxsTesting.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;
import com.m3839.sdk.auxs.listener.ConfirmCallback;
import com.m3839.sdk.auxs.listener.ExitCallback;
import com.m3839.sdk.auxs.listener.StringResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of AuxsFacade, as a game calls them, against the stand-in server (stubs/data/auxs.json). */
@RunWith(RobolectricTestRunner.class)
public class AuxsFacadeTest {

    Activity activity;

    @Before
    public void setUp() {
        // start hands back the activity that the facade works on.
        activity = AuxsTesting.start();
    }

    static ConfirmCallback confirm(AuxsTesting.Result r) {
        return new ConfirmCallback() {
            public void onConfirm() { r.value = "confirm"; }
            public void onFailure(int code, String message) { r.value = code + ":" + message; }
        };
    }

    static ExitCallback exit(AuxsTesting.Result r) {
        return new ExitCallback() {
            public void onConfirm() { r.value = "confirm"; }
            public void onFailure(int code, String message) { r.value = code + ":" + message; }
        };
    }

    static StringResultCallback text(AuxsTesting.Result r) {
        return new StringResultCallback() {
            public void onSuccess(String data) { r.value = data; }
            public void onFailure(int code, String message) { r.value = code + ":" + message; }
        };
    }

    static String init(Activity activity, String gameId) {
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.init(activity, gameId, 1, confirm(r));
        await(r::done);
        return r.value;
    }

    @Test
    public void initStoresActivationAndGiftConfig() {
        // Nothing is stored before init, so getUserInfo is null.
        assertNull(AuxsFacade.getUserInfo());
        assertEquals("confirm", init(activity, "10001"));
        // Both texts come from the init response.
        assertEquals("请输入激活码", AuxsFacade.getUserInfo().title);
        assertEquals("获取礼包码", AuxsFacade.getSessionInfo().tipText);
    }

    @Test
    public void activationIsNeverGrantedByTheStandIn() {
        init(activity, "10001");
        AuxsTesting.Result enabled = new AuxsTesting.Result();
        AuxsFacade.checkEnabled("10001", b -> enabled.value = String.valueOf(b));
        await(enabled::done);
        // The boolean arrives as the string "false", so activation is reported as not enabled for
        // this game.
        assertEquals("false", enabled.value);

        // not activated: the code dialog (mode 1, no close button) asks for a code, which is refused
        AuxsTesting.Result r = new AuxsTesting.Result();
        // Because the game is not activated, activate shows the code dialog.
        AuxsFacade.activate("10001", exit(r));
        await(() -> dialog(activity, CheckCodeDialog.class) != null);
        CheckCodeDialog d = dialog(activity, CheckCodeDialog.class);
        assertEquals(View.GONE, d.closeButton.getVisibility());
        assertFalse(d.isCancelable());
        d.codeInput.setText("ABCD1234");
        d.submitButton.performClick();
        // The refusal only updates tipView: the callback stays unset and the dialog stays added,
        // so the player must enter another code.
        await(() -> "激活码无效".contentEquals(d.tipView.getText()));
        // Activation submits type 1, and the gift dialog below submits type 2.
        assertEquals("1", AuxsTesting.server.last("game/forceSdk/checkCode").param("type"));
        assertNull(r.value);
        assertTrue(d.isAdded());

        AuxsTesting.Result direct = new AuxsTesting.Result();
        // activateCode skips the dialog and reports the refusal as failure 116 through the
        // callback.
        AuxsFacade.activateCode("10001", "ABCD1234", exit(direct));
        await(direct::done);
        assertEquals("116:激活码无效", direct.value);
    }

    @Test
    public void redeemGiftCodeThroughDialog() {
        init(activity, "10001");
        // The landscape qualifier applies to the dialog created next.
        RuntimeEnvironment.setQualifiers("+land");
        AuxsTesting.Result r = new AuxsTesting.Result();
        AuxsFacade.redeemGiftCode("10001", text(r));
        CheckCodeDialog d = dialog(activity, CheckCodeDialog.class);
        // Unlike the activation dialog, redemption shows the close button.
        assertEquals(View.VISIBLE, d.closeButton.getVisibility());
        // landscape: the field takes no focus, a tap opens the on-screen digit keyboard
        assertFalse(d.codeInput.isFocusable());
        // Idle so the dialog's views are in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        d.codeInput.performClick();
        assertTrue(d.digitKeyboard.window.isShowing());
        d.codeInput.setText("GIFT0002");
        d.submitButton.performClick();
        await(r::done);
        // The callback receives the gift name returned for that code.
        assertEquals("进阶礼包", r.value);
        assertEquals("2", AuxsTesting.server.last("game/forceSdk/checkCode").param("type"));
        // closeCodeDialog removes the dialog once the main looper runs.
        AuxsFacade.closeCodeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isAdded());
    }

    @Test
    public void customerServiceAndChannelLink() {
        init(activity, "10001");
        AuxsFacade.openCustomerService();
        // The activity start can come only after the main looper runs, so the test waits until one
        // is recorded.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The query parameter holds the URL-encoded link from the config.
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2F127.0.0.1%2Fqq",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Channel link 1 opens a plain view intent at once, with no wait needed.
        AuxsFacade.openChannelLink(1);
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("http://127.0.0.1/channel", channel.getDataString());
    }
}
