/*
 * Click handler that first dismisses the common dialog and then exits the app through DeviceUtil,
 * using the owning flow's activity.
 */
package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.common.util.DeviceUtil;

import app.core.dialog.CommonDialog;

public class CloseDialogClickListener implements View.OnClickListener {

    public final AuthInitFlow owner;
    public final CommonDialog dialog;

    public CloseDialogClickListener(AuthInitFlow owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        DeviceUtil.exitApp(owner.activity);
    }
}
