package com.m3839.sdk.anti.callback;

/**
 * Callbacks for starting and stopping a check and for reporting its result.
 */
public interface AntiCheckListener {

    void startCheck();

    void stopCheck();

    void reportResult();

}
