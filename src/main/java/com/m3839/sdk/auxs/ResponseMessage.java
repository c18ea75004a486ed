/*
 * Immutable result of a code check: the server's code and msg, plus data and the request type, all
 * set in the constructor.
 */
package com.m3839.sdk.auxs;

/**
 * game/forceSdk/checkCode 的结果; data 为礼包名称, type 为请求模式(1 激活码 2 礼包码)
 */
public class ResponseMessage {
    public final String data;
    public final int type;
    public final int code;
    public final String msg;

    public ResponseMessage(String data, int type, int code, String msg) {
        this.data = data;
        this.type = type;
        this.code = code;
        this.msg = msg;
    }
}
