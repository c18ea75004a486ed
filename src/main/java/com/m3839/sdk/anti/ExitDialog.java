/*
 * Fixed one-button prompt: the constructor sets the texts and a confirm listener that forwards to
 * callback.
 */
package com.m3839.sdk.anti;

import android.view.View;

import app.core.dialog.CommonDialog;

/**
 * Shown when real-name verification needs the client app and it is not installed. Its result
 * returns the player to the game.
 */
public class ExitDialog extends CommonDialog {
    public ExitDialogCallback callback;

    public interface ExitDialogCallback {
        void onResult(int requestCode, String data);
    }

    public ExitDialog() {
        setTitle("实名认证");
        setMessage("请安装客户端完成实名认证");
        setPositiveText("返回游戏");
        setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback is read at tap time, so it must be set before the button is tapped; it
                // always gets request code 1002 and empty data.
                callback.onResult(1002, "");
            }
        });
    }
}
