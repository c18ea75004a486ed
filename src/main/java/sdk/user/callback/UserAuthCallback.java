/*
 * Receives UserInfo through separate success and user-info methods, plus onError with a code and
 * message.
 */
package sdk.user.callback;

import sdk.user.model.UserInfo;

public interface UserAuthCallback {

    void onSuccess(UserInfo hykbUserInfo);

    void onUserInfo(UserInfo hykbUser);

    void onError(int errorCode, String message);
}
