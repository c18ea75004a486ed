package com.m3839.sdk.anti.callback;

/**
 * Receives one result as a request code and a message.
 */
public interface ResultListener {

    void onResult(int requestCode, String msg);

}
