/*
 * Handles the link button of the update dialog. A non-empty Kuaibao link opens through an
 * ACTION_VIEW intent when a browser is available. If that link is empty, no browser is available
 * or the launch throws, btnRightLink opens through IntentUtil with a fixed game-center address.
 */
package com.m3839.sdk.auxs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialogBase;

import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.IntentUtil;

/**
 * 处理更新弹窗中的跳转链接点击事件
 */
public class LinkClickListener implements View.OnClickListener {

    public final CheckCodeDialogBase dialog;

    public LinkClickListener(CheckCodeDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.updateInfo.btnRightKbLink)
                && DeviceUtil.isBrowserAvailable(dialog.getActivity())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.updateInfo.btnRightKbLink));
                dialog.getActivity().startActivity(intent);
                return;
            } catch (Exception ignored) {

            }
        }
        // 打开网页链接
        IntentUtil.openUrl(dialog.getActivity(), dialog.updateInfo.btnRightLink, "http://www.gamecenter.example");
    }
}
