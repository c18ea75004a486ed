/*
 * Turns a network result into the presenter's page callback. On success it wraps the page map and
 * the page id in a PageInfoResult and reports code 10001. On failure it forwards the code and
 * error with a null result.
 */
package com.m3839.sdk.auxs;

import java.util.Map;

import app.core.callback.ResponseCallback;

public class DataLoadListener implements ResponseCallback {
    public final PageTurnPresenter presenter;

    public DataLoadListener(PageTurnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        // Unchecked cast: data is the page map from PageListHandler.
        Map<Integer, PageEntry> params = (Map<Integer, PageEntry>) data;
        // The presenter's page is read when the response arrives, not when the request starts. If
        // the page or its callback is null, the result is dropped without any report.
        if (presenter.page != null && presenter.page.callback != null) {
            presenter.page.callback.onResult(
                    new PageInfoResult(presenter.page.pageId, params),
                    10001, "加载快爆游戏数据成功"
            );
        }
    }

    @Override
    public void onFailure(int code, String err) {
        if (presenter.page != null && presenter.page.callback != null) {
            presenter.page.callback.onResult(null, code, err);
        }
    }
}
