/*
 * Exit result: either onConfirm, or onFailure with a code and a message.
 */
package com.m3839.sdk.auxs.listener;

/**
 * 退出回调
 */
public interface ExitCallback {
    void onConfirm();
    void onFailure(int code, String message);
}
