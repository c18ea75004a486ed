/*
 * Generic result holder with a status code, a message and a typed payload. Fields are public and
 * also have getters and setters. They default to 0, null and null until set.
 */
package com.m3839.sdk.common.bean;

/**
 * 结果实体类(单一)
 *
 */
public class ResultBean<T> {
    /**
     * 状态码
     */
    public int code;
    /**
     * 成功失败文字描述信息
     */
    public String message;
    /**
     * 信息
     */
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
