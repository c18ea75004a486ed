/*
 * Server result wrapper whose data payload is a CheckConfig.
 */
package app.envcheck;

import com.m3839.sdk.common.bean.ResultBean;

public class CheckConfigResponse extends ResultBean<CheckConfig> {
}
