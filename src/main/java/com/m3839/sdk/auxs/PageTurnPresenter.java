/*
 * Presenter that holds the page it is given and a ForceSdkConfig it creates itself as its model;
 * both fields are public and can be replaced.
 */
package com.m3839.sdk.auxs;

/**
 * 渠道/客服页面控制层，持有页面与数据层
 */
public class PageTurnPresenter implements SimpleResultCallback {
    public GiftBagView model;
    public PageTurnFlow page;

    /**
     * The data layer is created here; only the page comes from the caller.
     */
    public PageTurnPresenter(PageTurnFlow page) {
        this.page = page;
        this.model = new ForceSdkConfig();
    }
}
