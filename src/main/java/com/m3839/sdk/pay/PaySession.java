/*
 * Runs one payment session on an activity: start shows the channel dialog, and PayPresenter events
 * then move it on through onLimitOrder, onPlatformOrder, onError or onFailure. A platform order
 * picks an Alipay or WeChat H5 payer, and the payer's result returns through statusCallback into a
 * result dialog. Ending paths build a PayResult and pass it to the Callback given at construction;
 * PayManager sets that Callback to PayResultCallback.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.login.LoginManager;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.pay.dialog.PayChannelDialog;
import com.m3839.sdk.pay.dialog.PayLimitDialog;
import com.m3839.sdk.pay.dialog.PayRetryDialog;
import com.m3839.sdk.pay.dialog.PayResultDialog;

import app.core.SdkCore;
import app.core.callback.Callback;
import app.core.callback.PayFlow;
import sdk.base.lib.login.LoginHelper;

/**
 * 功能描述：会话控制器，管理支付会话的生命周期
 * <p>
 */
public class PaySession implements PayFlow, PayEventListener {
    public final Activity activity;
    public final PayPresenter presenter;// 支付状态处理器
    public final PayPlatformHandler payHandler;//平台处理器
    /**
     * Shows each platform result to the user; it does not call notifyResult itself.
     */
    public final PayPlatformHandler.PayResultCallback statusCallback =
            new PayPlatformHandler.PayResultCallback() {
                @Override
                public void onResult(PayResult result) {
                    // The channel or retry dialog gives way to the result dialog, built once per
                    // session.
                    dialog.dismiss();
                    if (retryDialog != null) {
                        retryDialog.dismiss();
                    }
                    if (resultDialog == null) {
                        resultDialog = new PayResultDialog();
                        resultDialog.channelInfo = config;
                        resultDialog.listener = new PaySessionListener(PaySession.this);
                    }
                    // payResult is replaced on each call, so a second result reuses the same
                    // dialog with new data.
                    resultDialog.payResult = result;
                    resultDialog.show(activity);
                }
            };
    public final PayInfo payInfo;
    public final PayConfig config;
    public final Callback<PayResult> callback;

    public PayChannelDialog dialog;
    public PayLimitDialog limitDialog;// 支付限制弹窗
    public PayResultDialog resultDialog; //支付结果弹窗
    public PayRetryDialog retryDialog;// 支付页面弹窗

    public PaySession(Activity activity, PayConfig config, PayInfo payInfo,
                      Callback<PayResult> callback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.config = config;
        this.callback = callback;
        // statusCallback is a field initializer, so it is already set when it is passed to the
        // handler here.
        this.presenter = new PayPresenter(this);
        this.payHandler = new PayPlatformHandler(activity, payInfo, statusCallback);
        this.payHandler.presenter = presenter;
    }

    /**
     * With a null callback the result is dropped silently.
     */
    public static void notifyResult(PaySession session, PayResult result) {
        if (session.callback != null)
            session.callback.onCallback(result, result.code, result.message);
    }

    @Override
    public boolean isFinishing() {
        return this.activity.isFinishing();
    }

    @Override
    public void start() {
        // Later events dismiss this field, so start must run before any of them.
        dialog = new PayChannelDialog();
        dialog.channelListener = new PayFlowListener(this);
        dialog.payHandler = payHandler;
        dialog.show(this.activity, payInfo, config);
    }

    @Override
    public void onLimitOrder(PayOrder payOrder) {
        dialog.dismiss();

        if (limitDialog == null) {
            limitDialog = new PayLimitDialog();
            // The listener is set only when the dialog is first built, and it reports back to this
            // session.
            limitDialog.listener = new LimitCallback(this);
        }

        limitDialog.show(activity, payOrder, payInfo);
    }

    @Override
    public void onPlatformOrder(PayOrder payOrder) {
        PayPlatformHandler handler = payHandler;
        handler.orderId = payOrder.orderId;
        handler.channel = payOrder.channel;
        // 按支付渠道选择对应的支付处理
        if (TextUtils.equals(handler.channel, "wechatH5")) {
            handler.platformPayer = new WechatH5PlatformPayer();
        } else if (TextUtils.equals(payOrder.channel, "alipay")) {
            handler.platformPayer = new AlipayPlatformPayer();
        }
        // A destroyed handler only logs. Otherwise paying is set before the payer runs, and the
        // payer reports through a new PayPlatformResultHandler.
        if (handler.destroyed) {
            LogUtil.debug("PayPlatformHandler", "is Destroyed yes");
        } else {
            handler.paying = true;
            PlatformPayer platformPayer = handler.platformPayer;
            if (platformPayer != null) {
                platformPayer.payOrder(handler.activity, payOrder, new PayPlatformResultHandler(handler));
            }
        }
    }

    @Override
    public void onError(int appCode, String appMessage) {
        dialog.dismiss();
        ToastUtil.show(appMessage);

        // These codes reach PayResultCallback, where only 9000 or 2160 would count as success.
        PayResult result = new PayResult();
        result.payInfo = payInfo;
        result.code = appCode;
        result.message = appMessage;
        notifyResult(this, result);
    }

    @Override
    public void onFailure(int code, String message) {
        // Auth failure logs the user out and shows the login limit dialog, then ends the attempt
        // with the server's code.
        dialog.dismiss();
        logoutWithLimitDialog(activity, message);

        PayResult result = new PayResult();
        result.payInfo = payInfo;
        result.code = code;
        result.message = message;
        notifyResult(this, result);
    }

    /**
     * Logs the user out and shows the login limit dialog; the config and order auth failures share it.
     */
    static void logoutWithLimitDialog(Activity activity, String message) {
        // Logout happens before the dialog opens; the dialog's exit and login-reset buttons carry
        // codes 20003 and 20005.
        LoginHelper.logout(activity);
        LoginManager.getInstance().showLoginLimitDialog(message,
                SdkCore.getInstance().getContext().getString(R.string.hykb_common_exit),
                20003,
                SdkCore.getInstance().getContext().getString(R.string.hykb_common_login_reset),
                20005);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Hands the limit dialog's close result (3002) to the session.
     */
    public static class LimitCallback implements PayLimitDialog.PayLimitListener {
        public final PaySession session;

        public LimitCallback(PaySession session) {
            this.session = session;
        }

        @Override
        public void processResult(PayResult result) {
            // The session's payInfo is set on the result before it is reported.
            session.limitDialog.dismiss();
            result.payInfo = session.payInfo;
            notifyResult(session, result);
        }
    }
}
