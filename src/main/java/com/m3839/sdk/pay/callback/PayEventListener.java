package com.m3839.sdk.pay.callback;

import com.m3839.sdk.pay.bean.HykbPayInfo;

public interface PayEventListener {
    /**
     * onPayRetry carries the order being retried; onPayFinished carries its final error code.
     */
    void onPayRetry(HykbPayInfo payInfo);

    void onPayFinished(HykbPayInfo payInfo, int errorCode, String errorMessage);
}
