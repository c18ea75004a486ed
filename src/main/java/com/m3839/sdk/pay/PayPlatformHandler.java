/*
 * Holds one order's state while a payment platform handles it, and turns each outcome into a
 * PayResult for statusCallback. The order ids, the payer and the flags are public fields set from
 * outside. bindView attaches the dialog's description text, and the main-thread handler drives
 * order-status polling through queryOrder. showResult is the one place that clears paying and
 * reports a result.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.util.LogUtil;

import app.core.callback.ResponseCallback;

/**
 * 功能描述：支付平台处理器，持有当前订单并把平台结果交给会话
 * <p>
 * Message 101 queries the order (a WeChat H5 order, once the player is back): 9000 is paid; any
 * other answer is queried again, 2 s apart, up to 3 times, then shown as the result. Answers
 * after the channel dialog is gone (dialogDestroyed) are dropped.
 */
public class PayPlatformHandler implements PayOrderContract, PayOwner {
    public final Activity activity;
    public final PayInfo payInfo;
    public final PayResultCallback statusCallback;
    public final OrderQueryApi orderApi = new DefaultPayReporter();
    public PayPresenter presenter;// 支付状态处理器
    public String orderId, channel, tradeNo;
    public PlatformPayer platformPayer;
    /**
     * destroyed and dialogDestroyed both stop queued queries, and dialogDestroyed also drops
     * answers that are already in flight.
     */
    public boolean destroyed, paying, dialogDestroyed, needOrderQuery, isFromBackground;
    /**
     * Counts non-9000 query answers toward the limit checked in queryOrder.
     */
    public int queryCount;
    public TextView descView;
    /**
     * Bound to the main looper, so delayed queries start on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than 101 is ignored.
            if (msg.what == 101 && !destroyed && !dialogDestroyed) {
                queryOrder();
            }
        }
    };

    public PayPlatformHandler(Activity activity, PayInfo payInfo, PayResultCallback statusCallback) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.statusCallback = statusCallback;
    }

    @Override
    public void bindView(View root) {
        // The cast needs tv_open_desc in the bound layout to be a TextView.
        descView = (TextView) root.findViewById(ResourceIds.ViewIds.tv_open_desc);
    }

    /**
     * An order submitted but not yet answered (WeChat H5) is queried when the player comes back.
     */
    public static void setNeedOrderQuery(PayPlatformHandler handler, boolean needOrderQuery) {
        handler.needOrderQuery = needOrderQuery;
    }

    /**
     * orderId carries the code as text, which the result dialog looks up in the config's tags to
     * offer a retry; tradeNo is the server's order id.
     */
    public void showResult(int code, String msg) {
        // Cleared before the callback runs, so a callback that starts a new payment sees paying
        // false.
        paying = false;
        PayResult result = new PayResult();
        result.code = code;
        result.message = msg;
        result.payInfo = payInfo;
        result.orderId = String.valueOf(code);
        result.tradeNo = orderId;
        statusCallback.onResult(result);
    }

    /**
     * The server's answer to pay/notify; only logged.
     */
    @Override
    public void onPayResult(int code, String message) {
        LogUtil.log("PayPlatformHandler", "notify code:" + code + ",msg:" + message);
    }

    void queryOrder() {
        orderApi.queryOrder(payInfo, orderId, new ResponseCallback<PayOrderResponse>() {
            @Override
            public void onResponse(PayOrderResponse response) {
                if (dialogDestroyed) {
                    return;
                }
                // Worked example: queryCount starts at 0. The first and second non-9000 answers
                // raise it to 1 and 2, and each reschedules message 101 after 2000 ms. The third
                // raises it to 3 and is shown. A 9000 answer skips the increment and is shown at
                // once.
                if (response.getCode() != 9000 && ++queryCount < 3) {
                    handler.sendEmptyMessageDelayed(101, 2000L);
                    return;
                }
                showResult(response.getCode(), response.getMessage());
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed query is shown at once, with no retry.
                if (!dialogDestroyed) {
                    showResult(code, message);
                }
            }
        });
    }

    public interface PayResultCallback {
        void onResult(PayResult result);
    }
}
