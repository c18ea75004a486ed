/*
 * Static entry points for the game, each forwarding to the single SdkManager instance held by
 * SdkManager.Holder. The newer methods wrap the caller's callback in an adapter that splits the
 * raw code into a success call and a failure call. The legacy variants pass the raw callback
 * straight through. The user and session getters return whatever the manager holds at the moment
 * of the call, which stays null until a config result with content has been handled.
 */
package com.m3839.sdk.auxs;

import android.app.Activity;

import com.m3839.sdk.auxs.account.SessionInfo;
import com.m3839.sdk.auxs.account.UserInfo;
import com.m3839.sdk.auxs.listener.BooleanCallback;
import com.m3839.sdk.auxs.listener.ConfirmCallback;
import com.m3839.sdk.auxs.listener.ExitCallback;
import com.m3839.sdk.auxs.listener.FailureCallback;
import com.m3839.sdk.auxs.listener.ResultCallback;
import com.m3839.sdk.auxs.listener.ResultWithDataCallback;
import com.m3839.sdk.auxs.listener.StringResultCallback;
import com.m3839.sdk.auxs.dialog.CheckCodeDialog;

import app.core.SdkCore;

/**
 * 对外
 */

public class AuxsFacade {

    /**
     * @deprecated use {@link #activate(String, ExitCallback)} instead
     */
    @Deprecated
    public static void activateLegacy(String gameId, ResultCallback resultCallback) {
        // Legacy path: the caller gets the raw code and message and must test for success itself.
        SdkManager.Holder.INSTANCE.activate(gameId, resultCallback);
    }

    /**
     * code=100 表示成功, 此外为错误码.
     */
    public static void activate(String gameId, final ExitCallback exitCallback) {
        // A null exitCallback is allowed; the adapter then drops the result whatever the code is.
        SdkManager.Holder.INSTANCE.activate(gameId, new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                // Any other code, negative ones included, goes to onFailure unchanged along with
                // its message.
                if (code == 100) {
                    if (exitCallback != null) {
                        exitCallback.onConfirm();
                    }
                } else {
                    if (exitCallback != null) {
                        exitCallback.onFailure(code, msg);
                    }
                }
            }
        });
    }

    /**
     * @deprecated use {@link #activateCode(String, String, ExitCallback)} instead
     */
    @Deprecated
    public static void activateCodeLegacy(String gameId, String gameName, ResultCallback resultCallback) {
        // Legacy path: the raw ResultCallback receives every outcome, including success.
        SdkManager.Holder.INSTANCE.activateCode(gameId, gameName, resultCallback);
    }

    /**
     * code=100 表示成功, 此外为错误码
     */
    public static void activateCode(String gameId, String gameName, final ExitCallback exitCallback) {
        // Same success and failure split as activate; the only difference is that the game name is
        // also passed to the manager.
        SdkManager.Holder.INSTANCE.activateCode(gameId, gameName, new ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                if (code == 100) {
                    if (exitCallback != null) {
                        exitCallback.onConfirm();
                    }
                } else {
                    if (exitCallback != null) {
                        exitCallback.onFailure(code, msg);
                    }
                }
            }
        });
    }

    /**
     * @deprecated use {@link #redeemGiftCode(String, StringResultCallback)} instead
     */
    @Deprecated
    public static void redeemGiftCodeLegacy(String cpGiftCode, ResultWithDataCallback resultWithDataCallback) {
        // Legacy path: code, message and data string reach the caller unfiltered.
        SdkManager.Holder.INSTANCE.redeemGiftCode(cpGiftCode, resultWithDataCallback);
    }

    /**
     * code=100 表示成功, 此外为错误码
     */
    public static void redeemGiftCode(String cpGiftCode, final StringResultCallback stringResultCallback) {
        // On success only the data string reaches the caller and the message is dropped. On
        // failure the data is dropped instead.
        SdkManager.Holder.INSTANCE.redeemGiftCode(cpGiftCode, new ResultWithDataCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 100) {
                    if (stringResultCallback != null) {
                        stringResultCallback.onSuccess(data);
                    }
                } else {
                    if (stringResultCallback != null) {
                        stringResultCallback.onFailure(code, msg);
                    }
                }
            }
        });
    }

    /**
     * @deprecated use {@link #redeemGift(String, String, StringResultCallback)} instead
     */
    @Deprecated
    public static void redeemGiftLegacy(String cpGameId, String cpGiftCode, ResultWithDataCallback resultWithDataCallback) {
        SdkManager.Holder.INSTANCE.redeemGift(cpGameId, cpGiftCode, resultWithDataCallback);
    }

    /**
     * code=100 表示成功, 此外为错误码
     */
    public static void redeemGift(String cpGameId, String cpGiftCode, final StringResultCallback stringResultCallback) {
        // Same split as redeemGiftCode, with the game id passed along with the gift code.
        SdkManager.Holder.INSTANCE.redeemGift(cpGameId, cpGiftCode, new ResultWithDataCallback() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code == 100) {
                    if (stringResultCallback != null) {
                        stringResultCallback.onSuccess(data);
                    }
                } else {
                    if (stringResultCallback != null) {
                        stringResultCallback.onFailure(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 关闭礼包码输入框
     */
    public static void closeCodeDialog() {
        // Reads the manager's current gift flow. If no flow has been created yet, nothing happens.
        ActivationFlow giftFlow = SdkManager.Holder.INSTANCE.giftFlow;
        if (giftFlow != null) {
            // The cast expects a LoginDialogController; any other ActivationFlow implementation
            // throws ClassCastException here.
            CheckCodeDialog dialog = ((LoginDialogController) giftFlow).dialog;
            // Only a dialog in mode 2, the gift-code mode per SubmitClickListener, is dismissed; a
            // mode 1 activation-code dialog stays open.
            if (dialog != null && dialog.mode == 2) {
                dialog.dismiss();
            }
        }
    }

    /**
     * @param gameId gameId
     * @param booleanCallback 结果回调
     *
     */
    public static void checkEnabled(String gameId, BooleanCallback booleanCallback) {

        final BooleanCallback callback = booleanCallback;
        final SdkManager sdkManager = SdkManager.Holder.INSTANCE;

        // Stored on SdkCore first, because ConfigRequestTask reads the game id from there when it
        // builds its request parameters.
        SdkCore.getInstance().setGameId(gameId);
        // The adapter holds both the manager and the caller's callback, and the task reports its
        // Boolean result through it.
        new ConfigRequestTask(new BooleanResultAdapter(sdkManager, callback)).start();
    }

    public static UserInfo getUserInfo() {
        // This is the manager's userInfo, which AuthResultCallback fills from the activation
        // code config.
        return SdkManager.Holder.INSTANCE.userInfo;
    }

    public static SessionInfo getSessionInfo() {
        // This is the manager's sessionInfo, which AuthResultCallback fills from the gift code
        // config.
        return SdkManager.Holder.INSTANCE.sessionInfo;
    }

    /**
     * 初始化
     *
     * @deprecated use {@link #init(Activity, String, int, ConfirmCallback)} instead
     */
    @Deprecated
    public static void initLegacy(Activity activity, String gameId, int frameworkVersion,
                               FailureCallback failureCallback) {
        // Legacy init: the FailureCallback receives every result as a code and message, success
        // included.
        SdkManager.Holder.INSTANCE.init(activity, gameId, frameworkVersion, failureCallback);
    }

    /**
     * 初始化, code=10000 表示成功
     * @param activity Activity
     * @param gameId gameId
     * @param frameworkVersion 引擎版本
     * @param confirmCallback 初始化结果回调
     */
    public static void init(Activity activity, String gameId, int frameworkVersion,
                               final ConfirmCallback confirmCallback) {
        // The FailureCallback carries the success case too; this adapter turns it into onConfirm
        // or onFailure.
        SdkManager.Holder.INSTANCE.init(activity, gameId, frameworkVersion, new FailureCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // The success code for init is 10000, unlike the 100 used by the activation and
                // gift methods.
                if (code == 10000) {
                    if (confirmCallback != null) {
                        confirmCallback.onConfirm();
                    }
                } else {
                    if (confirmCallback != null) {
                        confirmCallback.onFailure(code, msg);
                    }
                }
            }
        });
    }

    public static void openCustomerService() {
        SdkManager.Holder.INSTANCE.openCustomerService();
    }

    /**
     * The entrance value is handed to the manager unchanged.
     */
    public static void openChannelLink(int entrance) {
        SdkManager.Holder.INSTANCE.openChannelLink(entrance);
    }
}
