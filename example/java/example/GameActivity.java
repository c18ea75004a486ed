/*
 * The example: a game's part, and no more. It starts the stand-in server (stubs/) on loopback,
 * points the SDK's base address setting at it, inits the SDK with its own hykb_auxs.ini asset
 * (example/assets) and, once init reports 10000, redeems a gift code from the stand-in's data file,
 * printing what each callback received.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.m3839.sdk.auxs.AuxsFacade;
import com.m3839.sdk.auxs.listener.ConfirmCallback;
import com.m3839.sdk.auxs.listener.StringResultCallback;

import stubs.StubServer;

public class GameActivity extends Activity {
    /**
     * Used both as the key into auxs.json and as the game id passed to the SDK.
     */
    static final String GAME_ID = "10001";

    /**
     * Set by whichever callback ends the run, on success or failure, and polled by RunExample's
     * wait loop; volatile makes a write from any thread visible to that loop.
     */
    volatile boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StubServer server = StubServer.start();
        // Must come before AuxsFacade.init, because HttpManager reads sdk.base.url once, when its
        // single instance is created, and keeps that address for every endpoint.
        System.setProperty("sdk.base.url", server.baseUrl());

        AuxsFacade.init(this, GAME_ID, 1, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                System.out.println("init: onConfirm (code 10000)");
                // The gift request is sent only from here, so it never goes out before init has
                // succeeded.
                redeemGift();
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println("init: onFailure code=" + code + " message=" + message);
                // A failed init ends the run here, and no gift code is tried.
                finished = true;
            }
        });
    }

    private void redeemGift() {
        // Takes the first key under games, then GAME_ID, then giftCodes; if any object on that
        // path is absent, optJSONObject returns null and this line throws.
        String giftCode = StubServer.readJson("auxs.json").optJSONObject("games").optJSONObject(GAME_ID)
                .optJSONObject("giftCodes").keys().next();
        System.out.println("redeemGift: code " + giftCode);
        AuxsFacade.redeemGift(GAME_ID, giftCode, new StringResultCallback() {
            @Override
            public void onSuccess(String data) {
                System.out.println("redeemGift: onSuccess gift bag=" + data);
                // Both outcomes set finished, so the waiting loop stops either way.
                finished = true;
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println("redeemGift: onFailure code=" + code + " message=" + message);
                finished = true;
            }
        });
    }
}
