package sdk.paid;

import sdk.common.base.BaseModel;

/**
 * 付费检测数据层接口
 */

public interface ServerResponseHandler extends BaseModel {

}
