/*
 * Deprecated callback that combines user delivery, errors and an auth result whose first flag is
 * named isFcm, in place of LegacyAuthCallback's success.
 */
package sdk.user.callback;

import sdk.user.model.UserInfo;

/**
 * 旧的用户回调接口
 *
 */
@Deprecated
public interface LegacyUserCallback {

    void onUser(UserInfo hykbUser);

    void onError(int errorCode, String message);

    void onAuth(boolean isFcm, int errorCode, UserInfo hykbUserInfo);
}
