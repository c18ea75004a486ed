package app.envcheck;

import app.core.mvp.BaseContract;

/**
 * 数据处理层接口
 */
public interface EnvCheckController extends BaseContract {
}
