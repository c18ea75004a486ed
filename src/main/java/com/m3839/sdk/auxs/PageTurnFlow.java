/*
 * Sends the signed page-turn request that loads the channel and customer-service pages. start
 * posts gameId, time and sign to ForceSdkConfig.pageTurnUrl. PageListHandler and DataLoadListener
 * carry the answer back through the presenter to callback. SdkManager calls start while its
 * configs map is still null.
 */
package com.m3839.sdk.auxs;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.callback.DataCallback;
import app.core.callback.Flow;
import app.core.http.client.HttpClient;
import com.m3839.sdk.common.util.SignUtil;

import java.util.HashMap;

/**
 * 负责进入渠道/打开客服的流程
 */
public class PageTurnFlow implements Flow {

    /**
     * Starts at -1; SdkManager sets it before start when a specific channel page is requested.
     */
    public int pageId = -1;
    public final SimpleResultCallback presenter;
    public final DataCallback<PageInfoResult> callback;

    public PageTurnFlow(DataCallback<PageInfoResult> callback) {
        this.callback = callback;
        // start casts this presenter to PageTurnPresenter and its model to ForceSdkConfig, so
        // both types must hold.
        presenter = new PageTurnPresenter(this);
    }


    @Override
    public void start() {
        PageTurnPresenter presenter = (PageTurnPresenter) this.presenter;
        GiftBagView model = presenter.model;
        DataLoadListener resultListener = new DataLoadListener(presenter);
        ForceSdkConfig config = (ForceSdkConfig) model;
        HttpClient httpClient = HttpManager.getInstance().getHttpClient();
        String url = ForceSdkConfig.pageTurnUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", SdkCore.getInstance().getGameId());
        String gameId = SdkCore.getInstance().getGameId();
        // The same millisecond value is signed and sent as time, so both must come from this one
        // variable.
        long currentTimeMillis = System.currentTimeMillis();
        // 请求签名
        String sign = SignUtil.createSign(gameId, "0", "game/forceSdk/pageTurn", String.valueOf(currentTimeMillis),
                "YOUR_SIGN_KEY");
        params.put("time", currentTimeMillis);
        params.put("sign", sign);
        httpClient.post(url, params, CommonParams.buildCommonParams(), new PageListHandler(config, resultListener));
    }

}
