/*
 * HTTP callback that passes the raw reply to NoticeFetcher.handle; on failure it passes an empty
 * string, which handle ignores, so the stored notice content and tips survive a failed request.
 */
package sdk.paid;

import app.core.http.callback.BaseJsonCallback;

/**
 * 将请求结果交给 NoticeFetcher 解析，失败时按空内容处理
 */
public class FallbackResponseCallback extends BaseJsonCallback {

    public final NoticeFetcher noticeFetcher;

    public FallbackResponseCallback(NoticeFetcher model) {
        this.noticeFetcher = model;
    }

    @Override
    public void onFailure(int code, String message) {
        noticeFetcher.handle("");
    }

    @Override
    public void onResponse(String result) throws Exception {
        noticeFetcher.handle(result);
    }
}
