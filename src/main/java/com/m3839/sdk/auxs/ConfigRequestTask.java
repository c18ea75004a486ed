/*
 * Flow that sends the force check request. start builds a parameter map from the game id and
 * device held on SdkCore and sends it, with the common parameters, to ForceCheckApi.checkUrl. The
 * response goes through ForceSdkCallback into a VerifyResultListener bound to the presenter
 * created in the constructor.
 */
package com.m3839.sdk.auxs;

import java.util.HashMap;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.http.client.HttpClient;
import app.core.callback.Flow;
import app.core.callback.ValueCallback;

public class ConfigRequestTask implements Flow {

    public final VerifyContract state;
    public final ValueCallback<Boolean> callback;
    public ConfigRequestTask(ValueCallback<Boolean> callback) {
        this.callback = callback;
        // The presenter is built with this task; start later reaches the model through this
        // presenter.
        state = new GiftCodePresenter(this);
    }

    @Override
    public void start() {
        // Both this cast and the cast of the model expect the concrete presenter and API types;
        // others throw ClassCastException.
        GiftCodePresenter presenter = (GiftCodePresenter) state;
        VerifyModel model = presenter.model;
        VerifyResultListener resultCallback = new VerifyResultListener(presenter);
        ForceCheckApi modelImpl = (ForceCheckApi) model;
        HttpClient httpClient = HttpManager.getInstance().getHttpClient();
        String url = ForceCheckApi.checkUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", SdkCore.getInstance().getGameId());
        params.put("device", SdkCore.getInstance().getDevice());
        httpClient.request(url, params, CommonParams.buildCommonParams(), new ForceSdkCallback(modelImpl, resultCallback));
    }

}
