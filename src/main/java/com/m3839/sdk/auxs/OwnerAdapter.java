/*
 * Holds an AuthInitFlow so a CheckCodeDialogBase action listener can refer back to that flow.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.auxs.dialog.CheckCodeDialogBase;

public class OwnerAdapter implements CheckCodeDialogBase.ActionListener {

    public final AuthInitFlow owner;

    public OwnerAdapter(AuthInitFlow owner) {
        this.owner = owner;
    }

}
