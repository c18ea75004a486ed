/*
 * Model contract that fetches the check configuration and reports it to a callback.
 */
package app.envcheck;

import app.core.mvp.BaseModel;
import app.core.callback.ResponseCallback;

/**
 * 涉及到网络请求的接口
 */
public interface EnvCheckRequest extends BaseModel {
    void requestCheckConfig(ResponseCallback<CheckConfigResponse> callback);
}
