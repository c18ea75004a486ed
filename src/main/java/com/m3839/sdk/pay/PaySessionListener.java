/*
 * Ties the result dialog's listener interface to its PaySession; statusCallback attaches one when
 * it first builds the result dialog.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.pay.dialog.PayResultDialog;

/**
 * 功能描述：支付结果弹窗的监听器
 * <p>
 */
public class PaySessionListener implements PayResultDialog.PayResultListener {
    public final PaySession session;

    public PaySessionListener(PaySession session) {
        this.session = session;
    }

}
