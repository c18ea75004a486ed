/*
 * Delivers either string data on success, or a failure code and message.
 */
package com.m3839.sdk.auxs.listener;

/**
 * 结果回调
 */
public interface StringResultCallback {
    void onSuccess(String data);
    void onFailure(int code, String message);
}
