/*
 * Shows a pay-again dialog for one order: the goods name, the amount, the server's order id and a
 * pay button. initData binds the platform handler to this view, fills the texts from payInfo and
 * payHandler, and wires both buttons to the listener. The pay button swaps to a loading view
 * before asking the listener. The close button reports to the listener and then dismisses the
 * dialog.
 */
package com.m3839.sdk.pay.dialog;

import android.view.View;
import android.widget.TextView;

import app.core.dialog.BaseDialog;

import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayPlatformHandler;
import com.m3839.sdk.pay.ResourceIds;

/**
 * 重新支付弹窗. Callers set listener, payHandler and payInfo before show; pay asks the listener to
 * pay the order again, close ends the attempt.
 */
public class PayRetryDialog extends BaseDialog {
    public PayRetryListener listener;
    public PayPlatformHandler payHandler;
    public PayInfo payInfo;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.hykb_pay_dialog_pay_retry;
    }

    @Override
    public boolean useCustomStyle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // The platform handler shows its progress in this dialog's tv_open_desc.
        payHandler.bindView(rootView);
        final View loadingLayout = findView(ResourceIds.ViewIds.ll_open_loading);
        final View payButton = findView(ResourceIds.ViewIds.tv_pay_btn);
        // Every run of initData resets the dialog to idle, with loading hidden and the pay button
        // shown.
        loadingLayout.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        ((TextView) findView(ResourceIds.ViewIds.tv_goods_name)).setText(payInfo.goodsName);
        ((TextView) findView(ResourceIds.ViewIds.tv_pay_money)).setText(String.format("¥ %d", payInfo.money));
        ((TextView) findView(ResourceIds.ViewIds.tv_order_id)).setText(payHandler.tradeNo);

        // The button hides itself before calling onPay, so a second tap cannot order again while
        // the first request is pending. It stays hidden until initData runs again.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payButton.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                listener.onPay(PayRetryDialog.this);
            }
        });
        findView(ResourceIds.ViewIds.iv_pay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reports the result first and the dialog goes away after; the pay
                // path never dismisses the dialog.
                listener.onClose(PayRetryDialog.this);
                dismiss();
            }
        });
    }

    // 重新支付弹窗监听器
    public interface PayRetryListener {
        /**
         * Called with the loading view already showing.
         */
        void onPay(PayRetryDialog dialog);

        /**
         * Called just before the dialog dismisses itself.
         */
        void onClose(PayRetryDialog dialog);
    }
}
