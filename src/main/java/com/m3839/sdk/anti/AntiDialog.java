/*
 * Shows the blocking anti-addiction dialog built from one main pop (type 1), keeping any type 2
 * pop as the float to show when the dialog is left. The controller fills popInfoList and
 * mainPopInfo before show(). Both onShow and updateData call bindData, which fills the texts,
 * countdown tip, warm tips, link, up to two buttons and the switch-account row from mainPopInfo.
 * Button clicks are dispatched by their text in handleButtonClick, and outcomes reach the
 * controller through Listener. The dialog cannot be cancelled by back presses or outside touches.
 */
package com.m3839.sdk.anti;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.SdkCore;
import app.core.dialog.BaseTipDialog;
import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;
import com.m3839.sdk.common.util.ClickUtil;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.UrlUtil;
import com.m3839.sdk.common.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class AntiDialog extends BaseTipDialog {
    public List<PopInfo> popInfoList = new ArrayList<>();
    public PopInfo mainPopInfo;
    public PopInfo secondaryPopInfo;

    /**
     * Called on each countdown tick. It is ignored while detached or without a main pop; otherwise
     * it stores the seconds in mainPopInfo and redraws only the tip line.
     */
    public void updateCountdown(int remainingTime) {
        LogUtil.debug(TAG, "update");
        if (!isAttached()) {
            return;
        }

        if (mainPopInfo == null) {
            return;
        }
        mainPopInfo.countdownSeconds = remainingTime;
        refreshCountdownText();
    }

    /**
     * Returns early until initView has bound the tip view. Without countdownFormat, the tip shows
     * publicPolicyTip as it is, or hides when that is empty. With a format, seconds are split into
     * minutes and seconds for %min% and %sec%, and the result replaces %before_start% in
     * publicPolicyTip. Example: 125 gives 2 and 5; 45 gives 0 and 45.
     */
    public final void refreshCountdownText() {
        if (publicPolicyTipText == null) {
            return;
        }
        if (TextUtils.isEmpty(mainPopInfo.countdownFormat)){
            if (TextUtils.isEmpty(mainPopInfo.publicPolicyTip)){
                publicPolicyTipText.setVisibility(View.GONE);
            }else {
                publicPolicyTipText.setVisibility(View.VISIBLE);
                setHtmlText(publicPolicyTipText, mainPopInfo.publicPolicyTip);
            }
        }else {
            publicPolicyTipText.setVisibility(View.VISIBLE);
            int remaining = mainPopInfo.countdownSeconds;
            int minutes = remaining >= 60 ? remaining / 60 : 0;
            int seconds = remaining >= 60 ? remaining % 60 : remaining;
            String countdownFormat = mainPopInfo.countdownFormat
                    .replace("%min%", String.valueOf(minutes))
                    .replace("%sec%", String.valueOf(seconds));
            String text = mainPopInfo.publicPolicyTip.replace("%before_start%", countdownFormat);
            setHtmlText(publicPolicyTipText, text);
        }
    }

    /**
     * FROM_HTML_MODE_LEGACY matches the behaviour of the one-argument fromHtml, which is
     * deprecated from API 24.
     */
    public final void setHtmlText(TextView textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Refreshes an attached dialog in place. Both buttons are blanked and their listeners removed
     * first, so a shorter button list leaves no stale buttons. Main and secondary pops keep their
     * old values when the new list lacks that type, and binding runs only if a main pop exists.
     */
    public void updateData(List<PopInfo> popInfoList) {
        LogUtil.debug(TAG, "update 22");
        if (!isAttached()) {
            return;
        }
        this.popInfoList.clear();
        this.popInfoList.addAll(popInfoList);

        setSecondaryText("");
        setPrimaryText("");
        setPrimaryListener(null);
        setSecondaryListener(null);

        int size = this.popInfoList != null ? this.popInfoList.size() : 0;
        for (int i = 0; i < size; i++) {
            PopInfo popInfo = this.popInfoList.get(i);
            if (popInfo == null) {
                continue;
            }
            if (popInfo.type == 1) {
                // 弹窗
                this.mainPopInfo = popInfo;
            } else if (popInfo.type == 2) {
                // 悬浮窗
                this.secondaryPopInfo = popInfo;
            }
        }

        if (mainPopInfo == null) {
            return;
        }
        bindData();
        refresh();
    }

    @Override
    public void onShow() {
        super.onShow();
        bindData();
    }

    /**
     * Requires mainPopInfo and the views from initView. Content is written only when non-empty.
     * Warm tips are joined with no separator. The link row shows only when the link has both a
     * name and a text.
     */
    public final void bindData() {
        LogUtil.debug(TAG, "initData");
        if (!TextUtils.isEmpty(mainPopInfo.content)) {
            setHtmlText(publicPolicyText, mainPopInfo.content);
        }
        refreshCountdownText();

        if (mainPopInfo.warmTips == null || mainPopInfo.warmTips.size() == 0) {
            warmTipText.setVisibility(View.GONE);
        } else {
            String warmTips = mainPopInfo.warmTips == null ? "" : TextUtils.join("", mainPopInfo.warmTips);
            setHtmlText(warmTipText, warmTips);
            warmTipText.setVisibility(View.VISIBLE);
        }

        if (mainPopInfo.link == null || TextUtils.isEmpty(mainPopInfo.link.getName()) || TextUtils.isEmpty(mainPopInfo.link.getText())) {
            detailText.setVisibility(View.GONE);
        } else {
            detailText.setText(mainPopInfo.link.getName());
            detailText.setVisibility(View.VISIBLE);
        }

        // One button becomes the primary. With two or more, the second is primary and the first
        // moves to secondary, each clicking through its own PopButtonInfo; further buttons are
        // ignored.
        if (mainPopInfo.buttons != null && mainPopInfo.buttons.size() > 0) {
            setPrimaryText(mainPopInfo.buttons.get(0).name);
            setSecondaryText("");
            setPrimaryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleButtonClick(AntiDialog.this, mainPopInfo.buttons.get(0));
                }
            });
            if (mainPopInfo.buttons.size() > 1) {
                setPrimaryText(mainPopInfo.buttons.get(1).name);
                setSecondaryText(mainPopInfo.buttons.get(0).name);
                setPrimaryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(AntiDialog.this, mainPopInfo.buttons.get(1));
                    }
                });
                setSecondaryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(AntiDialog.this, mainPopInfo.buttons.get(0));
                    }
                });
            }
        }
        // The container's top margin is 18 dp when the switch-account row shows, and 0 otherwise.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContainer.getLayoutParams();
        if (mainPopInfo.switchAccount == null || !mainPopInfo.switchAccount.enabled) {
            layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 0);
            switchAccountLayout.setVisibility(View.GONE);
        } else {
            layoutParams.topMargin = DisplayUtil.dpToPx(getContext(), 18);
            switchAccountLayout.setVisibility(View.VISIBLE);
            switchAccountText.setText(mainPopInfo.switchAccount.text);
            switchAccountLayout.setEnabled(true);
            switchAccountLayout.setClickable(true);
            switchAccountLayout.setOnClickListener(new SwitchAccountClickListener(this));
        }
    }

    /**
     * Dispatches on the button's text; unknown texts do nothing. The first case ignores fast
     * repeat clicks. When DeviceUtil.isAppInstalled returns false it opens the controller's exit
     * dialog; otherwise it launches the external ID-card activity with the uid, nick, platform and
     * app id, under request code 1002, which onActivityResult checks.
     */
    public static void handleButtonClick(AntiDialog antiDialog, PopButtonInfo popButtonInfo) {
        switch (popButtonInfo.getText()) {
            case "wssfxx":
                // 实名认证
                if (!ClickUtil.isFastClick()) {
                    if (!DeviceUtil.isAppInstalled(antiDialog.getActivity())) {
                        AntiController.getInstance().showExitDialog();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("uid", UserUtil.getUid());
                        intent.putExtra("nick", UserUtil.getNick());
                        intent.putExtra("platform", UserUtil.getType());
                        intent.putExtra("app_id", SdkCore.getInstance().getAppId());
                        intent.putExtra("key", "loginsdk");
                        intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
                        antiDialog.startActivityForResult(intent, 1002);
                    }
                }
                break;
            case "exit_game":    // 退出游戏
                antiDialog.dismiss();
                if (antiDialog.listener != null) {
                    antiDialog.listener.onExitGame();
                }
                SdkCore.getInstance().setAntiCheckEnabled(false);
                DeviceUtil.exitGame(antiDialog.getActivity());
                break;
            // Reports secondaryPopInfo before dismissing, so the controller can show that float
            // and tell the game to continue.
            case "exit_popup":        // 返回小悬浮
                if (antiDialog.listener != null) {
                    antiDialog.listener.onExitPopup(antiDialog.secondaryPopInfo);
                }
                antiDialog.dismiss();
                break;
        }
    }

    /**
     * AntiController supplies an implementation. onExitPopup receives the secondary pop, which may
     * be null.
     */
    public interface Listener {
        void onExitGame();

        void onExitPopup(PopInfo floatInfo);

        void onSwitchAccount();

        void onIdCardVerified();
    }

    public Listener listener;

    /**
     * View fields are bound in initView and stay null until then.
     */
    public LinearLayout layoutContainer;
    public LinearLayout switchAccountLayout;
    public TextView switchAccountText;
    public TextView publicPolicyText;
    public TextView publicPolicyTipText;
    public TextView warmTipText;
    public TextView detailText;

    @Override
    public int getLayoutId() {
        return R.layout.hykb_anti_dialog_anti;
    }

    @Override
    public boolean interceptBackPress() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        layoutContainer = (LinearLayout) findView(R.id.ll_container);
        switchAccountLayout = (LinearLayout) findView(R.id.ll_switch_account);
        switchAccountText = (TextView) findView(R.id.tv_switch_account);
        publicPolicyText = (TextView) findView(R.id.tv_public_policy);
        publicPolicyTipText = (TextView) findView(R.id.tv_public_policy_tip);
        warmTipText = (TextView) findView(R.id.tv_warm_tip);
        detailText = (TextView) findView(R.id.tv_detail);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Opens the link only when UrlUtil accepts its text as a URL; otherwise the tap does
        // nothing.
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPopInfo != null) {
                    PopLinkInfo popLinkInfo = mainPopInfo.link;
                    if (popLinkInfo != null && UrlUtil.isValidUrl(mainPopInfo.link.getText())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mainPopInfo.link.getText()));
                        getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Handles the ID-card activity's reply under request code 1002. A true status tells the
     * listener that the check passed; a false status with a message shows that message as a toast.
     * A null intent, as when that activity closes without setting a result, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            String msg = data.getStringExtra("msg");
            LogUtil.debug("AntiSdk", "status = " + status + ", msg = " + msg);
            if (status) {
                if (listener != null) {
                    listener.onIdCardVerified();
                }
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(getActivity(), msg);
            }
        }
    }
}
