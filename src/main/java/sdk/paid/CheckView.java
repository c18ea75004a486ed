package sdk.paid;

import sdk.common.base.BaseView;

/**
 * 付费检测界面接口
 */
public interface CheckView extends BaseView {

}
