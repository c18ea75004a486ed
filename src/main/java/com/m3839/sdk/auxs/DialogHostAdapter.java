/*
 * Links a check-code dialog back to its LoginDialogController; SubmitClickListener reaches the
 * controller's presenter through host.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;

public class DialogHostAdapter implements CheckCodeDialog.Listener {

    public final LoginDialogController host;

    public DialogHostAdapter(LoginDialogController loginDialogController) {
        this.host = loginDialogController;
    }

}
