package com.m3839.sdk.auxs;

import app.core.mvp.BaseView;

/**
 * 兑换码视图接口
 */
public interface ConfigView extends BaseView {

}
