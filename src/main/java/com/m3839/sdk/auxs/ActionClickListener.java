/*
 * Click handler that shows the dialog's digit keyboard for its code input, passing the dialog's
 * activity and point view to the keyboard.
 */
package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;

public class ActionClickListener implements View.OnClickListener {

    public final CheckCodeDialog dialog;

    public ActionClickListener(CheckCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.digitKeyboard.show(dialog.getActivity(), dialog.pointView, dialog.codeInput);
    }

}
