/*
 * Builds the force SDK config URL by appending its path to the server base URL, which is read once
 * from HttpManager's config when the class loads.
 */
package com.m3839.sdk.auxs;

import app.core.HttpManager;

public class SdkConfigUrls implements ActivateListener {

    public static final String baseUrl = HttpManager.getInstance().getConfig().getServer().baseUrl;
    public static final String forceSdkConfigUrl = baseUrl + "game/forceSdk/config";

}
