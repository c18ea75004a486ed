/*
 * Receives either a confirmation or a failure with a code and a message.
 */
package com.m3839.sdk.auxs.listener;

/**
 * 确定事件回调
 */
public interface ConfirmCallback {
    void onConfirm();
    void onFailure(int code, String message);
}
