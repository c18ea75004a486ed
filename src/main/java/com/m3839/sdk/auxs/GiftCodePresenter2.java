package com.m3839.sdk.auxs;

/**
 * 礼包码控制层，持有页面与数据层
 */
public class GiftCodePresenter2 implements SimpleResultCallback {
    public GiftBagView view;
    public PageTurnFlow page;

    /**
     * The data layer is created here; only the page comes from the caller.
     */
    public GiftCodePresenter2(PageTurnFlow page) {
        this.page = page;
        this.view = new ForceSdkConfig();
    }
}
