/*
 * Page-turn URLs are computed once at class load from HttpManager's base URL, so HttpManager must
 * be configured first.
 */
package com.m3839.sdk.auxs;

import app.core.HttpManager;

public class ForceSdkConfig implements GiftBagView {

    public static final String baseUrl = HttpManager.getInstance().getConfig().getUrlConfig().baseUrl;
    public static final String pageTurnUrl = baseUrl + "game/forceSdk/pageTurn";


}
