/*
 * Click handler that copies qqNumber to the clipboard and shows a confirmation toast, both through
 * the activity of the given PayResultDialog.
 */
package com.m3839.sdk.pay;

import android.view.View;

import com.m3839.sdk.common.util.ClipboardUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.pay.dialog.PayResultDialog;

public class QqCopyClickListener implements View.OnClickListener {
    public final PayResultDialog fragment;
    public final String qqNumber;

    public QqCopyClickListener(PayResultDialog fragment, String qqNumber) {
        this.fragment = fragment;
        this.qqNumber = qqNumber;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at click time, not at construction, so it is whatever the
        // dialog is attached to when the click happens.
        ClipboardUtil.copy(fragment.getActivity(), qqNumber);
        ToastUtil.show(fragment.getActivity(), "已复制QQ号");
    }
}
