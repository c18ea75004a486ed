package com.m3839.sdk.auxs.dialog;

import app.core.dialog.BaseDialogFragment;

import com.m3839.sdk.auxs.UpdateInfo;

/**
 * Holds a listener and a presenter for subclasses; both are null until assigned.
 */
public class CheckCodeDialogBase extends BaseDialogFragment {
    public ActionListener listener;
    public UpdateInfo presenter;

    public interface ActionListener {

    }

}
