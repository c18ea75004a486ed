package com.m3839.sdk.auxs;

import app.core.mvp.BaseModel;

/**
 * 数据层接口
 */
public interface GiftBagView extends BaseModel {
}
