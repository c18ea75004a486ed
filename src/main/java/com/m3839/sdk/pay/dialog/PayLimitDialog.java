/*
 * Shows a notice that cannot be dismissed by back or outside taps for a limited payment order,
 * built from a PayOrder: HTML tip and message, an optional detail link, and one or two action
 * buttons. show stores the order and payInfo, then calls the base show; initView finds the text
 * views and locks the dialog, and initData fills them from the stored order. Button taps go
 * through handleButtonClick, which dispatches on the button's text code: one code opens an
 * external activity for result or the AntiController exit dialog, another reports a close result
 * to PayLimitListener. onActivityResult closes the dialog the same way when the external activity
 * reports success.
 */
package com.m3839.sdk.pay.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.core.SdkCore;
import app.core.dialog.BaseTipDialog;

import com.m3839.sdk.anti.AntiController;
import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.UrlUtil;
import com.m3839.sdk.common.util.UserUtil;
import com.m3839.sdk.pay.AntiResultListener;
import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayOrder;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.ResourceIds;

public class PayLimitDialog extends BaseTipDialog {
    public TextView publicPolicyText, publicPolicyTipText, warmTipText, detailText;
    /**
     * Receives the close result; when null, taps still dismiss but report nothing, and the
     * exit-dialog path does nothing.
     */
    public PayLimitListener listener;
    public PayOrder payLimitInfo;
    public PayInfo payInfo;

    @Override
    public void initData() {
        super.initData();
        //重要提示  防沉迷弹窗
        if (payLimitInfo != null) {
            // The link row shows only when popLink has both a non-empty name (the visible label)
            // and text (the target opened on tap).
            if (payLimitInfo.popLink != null
                    && !TextUtils.isEmpty(payLimitInfo.popLink.getName())
                    && !TextUtils.isEmpty(payLimitInfo.popLink.getText())){
                detailText.setText(payLimitInfo.popLink.getName());
                detailText.setVisibility(View.VISIBLE);
            }else {
                detailText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(payLimitInfo.tip)) {
                // Android N and later take the FROM_HTML_MODE_LEGACY flag; older versions use the
                // one-argument fromHtml. An empty tip leaves the layout's default text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    publicPolicyText.setText(Html.fromHtml(payLimitInfo.tip,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    publicPolicyText.setText(Html.fromHtml(payLimitInfo.tip));
                }
            }
            if (!TextUtils.isEmpty(payLimitInfo.message)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    warmTipText.setText(Html.fromHtml(payLimitInfo.message,
                            Html.FROM_HTML_MODE_LEGACY));
                } else {
                    warmTipText.setText(Html.fromHtml(payLimitInfo.message));
                }
                warmTipText.setVisibility(View.VISIBLE);
            }else {
                warmTipText.setVisibility(View.GONE);
            }
            // One button: it fills the confirm slot, the cancel text is blanked, and confirm runs
            // button 0. Two or more: button 1 moves to confirm and button 0 to cancel, and entries
            // past index 1 are ignored. With no buttons the base dialog's own defaults stay.
            if (payLimitInfo.popButtons != null
                    && payLimitInfo.popButtons.size() > 0) {
                setConfirmText(payLimitInfo.popButtons.get(0).name);
                setCancelText("");
                setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleButtonClick(PayLimitDialog.this, payLimitInfo.popButtons.get(0));
                    }
                });
                if(payLimitInfo.popButtons.size()>1){
                    setConfirmText(payLimitInfo.popButtons.get(1).name);
                    setCancelText(payLimitInfo.popButtons.get(0).name);
                    setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleButtonClick(PayLimitDialog.this, payLimitInfo.popButtons.get(1));
                        }
                    });
                    setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleButtonClick(PayLimitDialog.this, payLimitInfo.popButtons.get(0));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        publicPolicyText = (TextView) findView(ResourceIds.ViewIds.tv_public_policy);
        publicPolicyTipText = (TextView) findView(ResourceIds.ViewIds.tv_public_policy_tip);
        warmTipText = (TextView) findView(ResourceIds.ViewIds.tv_warm_tip);
        detailText = (TextView) findView(ResourceIds.ViewIds.tv_detail);
        // This tip view stays hidden; nothing in this class shows it.
        publicPolicyTipText.setVisibility(View.GONE);

        // 设置对话框属性
        setOutsideCancelable(false);
        // With outside taps and back both disabled, the dialog closes only through a button action
        // or a successful activity result.
        setCancelable(false);

        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens popLink's text with ACTION_VIEW only when UrlUtil accepts it as a URL;
                // otherwise the tap does nothing.
                if (payLimitInfo != null
                        && payLimitInfo.popLink != null
                        && UrlUtil.isUrl(payLimitInfo.popLink.getText())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(payLimitInfo.popLink.getText());
                    intent.setData(content_url);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.hykb_pay_dialog_pay_limit;
    }

    @Override
    public boolean useCustomStyle() {
        return true;
    }

    /**
     * payLimitInfo may be null, which leaves every view at its layout default.
     */
    public void show(Activity activity, PayOrder payLimitInfo, PayInfo payInfo) {
        this.payLimitInfo = payLimitInfo;
        this.payInfo = payInfo;
        super.show(activity);
    }

    public static void handleButtonClick(PayLimitDialog dialog, PopButtonInfo buttonInfo) {
        // The switch uses getText(), the button's action code, not its name label; a null code
        // throws NullPointerException, as any string switch on null does.
        switch (buttonInfo.getText()) {
            case "wssfxx":
                // Without the client app, the AntiController exit dialog is shown instead, and
                // only when a listener is set.
                if (!DeviceUtil.isClientAppInstalled(dialog.getActivity())) {
                    // 创建监听器
                    if (dialog.listener != null) {
                        // The new AntiResultListener wraps this dialog's listener, and this dialog
                        // is not dismissed here.
                        AntiController.getInstance().showExitDialogWith(
                                new AntiResultListener(dialog.listener));
                    }
                } else {
                    // Only a logged-in user (non-empty token) is sent to the external activity
                    // with uid, nick, platform, app id and a fixed key; otherwise the tap does
                    // nothing. Request code 1003 ties the reply to onActivityResult.
                    if (!TextUtils.isEmpty(UserUtil.getToken()) ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("uid", UserUtil.getUid());
                        intent.putExtra("nick", UserUtil.getNick());
                        intent.putExtra("platform", UserUtil.getType());
                        intent.putExtra("app_id", SdkCore.getInstance().getAppId());
                        intent.putExtra("key", "loginsdk");
                        intent.setComponent(new ComponentName("com.xmcy.hykb",
                                "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
                        dialog.startActivityForResult(intent, 1003);
                    }
                }
                break;
            case "exit_popup":
                // Closing reports the payLimitDialogClose code and message for this order, then
                // dismisses even when no listener is set.
                PayResult result = new PayResult();
                result.payInfo = dialog.payInfo;
                ResultBean resultBean = ErrorBean.payLimitDialogClose();
                result.code = resultBean.getCode();
                result.message = resultBean.getMessage();

                if (dialog.listener != null) {
                    dialog.listener.processResult(result);
                }
                dialog.dismiss();
                break;
            // Any other code leaves the dialog open and does nothing.
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to request 1003 that carry data count; resultCode is not checked, and the
        // status extra alone decides.
        if (requestCode == 1003 && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            String msg = data.getStringExtra("msg");
            LogUtil.log("PayLimit", "status = " + status + ", msg = " + msg);
            // On failure the dialog stays open and shows msg as a toast if present; on success it
            // reports the same close result as the exit_popup button and dismisses.
            if (!status) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(getActivity(), msg);
                }
            } else {
                PayResult result = new PayResult();
                result.payInfo = payInfo;
                ResultBean resultBean = ErrorBean.payLimitDialogClose();
                result.code = resultBean.getCode();
                result.message = resultBean.getMessage();

                if (listener != null) {
                    listener.processResult(result);
                }
                dismiss();
            }
        }
    }

    /**
     * Gets the single close result this dialog reports.
     */
    public interface PayLimitListener {
        void processResult(PayResult result);
    }
}
