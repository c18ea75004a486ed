/*
 * Ties the channel dialog's listener interface to the PaySession that opened the dialog;
 * PaySession.start installs it.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.pay.dialog.PayChannelDialog;

/**
 * 功能描述：支付渠道弹窗的监听器
 * <p>
 */
public class PayFlowListener implements PayChannelDialog.PayChannelListener {
    public final PaySession session;

    public PayFlowListener(PaySession session) {
        this.session = session;
    }
}
