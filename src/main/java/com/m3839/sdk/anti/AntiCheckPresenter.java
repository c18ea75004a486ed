package com.m3839.sdk.anti;

import app.core.mvp.BaseModel;
import app.core.callback.ResponseCallback;
import app.core.mvp.BasePresenter;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtil;

public class AntiCheckPresenter extends BasePresenter
        implements AntiView {

    public String token;

    public AntiCheckPresenter(AntiActivity view) {
        super(view);
    }

    @Override
    public void reset() {
        token = null;
    }

    @Override
    public void load(long seconds) {
        ((TokenModel) model).checkToken(token, seconds, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                AntiResponse resp = (AntiResponse) object;
                LogUtil.log(tag, "check loadSuccess");
                // A response that arrives once the activity is finishing is dropped, so no view
                // call reaches a closing screen.
                if (((AntiActivity) view).isFinishing()) return;
                AntiData data = (AntiData) resp.getData();
                // 缓存 uid
                UserUtil.setUid(data.userId);
                // 更新 token
                token = data.token;
                // HeartbeatTimer skips its countdown-end callback while this status is 200.
                HeartbeatTimer.getInstance().status = resp.getCode();
                ((AntiActivity) view).onCheckSuccess();
                switch (resp.getCode()) {
                    case 100:
                        ((AntiActivity) view).onNoLimit();
                        break;
                    case 200:
                        ((AntiActivity) view).onStartLimit(data);
                        break;
                    case 201:
                        ((AntiActivity) view).onLimiting(data);
                        break;
                    case 202:
                        ((AntiActivity) view).onPlayable(data);
                        break;
                    case 203:
                        ((AntiActivity) view).onCoolDown(data);
                        break;
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.log(tag, "check loadFailure code:" + code + ",msg:" + message);
                if (((AntiActivity) view).isFinishing()) return;
                ((AntiActivity) view).onCheckFailed();
            }
        });
    }

    @Override
    public BaseModel createModel() {
        return new AntiTokenChecker(this);
    }
}
