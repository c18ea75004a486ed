/*
 * Handles clicks on the dialog's switch-account row: at click time it rechecks that the main pop
 * still has switching enabled, then forwards to the dialog's listener if one is set.
 */
package com.m3839.sdk.anti;

import android.view.View;

public class SwitchAccountClickListener implements View.OnClickListener {
    public final AntiDialog dialog;

    public SwitchAccountClickListener(AntiDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean enabled = dialog.mainPopInfo.switchAccount != null && dialog.mainPopInfo.switchAccount.enabled;
        if (enabled) {
            if (dialog.listener != null) {
                dialog.listener.onSwitchAccount();
            }
        }
    }
}
