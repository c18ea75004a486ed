package com.m3839.sdk.auxs.listener;

/**
 * 结果回调
 */
@Deprecated
public interface ResultWithDataCallback {
    /**
     * 结果回调
     *
     * @param code 结果状态码
     * @param message 描述的文字信息
     * @param data 附带数据
     */
    void onResult(int code, String message, String data);
}
