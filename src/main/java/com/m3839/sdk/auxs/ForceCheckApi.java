/*
 * Holds the force-check endpoint URL. It is built from HttpManager's configured base URL when the
 * class first loads, so that configuration must come first.
 */
package com.m3839.sdk.auxs;

import app.core.HttpManager;

/**
 * Model层
 * 强制认证处理
 */
public class ForceCheckApi implements VerifyModel {
    public static final String baseUrl = HttpManager.getInstance().getConfig().getServer().baseUrl;
    public static final String checkUrl = ForceCheckApi.baseUrl + "game/forceSdk/check";
}
