package com.m3839.sdk.pay;

import com.m3839.sdk.pay.dialog.PayPageDialog;

/**
 * 功能描述：支付页面监听适配器
 * <p>
 */
public class ChannelCallbackAdapter implements PayPageDialog.PayPageListener {
    /**
     * Result-dialog listener kept for the page dialog, fixed at construction.
     */
    public final PaySessionListener listener;

    public ChannelCallbackAdapter(PaySessionListener listener) {
        this.listener = listener;
    }
}
