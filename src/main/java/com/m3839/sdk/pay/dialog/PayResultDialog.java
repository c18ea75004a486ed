/*
 * Shows the outcome of one payment from a PayResult: success or failure styling, order id, goods
 * name and amount, plus retry, back and contact actions. initView finds the views; initData, which
 * needs payResult and its payInfo set, fills them and wires the buttons. Retry hands the order to
 * the session's PayRetryDialog, back reports payResult to the session, and the contact row swaps
 * in a clickable roleId string from the config. listener is cast to PaySessionListener to reach
 * the shared PaySession.
 */
package com.m3839.sdk.pay.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.dialog.BaseDialog;

import com.m3839.sdk.common.util.ResourceUtil;
import com.m3839.sdk.common.util.TimeUtil;
import com.m3839.sdk.pay.PayConfig;
import com.m3839.sdk.pay.PayPlatformHandler;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.PaySession;
import com.m3839.sdk.pay.PaySessionListener;
import com.m3839.sdk.pay.QqCopyClickListener;
import com.m3839.sdk.pay.ResourceIds;
import com.m3839.sdk.pay.RetryDialogListener;

public class PayResultDialog extends BaseDialog {
    public ImageView statusIcon;
    public TextView statusText, orderIdText, goodsNameText, payMoneyText;
    public TextView timeReasonTitleText, timeOrReasonText, retryBtn, backBtn, contactProblemText;
    public PayResult payResult;
    public PayConfig channelInfo;
    public PayResultListener listener;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.hykb_pay_dialog_pay_result;
    }

    @Override
    public boolean useCustomStyle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        statusText.getPaint().setFakeBoldText(true);
        // 9000 表示支付成功
        boolean isSuccess = payResult.code == 9000;
        if (isSuccess) {
            statusIcon.setImageResource(ResourceUtil.getDrawableId(getActivity(),"hykb_img_pay_success"));
            statusText.setTextColor(Color.parseColor("#23C268"));
            statusText.setText("支付成功");
            timeReasonTitleText.setText("支付时间");
            // The time shown is when the dialog builds its data, not a time carried in the result.
            timeOrReasonText.setText(TimeUtil.getCurrentTime());
            retryBtn.setVisibility(View.GONE);
        } else {
            // 支付重试
            boolean isRetryAble = channelInfo != null
                    && channelInfo.tags != null
                    && channelInfo.tags.size() > 0
                    && !TextUtils.isEmpty(payResult.orderId)
                    && channelInfo.tags.contains(payResult.orderId);

            // Retry shows only when the order id appears in channelInfo.tags: with tags ["A1"] and
            // orderId "A1" it is visible, while a null config, empty tags or an empty orderId hide
            // it.
            retryBtn.setVisibility(isRetryAble ? View.VISIBLE : View.GONE);

            statusIcon.setImageResource(ResourceUtil.getDrawableId(getActivity(),"hykb_img_pay_fail"));
            statusText.setTextColor(Color.parseColor("#333333"));
            statusText.setText("支付失败");
            timeReasonTitleText.setText("失败原因");
            timeOrReasonText.setText(payResult.message);
        }

        // 通用信息设置
        orderIdText.setText(payResult.payInfo.cpOrderId);
        // payResult.payInfo must be non-null for these rows, including the cpOrderId row above.
        goodsNameText.setText(payResult.payInfo.goodsName);
        // An amount of 30 shows as "30元".
        payMoneyText.setText(String.format("%d元", payResult.payInfo.money));
        contactProblemText.setTextColor(Color.parseColor("#4E8bbb"));
        contactProblemText.setText("订单有疑问？");

        // 支付重试
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // listener must be a PaySessionListener or the cast throws; with no listener
                    // the tap only dismisses.
                    PaySessionListener sessionListener = (PaySessionListener) listener;
                    PaySession session = sessionListener.session;
                    PayRetryDialog retryDialog = session.retryDialog;
                    Activity activity;
                    // The session keeps one retry dialog: the first tap creates it with a
                    // RetryDialogListener, and later taps reuse it and call initData again so it
                    // picks up the new payInfo. Both paths write this result's tradeNo into the
                    // session's shared handler before handing that handler over.
                    if (retryDialog == null) {
                        session.retryDialog = new PayRetryDialog();
                        retryDialog = session.retryDialog;
                        retryDialog.listener = new RetryDialogListener(sessionListener);
                        PayPlatformHandler platformHandler = session.payHandler;
                        platformHandler.tradeNo = payResult.tradeNo;
                        retryDialog.payHandler = platformHandler;
                        activity = session.activity;
                        retryDialog.payInfo = payResult.payInfo;
                    } else {
                        PayPlatformHandler platformHandler = session.payHandler;
                        platformHandler.tradeNo = payResult.tradeNo;
                        retryDialog.payHandler = platformHandler;
                        activity = session.activity;
                        retryDialog.payInfo = payResult.payInfo;
                        retryDialog.initData();
                    }
                    // Shown on the session's activity, not this dialog's.
                    retryDialog.show(activity);
                }
                // This dialog dismisses after every retry tap, with or without a listener.
                dismiss();
            }
        });

        // 返回按钮
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Back reports this payResult unchanged to the session.
                    PaySession.notifyResult(((PaySessionListener) listener).session, payResult);
                }
                dismiss();
            }
        });

        // 设置联系问题文本
        contactProblemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展示联系QQ，QQ号部分可点击
                contactProblemText.setTextColor(Color.parseColor("#666666"));
                // A transparent highlight keeps the tapped span from flashing a background.
                contactProblemText.setHighlightColor(Color.parseColor("#00000000"));
                // channelInfo and its roleId must be non-null here, or the length call below
                // throws.
                String qqNumber = channelInfo.roleId;
                String prefix = "订单有疑问，可以联系QQ：";
                String content = String.format("%s%s", prefix, qqNumber);

                // start is the first occurrence of roleId, which equals the prefix length unless
                // roleId also appears inside the prefix; with roleId "12345" the span covers the
                // last five characters.
                int start = content.indexOf(qqNumber);
                int end = start + qqNumber.length();
                SpannableString string = new SpannableString(content);
                string.setSpan(new ContactLinkSpan(new QqCopyClickListener(PayResultDialog.this, qqNumber)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contactProblemText.setText(string);
                // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it
                // the span would not respond.
                contactProblemText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 初始化视图
        statusIcon = (ImageView) findView(ResourceIds.ViewIds.iv_pay_status);
        statusText = (TextView) findView(ResourceIds.ViewIds.tv_pay_status);
        orderIdText = (TextView) findView(ResourceIds.ViewIds.tv_order_id);
        goodsNameText = (TextView) findView(ResourceIds.ViewIds.tv_goods_name);
        payMoneyText = (TextView) findView(ResourceIds.ViewIds.tv_pay_money);
        timeReasonTitleText = (TextView) findView(ResourceIds.ViewIds.tv_time_reason_title);
        timeOrReasonText = (TextView) findView(ResourceIds.ViewIds.tv_time_or_reason);
        retryBtn = (TextView) findView(ResourceIds.ViewIds.tv_retry_btn);
        backBtn = (TextView) findView(ResourceIds.ViewIds.tv_back_btn);
        contactProblemText = (TextView) findView(ResourceIds.ViewIds.tv_contact_problem);
    }

    // 支付结果监听器
    public interface PayResultListener {
    }

    // 内部ClickableSpan类
    public class ContactLinkSpan extends ClickableSpan {
        public final View.OnClickListener clickListener;

        public ContactLinkSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first; the color and underline set after it
            // override those defaults.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4E8bbb"));
            ds.setUnderlineText(false);
        }
    }
}
