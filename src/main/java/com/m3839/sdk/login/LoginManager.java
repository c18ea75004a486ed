/*
 * Singleton that shows the login-limit dialog; the activity and TAG come from BaseManager. The
 * negative button closes the dialog and ends the game process, the positive one only closes the
 * dialog. The two codes exist only for the log lines.
 */
package com.m3839.sdk.login;

import android.view.View;

import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;

import app.core.dialog.CommonDialog;
import app.core.manager.BaseManager;

/**
 * Login state dialogs, shown over the activity LoginHelper.logout was given.
 */
public class LoginManager extends BaseManager {
    /**
     * Created eagerly at class load; getInstance always returns this one object.
     */
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tells the player the login is no longer valid. The exit button (exitCode, e.g. 20003) closes
     * the game; the other (resetCode, e.g. 20005) closes the dialog, so the game's paid check logs
     * the player in again.
     */
    public void showLoginLimitDialog(String msg, String exitText, final int exitCode,
                                     String resetText, final int resetCode) {
        // final so the listeners can dismiss the dialog they belong to.
        final CommonDialog dialog = new CommonDialog();
        dialog.setMessage(msg)
                .setNegativeText(exitText)
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is only logged; neither button reports it to a callback.
                        LogUtil.log(TAG, "login limit " + exitCode);
                        dialog.dismiss();
                        // The dialog is dismissed before exitGame, which finishes the activity and
                        // kills the process.
                        DeviceUtil.exitGame(activity);
                    }
                })
                .setPositiveText(resetText)
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.log(TAG, "login limit " + resetCode);
                        dialog.dismiss();
                    }
                })
                .show(activity);
    }
}
