package com.m3839.sdk.auxs;

import app.core.mvp.BaseModel;

/**
 * 更新检测模型接口
 */
public interface ActivateListener extends BaseModel {

}
