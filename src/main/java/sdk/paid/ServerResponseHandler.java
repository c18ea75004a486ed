package sdk.paid;

import app.core.mvp.BaseModel;

/**
 * 付费检测数据层接口
 */

public interface ServerResponseHandler extends BaseModel {

}
