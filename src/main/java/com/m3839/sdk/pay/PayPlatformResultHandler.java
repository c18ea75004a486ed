/*
 * Receives the payment platform's result as a status string and passes the follow-up work to
 * ThreadUtil.execute. The runnable either marks the order for a later query, or shows the result
 * screen and notifies the server through the platform handler's presenter. The success flag is
 * only logged; the branch depends on status alone.
 */
package com.m3839.sdk.pay;

import android.text.TextUtils;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;

public class PayPlatformResultHandler implements PayHandler{
    public final PayPlatformHandler platformHandler;
    public PayPlatformResultHandler(PayPlatformHandler handler) {
        platformHandler = handler;
    }

    public void onPayResult(boolean success, final String status, final String resultInfo) {
        LogUtil.log("PayPlatformHandler","doPay onResult success:"+success+",status:"+status+",resultInfo:"+resultInfo);
        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                // Status 9001 shows resultInfo in descView and marks the order for a query. It skips
                // the result screen and the server notification.
                if(TextUtils.equals(status,"9001")){
                    platformHandler.descView.setText(resultInfo);
                    PayPlatformHandler.setNeedOrderQuery(platformHandler, true);
                    return;
                }
                // Any status other than 9001 must be numeric, or parseInt throws
                // NumberFormatException inside the runnable.
                int code = Integer.parseInt(status);

                platformHandler.showResult(code, resultInfo);

                String msg;
                // Only code 1000 sends "ok" to the server. Any other code sends resultInfo, so
                // status "4000" with resultInfo "failed" notifies orderId with "failed".
                if (code == 1000) {
                    msg = "ok";
                }else{
                    msg = resultInfo;
                }
                platformHandler.presenter.notifyServer(platformHandler.orderId,msg);

            }
        });
    }

}
