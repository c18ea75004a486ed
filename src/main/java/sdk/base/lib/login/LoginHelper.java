/*
 * Logs the user out by wiping both stored records, the user info and then the SDK info, and
 * finally points LoginManager at the given activity.
 */
package sdk.base.lib.login;

import android.app.Activity;

import com.m3839.sdk.common.util.UserInfoStore;
import com.m3839.sdk.login.LoginManager;

/**
 * The login stored by the paid-version check (UserInfoStore).
 */
public class LoginHelper {

    /**
     * Clears the stored login. The login dialogs that follow show over this activity.
     */
    public static void logout(Activity activity) {
        UserInfoStore.clearUserInfo(activity);
        UserInfoStore.clearSdkInfo(activity);
        LoginManager.getInstance().activity = activity;
    }
}
