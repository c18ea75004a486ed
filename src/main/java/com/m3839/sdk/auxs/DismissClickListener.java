/*
 * Click handler whose only action is to call dismiss on the given check-code dialog.
 */
package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;

public class DismissClickListener implements View.OnClickListener {

    public final CheckCodeDialog dialog;

    public DismissClickListener(CheckCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
