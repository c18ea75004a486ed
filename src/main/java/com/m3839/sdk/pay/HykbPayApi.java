/*
 * Static entry points for paying and for reporting orders. Both pay methods initialize SdkCore,
 * copy the caller's HykbPayInfo into a PayInfo and start payment on the PayManager holder
 * instance, adapting its PayCallback to the caller's listener type. destroy resets that instance.
 * The two submit methods post a small map with the game id, the current time and a fixed version
 * string to the pay log URL, each with its own response logger.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import app.core.HttpManager;
import app.core.SdkCore;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.TimeUtil;
import com.m3839.sdk.pay.bean.HykbPayInfo;
import com.m3839.sdk.pay.callback.PayEventListener;
import com.m3839.sdk.pay.callback.PayStatusCallback;

import java.util.HashMap;

public class HykbPayApi {
    /**
     * Shared log tag, which the anonymous callbacks read through getTag.
     */
    private static String TAG = "HykbPay";

    public static String getTag() {
        return TAG;
    }

    /**
     * Both the onSuccess and onResult paths end in callback.onResult with the code, the message and
     * the caller's own payInfo. A null callback is allowed.
     */
    @Deprecated
    public static void payWithLegacyCallback(final Activity activity, final HykbPayInfo payInfo, final PayStatusCallback callback) {
        // Initialization runs on every pay call, using the application context rather than the
        // activity, before the PayInfo is built.
        SdkCore.getInstance().init(activity.getApplicationContext());
        LogUtil.log(TAG, "pay");

        // Only these five fields are copied; the callbacks return the caller's original payInfo
        // object, not this copy.
        PayInfo sdkPayInfo = new PayInfo(payInfo.goodsName, payInfo.money, payInfo.serverId, payInfo.cpOrderId, payInfo.ext);
        // Payment goes through PayManager's holder instance, the same one destroy resets.
        PayManager.InstanceHolder.INSTANCE.startPay(activity, sdkPayInfo, new PayCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                LogUtil.log(HykbPayApi.getTag(), "onPaySuccessListener:" + code + ",msg:" + msg);
                //支付成功
                if(callback!=null){
                    callback.onResult(code, msg, payInfo);
                }
            }

            @Override
            public void onResult(ErrorBean bean) {
                LogUtil.log(HykbPayApi.getTag(), "onPayFailureListener:" + bean.getCode());
                if (callback != null) {
                    callback.onResult(bean.getCode(), bean.getMessage(), payInfo);
                }
            }
        });
    }

    /**
     * onSuccess hands the listener's onPayRetry the same payInfo, while onResult reports the final
     * code and message.
     */
    public static void payWithStatusCallback(final Activity activity, final HykbPayInfo payInfo, final PayEventListener payEventListener) {
        SdkCore.getInstance().init(activity.getApplicationContext());
        LogUtil.log(TAG, "pay");

        PayInfo sdkPayInfo = new PayInfo(payInfo.goodsName, payInfo.money, payInfo.serverId, payInfo.cpOrderId, payInfo.ext);
        PayManager.InstanceHolder.INSTANCE.startPay(activity, sdkPayInfo, new PayCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                LogUtil.log(HykbPayApi.getTag(), "onPaySuccessListener:" + code + ",msg:" + msg);
                if (payEventListener != null) {
                    // A success is reported as onPayRetry with the original payInfo; the success
                    // code and message are only logged.
                    payEventListener.onPayRetry(payInfo);
                }
            }

            @Override
            public void onResult(ErrorBean bean) {
                LogUtil.log(HykbPayApi.getTag(), "onPayFailureListener:" + bean.getCode());
                if (payEventListener != null) {
                    payEventListener.onPayFinished(payInfo, bean.getCode(), bean.getMessage());
                }
            }
        });
    }

    /**
     * Resets the PayManager instance that both pay methods use.
     */
    public static void destroy() {
        PayManager.InstanceHolder.INSTANCE.reset();
    }

    /**
     * 上报订单id
     * @param cpOrderId
     * @param money
     * @param goodsName
     */
    public static void submitOrder(String cpOrderId, String money, String goodsName) {
        String gameId = SdkCore.getInstance().getGameId();
        // The map holds the order fields and is posted with PayParams.buildParams() to
        // payLogUrl(); PayNotifyReportLogger receives the response.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cpOrderId", cpOrderId);
        map.put("money", money);
        map.put("goodsName", goodsName);
        map.put("gameId", gameId);
        map.put("time", TimeUtil.now());
        map.put("version", "1.2.0.0");
        HttpManager.getInstance().getJsonRequest().post(PayParams.payLogUrl(), map,  PayParams.buildParams(), new PayNotifyReportLogger());
    }

    /**
     * 上报unity回调的订单
     * @param cpOrderId
     */
    public static void submitUnityOrder(String cpOrderId){
        String gameId = SdkCore.getInstance().getGameId();
        HashMap<String, Object> map = new HashMap<>();
        // The pay_callback marker, together with the missing money and goodsName, sets this report
        // apart from submitOrder; UnityCallbackReportLogger receives the response.
        map.put("pay_callback", "unity callback");
        map.put("cpOrderId", cpOrderId);
        map.put("gameId", gameId);
        map.put("time", TimeUtil.now());
        map.put("version", "1.2.0.0");
        HttpManager.getInstance().getJsonRequest().post(PayParams.payLogUrl(), map,PayParams.buildParams(),new UnityCallbackReportLogger());
    }

}
