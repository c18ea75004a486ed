package com.m3839.sdk.pay;

/**
 * 功能描述：支付记录
 */
public class PayRecord {
    public String orderId;

    public String content;

    public String state;

    public boolean notified;

    /**
     * Every new record starts with notified false.
     */
    public PayRecord(String orderId, String content, String state) {
        this.orderId = orderId;
        this.content = content;
        this.state = state;
        this.notified = false;
    }
}
