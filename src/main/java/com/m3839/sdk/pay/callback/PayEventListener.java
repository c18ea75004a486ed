package com.m3839.sdk.pay.callback;

import com.m3839.sdk.pay.bean.HykbPayInfo;

public interface PayEventListener {
    /**
     * onPayRetry is called with the order when the payment succeeds (codes 9000 and 2160);
     * onPayFinished carries any other final code.
     */
    void onPayRetry(HykbPayInfo payInfo);

    void onPayFinished(HykbPayInfo payInfo, int errorCode, String errorMessage);
}
