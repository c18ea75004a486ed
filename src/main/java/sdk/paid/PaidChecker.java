package sdk.paid;

import app.core.mvp.BaseContract;

/**
 * 付费检测逻辑层接口
 */
public interface PaidChecker extends BaseContract {

}
