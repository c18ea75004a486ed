/*
 * Receives the page-turn configuration for SdkManager. A null result or empty pages shows a toast,
 * "network" for -4001 and "config error" for anything else. Otherwise the pages are stored and the
 * channel page or customer service is opened.
 */
package com.m3839.sdk.auxs;

import app.core.callback.DataCallback;
import com.m3839.sdk.common.util.ToastUtil;

public class ConfigResultHandler implements DataCallback<PageInfoResult> {

    public final SdkManager owner;

    public ConfigResultHandler(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PageInfoResult data, int code, String msg) {
        if (data == null || data.pages.isEmpty()) {
            String toast = "游戏配置异常";
            if (code == -4001) {
                toast = "网络异常";
            } else if (data != null) {
                if (!data.pages.isEmpty()) {
                    ToastUtil.show(msg);
                    return;
                }
            }
            ToastUtil.show(toast);
            return;
        }

        // configs must be set before the open calls, because both methods start the request again
        // while configs is null.
        owner.configs = data.pages;
        if (data.pageId > 0) {
            owner.openChannelLink(data.pageId);
        } else {
            owner.openCustomerService();
        }

    }
}
