/*
 * Screen contract for the paid check, adding a single completion callback to BaseView.
 */
package sdk.paid;

import app.core.mvp.BaseView;

/**
 * 付费检测界面接口
 */
public interface CheckView extends BaseView {
    void onCheckComplete();

}
