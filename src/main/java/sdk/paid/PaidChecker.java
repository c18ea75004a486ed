package sdk.paid;

import sdk.common.base.BasePresenter;

/**
 * 付费检测逻辑层接口
 */
public interface PaidChecker extends BasePresenter {

}
