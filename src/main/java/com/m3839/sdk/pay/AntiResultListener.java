/*
 * Adapts the anti module's result callback to the pay limit listener. The incoming code and
 * message are ignored: every result becomes a PayResult carrying ErrorBean.payLimitDialogClose's
 * code and message, so the listener cannot tell results apart.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.anti.callback.ResultListener;
import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.pay.dialog.PayLimitDialog;

/**
 * 功能描述：防沉迷结果监听实现类
 * <p>
 * The player back from the anti module's real-name dialog closes the limit dialog (3002).
 */
public class AntiResultListener implements ResultListener {
    public final PayLimitDialog.PayLimitListener listener;

    public AntiResultListener(PayLimitDialog.PayLimitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String message) {
        PayResult result = new PayResult();
        ResultBean resultBean = ErrorBean.payLimitDialogClose();
        result.code = resultBean.getCode();
        result.message = resultBean.getMessage();
        // Called synchronously on the thread that delivered onResult.
        listener.processResult(result);
    }
}
