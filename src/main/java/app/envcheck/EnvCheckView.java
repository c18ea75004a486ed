/*
 * View contract that receives either the check config or a request error.
 */
package app.envcheck;

import app.core.mvp.BaseView;

/**
 * 视图层接口，负责展示请求结果
 */
public interface EnvCheckView extends BaseView {
    void onError(int code, String msg);

    void onCheckResult(CheckConfig config);
}
