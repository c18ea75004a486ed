package com.m3839.sdk.auxs;

import app.core.mvp.BaseModel;

/**
 * 兑换码模型接口，负责网络请求
 */
public interface UpdateRepository extends BaseModel {

}
