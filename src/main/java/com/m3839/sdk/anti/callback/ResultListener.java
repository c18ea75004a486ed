package com.m3839.sdk.anti.callback;

/**
 * Receives one result as a require value and a message.
 */
public interface ResultListener {

    void onResult(int require, String msg);

}
