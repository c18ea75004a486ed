package com.m3839.sdk.auxs;

import base.common.sdk.core.mvp.BaseView;

/**
 * 视图层接口
 */
public interface CodeView extends BaseView {
}
