/*
 * Deprecated single-method callback that reports an auth outcome with a success flag, error code
 * and UserInfo.
 */
package sdk.user.callback;

import sdk.user.model.UserInfo;

/**
 * 旧的认证回调接口
 *
 */
@Deprecated
public interface LegacyAuthCallback {

    void onAuth(boolean success, int errorCode, UserInfo hykbUserInfo);
}
