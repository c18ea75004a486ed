/*
 * Sends one heartbeat check and parses the JSON reply into a ResultBean holding a
 * HeartbeatResponse. checkToken builds its reply handler and fills the query map with uid, token
 * and duration. Whether the anti controller has started decides the request variant, the game id
 * and the ptid. Everything then goes to the shared requester through a ForwardingCallback that
 * carries the url and map back. Empty replies, parse failures, transport errors and codes 401 to
 * 403 are also sent to AntiErrorReporter with the rebuilt url.
 */
package com.m3839.sdk.anti;

import android.text.TextUtils;

import app.core.HttpManager;
import app.core.R;
import app.core.SdkCore;
import app.core.env.DefaultEnvironment;
import app.core.mvp.BaseTokenModel;
import app.core.callback.ResponseCallback;
import app.core.http.callback.RequestCallback;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.RequestUtil;
import com.m3839.sdk.common.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: ToKen检查
 */
public class AntiTokenChecker extends BaseTokenModel<AntiPresenter> implements TokenModel {

    public AntiTokenChecker(AntiPresenter presenter) {
        super(presenter);
    }

    @Override
    public void checkToken(String token, long seconds, final ResponseCallback<ResultBean<HeartbeatResponse>> callback) {
        // The token is masked, so the log shows only whether one is present.
        LogUtil.log(tag, "check anti_token:" + (token == null ? null : "***") + "time:" + seconds);
        RequestCallback httpCallBack = new RequestCallback() {
            @Override
            public void onSuccess(String url, Map<String, Object> params, String response)
                    throws Exception {
                LogUtil.log(tag, "checkAnti onResponseSuccess:" + response);
                // 检查返回内容是否为空
                if (TextUtils.isEmpty(response)) {
                    // An empty or null reply becomes code -1 with the common server-exception
                    // text, and it is reported only when a callback exists.
                    if (callback != null) {
                        callback.onError(-1, SdkCore.getInstance().getContext()
                                .getString(R.string.hykb_common_server_exception));
                        AntiErrorReporter.report(RequestUtil.buildUrl(url, params),
                                -1, "response is empty"); // 上报错误信息
                    }
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ResultBean<HeartbeatResponse> resp = new ResultBean<>();
                    // optInt gives 0 for a missing code, and 0 matches no case in the presenter's
                    // switch.
                    resp.setCode(jsonObject.optInt("code"));
                    resp.setMessage(jsonObject.optString("message"));
                    LogUtil.log(tag, "code:" + resp.getCode() + ":" + resp.getMessage());

                    HeartbeatResponse data = new HeartbeatResponse();
                    resp.setData(data);
                    data.parse(jsonObject.optJSONObject("result"));
                    // 针对特定错误码补充上报
                    switch (resp.getCode()) {
                        // These codes are reported, yet they are still delivered through
                        // onSuccess.
                        case 401: // Anti 模块特定错误码
                        case 402:
                        case 403:
                            AntiErrorReporter.report(RequestUtil.buildUrl(url, params),
                                    resp.getCode(), resp.getMessage());
                            break;
                    }
                    if (callback != null) callback.onSuccess(resp);
                } catch (Exception e) {
                    // Any exception in the try becomes onError(-1) with its message, including one
                    // thrown by the callback's onSuccess.
                    if (callback != null) {
                        callback.onError(-1, e.getMessage());
                    }
                    // 上报异常详情
                    AntiErrorReporter.report(RequestUtil.buildUrl(url, params),
                            -1, e.getMessage());
                }
            }

            @Override
            public void onError(String url, Map<String, Object> params,
                                int errorCode, String errorMessage) {
                LogUtil.log(tag, "checkAnti onResponseError:" + errorCode
                        + ",errorMessage:" + errorMessage);
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
                AntiErrorReporter.report(RequestUtil.buildUrl(url, params),
                        errorCode, errorMessage);
            }
        };

        String gid = SdkCore.getInstance().getGameId();
        HeartbeatRequest request;
        Map params = new HashMap<>();
        params.put("uid", "" + UserUtil.getUid());
        // Concatenation sends a null token as the text null.
        params.put("token", "" + token);
        params.put("duration", "" + seconds);
        // 抉择
        if (AntiController.getInstance().isAntiStarted()){
            // After the anti controller has started, the simple variant and the secondary game id
            // are used. The ptid also depends on whether the environment is a DefaultEnvironment.
            request = new SimpleHeartbeatRequest();
            gid = SdkCore.getInstance().getSecondaryGameId();
            params.put("ptid", "" +
                    (HttpManager.getInstance().getEnvironment() instanceof DefaultEnvironment ? "12" : "1012"));
        } else {
            request = new StandardHeartbeatRequest();
            params.put("ptid", "" +
                    (HttpManager.getInstance().getEnvironment() instanceof DefaultEnvironment ? "20" : "1020"));
        }

        // Added after the branch, because the branch may have replaced gid.
        params.put("gid", "" + gid);

        String url = request.getUrl();
        // The same map is sent as request data and also kept in the ForwardingCallback, so error
        // reports can rebuild the url that was called.
        HttpManager.getInstance().getRequester().request(
                url,
                params,
                request.getParams(),
                new ForwardingCallback(httpCallBack, url, params)
        );
    }
}
