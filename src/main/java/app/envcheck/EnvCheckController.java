package app.envcheck;

import app.common.mvp.IPresenter;

/**
 * 数据处理层接口
 */
public interface EnvCheckController extends IPresenter {
}
