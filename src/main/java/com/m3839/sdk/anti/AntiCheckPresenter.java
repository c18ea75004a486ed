/*
 * Runs one anti-addiction heartbeat check through the token model and turns its result into a view
 * call. load captures the controller's request id. The model answers asynchronously, and the
 * callback drops the answer when the screen is finishing or the id has moved on. On success it
 * stores the uid and new token, records the response code in the shared HeartbeatTimer, resets the
 * retry count and dispatches on the code. On error it falls back to the view's ID-card check.
 */
package com.m3839.sdk.anti;

import app.core.mvp.BaseModel;
import app.core.callback.ResponseCallback;
import app.core.mvp.BasePresenter;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtil;

public class AntiCheckPresenter extends BasePresenter
        implements AntiPresenter {

    /**
     * Holds the token returned by the last successful check. It is sent with the next check, and
     * reset clears it, so the following request goes out with a null token.
     */
    public String token;

    public AntiCheckPresenter(AntiView view) {
        super(view);
    }

    @Override
    public void reset() {
        token = null;
    }

    @Override
    public void load(long seconds) {
        final int requestId = ((BaseController) view).requestId;
        ((TokenModel) model).checkToken(token, seconds, new ResponseCallback<ResultBean<HeartbeatResponse>>() {
            @Override
            public void onSuccess(ResultBean<HeartbeatResponse> resp) {
                LogUtil.log(tag, "check loadSuccess");
                // A response that arrives once the activity is finishing, or after the request was
                // cancelled, is dropped, so no view call reaches a closing screen.
                if (((AntiView) view).isFinishing()
                        || requestId != ((BaseController) view).requestId) return;
                HeartbeatResponse data = resp.getData();
                // 缓存 uid
                UserUtil.setUid(data.userId);
                // 更新 token
                token = data.token;
                // The heartbeat timer reads this status and skips its countdown-end callback while
                // the code is 200.
                HeartbeatTimer.getInstance().status = resp.getCode();
                ((AntiView) view).resetRetryCount();
                // Codes other than 100, 200, 201, 202 and 203 still update the uid, token and
                // status, but they call no view method.
                switch (resp.getCode()) {
                    case 100:
                        ((AntiView) view).onPlayGame();
                        break;
                    case 200:
                        ((AntiView) view).onHeart(data);
                        break;
                    case 201:
                        ((AntiView) view).onHeartAndLocalCountDown(data);
                        break;
                    case 202:
                        ((AntiView) view).onHeartAndRemoteCountDown(data);
                        break;
                    case 203:
                        ((AntiView) view).onBanGame(data);
                        break;
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.log(tag, "check loadFailure code:" + code + ",msg:" + message);
                if (((AntiView) view).isFinishing()
                        || requestId != ((BaseController) view).requestId) return;
                ((AntiView) view).checkIdCard();
            }
        });
    }

    @Override
    public BaseModel createModel() {
        return new AntiTokenChecker(this);
    }
}
