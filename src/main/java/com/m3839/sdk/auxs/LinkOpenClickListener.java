/*
 * Click handler for the dialog's link. It first tries an ACTION_VIEW intent for btnKbLink when
 * that link is non-empty and DeviceUtil allows opening it. Otherwise it opens giftCodeLink through
 * WebUtil with a fixed fallback address. In both cases it then hides the tip view.
 */
package com.m3839.sdk.auxs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.WebUtil;

public class LinkOpenClickListener implements View.OnClickListener {

    public final CheckCodeDialog dialog;

    public LinkOpenClickListener(CheckCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean opened = false;
        if (!TextUtils.isEmpty(dialog.giftInfo.btnKbLink)) {
            if (DeviceUtil.canOpenLink(dialog.getActivity())) {
                // Any exception from parsing the URI or starting the activity leaves opened false,
                // which sends this click to the web fallback.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.giftInfo.btnKbLink));
                    dialog.getActivity().startActivity(intent);
                    opened = true;
                } catch (Exception ignored) {
                }
            }
        }
        // 无法直接打开时改用网页链接
        if (!opened) {
            WebUtil.openUrl(dialog.getActivity(), dialog.giftInfo.giftCodeLink, "http://www.gamebox.example");
        }
        dialog.tipView.setVisibility(View.INVISIBLE);
    }

}
