package com.m3839.sdk.anti;

import app.core.SdkCore;
import app.core.TextCodec;
import app.core.http.ReportSender;
import com.m3839.sdk.common.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: Anti 模块错误上报工具类（工具）
 * 当数据解析失败、接口错误码异常时上报埋点信息
 */
public class AntiErrorReporter {

    /**
     * 上报错误信息
     *
     * @param requestUrl 请求接口完整地址
     * @param errorCode  错误码
     * @param errorMsg   详细错误信息
     */
    public static void report(String requestUrl, int errorCode, String errorMsg) {
        // 上报参数
        Map<String, Object> reportParams = new HashMap<>();
        reportParams.put("requestUrl", requestUrl);         // 请求接口完整地址
        reportParams.put("errorCode", errorCode);           // 接口返回错误码
        reportParams.put("errorMsg", errorMsg);             // 错误详细信息
        reportParams.put("action", "防沉迷接口请求");         // 行为描述
        reportParams.put("bizType", "anti");      // 归属于 anti 模块（多模块区分）
        // The same version string appears in these headers and in both heartbeat requests, so
        // change every copy together.
        reportParams.put("sdkVersion", "1.1.0.0");  // SDK 版本
        reportParams.put("fcm_switch", SdkCore.getInstance().getFcmSwitch());

        // 上报请求头
        Map<String, String> reportHeaders = new HashMap<>();
        reportHeaders.put("packageName", SdkCore.getInstance().getContext()
                .getPackageName());  // 应用包名
        reportHeaders.put("sdkVersion", "1.1.0.0"); // SDK 版本
        // These headers match StandardHeartbeatRequest's entries, but here they go out without
        // SignUtil.sign.
        reportHeaders.put("KBU", TextCodec.encode(UserUtil.getUserInfo())); // 编码后的用户信息

        // 执行上报
        ReportSender.send(reportParams, reportHeaders, null);
    }
}
