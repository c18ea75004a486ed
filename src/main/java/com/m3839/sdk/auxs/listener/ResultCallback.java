package com.m3839.sdk.auxs.listener;

/**
 * 结果回调
 */
@Deprecated
public interface ResultCallback {
    /**
     *结果回调
     *
     * @param code 结果状态码
     * @param message 结果描述信息
     */
    void onResult(int code, String message);
}
