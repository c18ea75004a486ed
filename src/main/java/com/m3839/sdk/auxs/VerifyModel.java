package com.m3839.sdk.auxs;

import app.core.mvp.BaseModel;

/**
 * 验证模型接口
 */
public interface VerifyModel extends BaseModel {

}
