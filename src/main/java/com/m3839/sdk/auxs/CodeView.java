package com.m3839.sdk.auxs;

import app.core.mvp.BaseView;

/**
 * 视图层接口
 */
public interface CodeView extends BaseView {
}
