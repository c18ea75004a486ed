/*
 * Connects the retry dialog's buttons to the pay session, reached through the given
 * PaySessionListener. Pay places a fresh order for the same goods on the same channel. Close
 * reports a result carrying the SDK's retry-close code and message back to the session.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.pay.dialog.PayRetryDialog;

/**
 * 功能描述：支付页面监听适配器
 * <p>
 */
public class RetryDialogListener implements PayRetryDialog.PayRetryListener {
    /**
     * Result-dialog listener kept for the retry dialog, fixed at construction.
     */
    public final PaySessionListener listener;

    public RetryDialogListener(PaySessionListener listener) {
        this.listener = listener;
    }

    /**
     * Orders again on the channel of the failed order.
     */
    @Override
    public void onPay(PayRetryDialog dialog) {
        // The reply comes back through the session the same way the first order's did; the dialog
        // keeps its loading view until something else changes it.
        listener.session.presenter.requestPay(dialog.payInfo, dialog.payHandler.channel);
    }

    @Override
    public void onClose(PayRetryDialog dialog) {
        PayResult result = new PayResult();
        result.payInfo = dialog.payInfo;
        // The code and message come from ErrorBean, so the session sees the same values for every
        // close of this dialog.
        ResultBean resultBean = ErrorBean.payRetryDialogClose();
        result.code = resultBean.getCode();
        result.message = resultBean.getMessage();
        // This ends the attempt; the dialog dismisses itself after this returns.
        PaySession.notifyResult(listener.session, result);
    }
}
