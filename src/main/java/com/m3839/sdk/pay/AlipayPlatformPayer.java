/*
 * Runs an Alipay payment off the main thread and turns the SDK's result map into three values for
 * the handler: a success flag, the raw status code and a Chinese message. payOrder only starts a
 * new thread and returns at once. The handler is therefore called later, on that worker thread
 * rather than on the caller's.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 功能描述：处理支付宝的支付
 * <p>
 */
public class AlipayPlatformPayer implements PlatformPayer {
    @Override
    public void payOrder(Activity activity, PayOrder payOrder, PayHandler payResultHandler) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user leaves the Alipay flow, which is why the whole call
                // runs on its own thread.
                Map<String, String> result = alipay.payV2(payOrder.body.payString, true);
                Log.i("msp", result.toString());

                String resultStatus = null;
                // Scans the result map for the "resultStatus" entry and keeps its value as the
                // code to report.
                for (String key : result.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = result.get(key);
                    }
                }

                // 判断resultStatus 为9000则代表支付成功
                boolean success = TextUtils.equals(resultStatus, "9000");
                String message;
                switch (resultStatus) {
                    case "4000":
                        message = "系统异常";
                        break;
                    case "4001":
                        message = "数据格式不正确";
                        break;
                    case "6001":
                        message = "取消支付操作";
                        break;
                    case "9000":
                        message = "支付成功";
                        break;
                    case "8000":
                        message = "支付结果确认中";
                        break;
                    // Codes other than the five listed get an empty message, so for example 6002
                    // passes through with success false and message "".
                    default:
                        message = "";
                }
                payResultHandler.onPayResult(success, resultStatus, message);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
