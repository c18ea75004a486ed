package app.envcheck;

import app.common.mvp.IModel;
import app.common.mvp.ResponseCallback;

/**
 * 涉及到网络请求的接口
 */
public interface EnvCheckRequest extends IModel {
    /**
     * Fetches the check config and delivers the result through the callback.
     */
    void requestCheckConfig(ResponseCallback<CheckConfigResponse> callback);
}
