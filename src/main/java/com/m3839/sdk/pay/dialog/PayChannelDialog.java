/*
 * Shows a payment sheet for one order, lets the user pick a channel from the configured codes,
 * starts the pay request and tracks the return from the pay page. show checks the first configured
 * code, stores payInfo and channelInfo, then calls the base show; initData fills the goods rows,
 * builds the channel rows and wires the pay and close buttons. The shared PayPlatformHandler gets
 * the root view, onStop flags a background trip, onResume posts a delayed order query, and
 * onDestroy drops its pending messages. Results reach the session through channelListener, which
 * is cast to PayFlowListener.
 */
package com.m3839.sdk.pay.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.SdkCore;
import app.core.dialog.BaseDialog;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.bean.ResultBean;
import com.m3839.sdk.common.util.ClickUtil;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.UserUtil;
import com.m3839.sdk.pay.PayChannel;
import com.m3839.sdk.pay.PayChannelAdapter;
import com.m3839.sdk.pay.PayChannelItem;
import com.m3839.sdk.pay.PayConfig;
import com.m3839.sdk.pay.PayFlowListener;
import com.m3839.sdk.pay.PayInfo;
import com.m3839.sdk.pay.PayPlatformHandler;
import com.m3839.sdk.pay.PayResult;
import com.m3839.sdk.pay.PaySession;
import com.m3839.sdk.pay.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class PayChannelDialog extends BaseDialog {

    public LinearLayout loadingLayout;
    public TextView descText;
    /**
     * Public and assigned by the caller; every use here is null-checked, so without it the
     * lifecycle hooks below do nothing.
     */
    public PayPlatformHandler payHandler;
    /**
     * Must be a PayFlowListener when set, because both click handlers cast it to reach its
     * session.
     */
    public PayChannelListener channelListener;
    public PayInfo payInfo;
    public PayConfig channelInfo;
    public LinearLayout channelsLayout;
    public PayChannelAdapter channelAdapter;

    @Override
    public int getLayoutId() {
        return ResourceIds.LayoutIds.hykb_pay_dialog_pay;
    }

    @Override
    public boolean useCustomStyle() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // payHandler receives the root view before any child view is looked up.
        if (payHandler != null) {
            payHandler.bindView(rootView);
        }

        final ImageView closeView = (ImageView) findView(ResourceIds.ViewIds.iv_pay_close);
        final TextView goodsNameView = (TextView) findView(ResourceIds.ViewIds.tv_goods_name);
        final TextView moneyView = (TextView) findView(ResourceIds.ViewIds.tv_pay_money);
        channelsLayout = (LinearLayout) findView(ResourceIds.ViewIds.ll_pay_channels);
        final ListView channelListView = (ListView) findView(ResourceIds.ViewIds.lv_pay_channels);
        final TextView payButton = (TextView) findView(ResourceIds.ViewIds.tv_pay_btn);
        loadingLayout = (LinearLayout) findView(ResourceIds.ViewIds.ll_open_loading);
        descText = (TextView) findView(ResourceIds.ViewIds.tv_open_desc);

        // The loading view starts hidden; the pay button later swaps it in for the channel list.
        loadingLayout.setVisibility(View.GONE);

        // 设置信息
        goodsNameView.setText(payInfo.goodsName);
        // payInfo must be non-null here; an amount of 6 shows as "¥ 6".
        moneyView.setText(String.format("¥ %d", payInfo.money));

        // 配置列表 内部通道确认
        Activity activity = getActivity();
        ArrayList<PayChannelItem> channels = new ArrayList<>();

        // A null config or null code list leaves channels empty.
        if (channelInfo != null && channelInfo.goodsList != null) {
            List<String> configChannelList = channelInfo.goodsList;

            for (int j = 0; j < configChannelList.size(); j++) {
                String channelState = configChannelList.get(j);

                // 只在前三个枚举值中查找匹配的支付渠道，找不到时为 OTHER
                PayChannel[] values = PayChannel.values();
                PayChannel currentChannel = PayChannel.OTHER;
                for (int k = 0; k < 3; k++) {
                    if (values[k].channelCode.equals(channelState)) {
                        currentChannel = values[k];
                        break;
                    }
                }

                // Only WX and ALIPAY add rows; any other constant adds nothing. The raw
                // code is kept as the row's channelCode and later sent to requestPay.
                // Duplicate codes give duplicate rows.
                switch (currentChannel) {
                    case WX:
                        channels.add(new PayChannelItem("hykb_icon_pay_channel_wechat",
                                "微信支付", channelState));
                        break;
                    case ALIPAY:
                        channels.add(new PayChannelItem("hykb_icon_pay_channel_alipay",
                                "支付宝支付", channelState));
                        break;
                    case OTHER:
                        break;
                }
            }

            // 设置第一项为默认选中状态
            if (channels.size() > 0) {
                // With rows [A, B], A starts selected; with no rows the adapter gets an empty list
                // and nothing is selected.
                channels.get(0).selected = true;
            }
        }

        // The pay button reads the current choice back from the adapter's selectedChannel.
        channelAdapter = new PayChannelAdapter(activity, channels);
        channelListView.setAdapter(channelAdapter);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs before the debounce, so its toast shows on every tap; it
                // blocks only the code "wechatH5" and is skipped when nothing is selected.
                PayChannelItem channel = channelAdapter.selectedChannel;

                // 检查微信支付条件
                if (!DeviceUtil.isWechatInstalled(getActivity())
                        && channel != null && TextUtils.equals(channel.channelCode, "wechatH5")) {
                    ToastUtil.show(getActivity(), "您尚未安装微信，请先安装或选择其他支付方式");
                    return;
                }

                // 防抖点击
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // 检查网络
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getActivity(), SdkCore.getInstance().getContext().getString(ResourceIds.StringIds.hykb_common_network_bad));
                    return;
                }

                // From here the list is swapped for the loading view even when channel is null; in
                // that case no label is set and no request is made.
                channelsLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);

                // 更新 UI 信息
                if (channel != null) {
                    descText.setText(String.format("正在打开%s", channel.label));

                    if (channelListener != null) {
                        // channelListener must be a PayFlowListener, or the cast throws. Without a
                        // non-empty token or a payInfo, nothing is requested.
                        PayFlowListener flowListener = (PayFlowListener) channelListener;
                        // 已登录时才发起支付请求
                        if (!TextUtils.isEmpty(UserUtil.getToken()) && payInfo != null) {
                            flowListener.session.presenter.requestPay(payInfo, channel.channelCode);
                        }
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports the payDialogClose code and message for this order to the
                // session before dismissing; with no listener the dialog only dismisses.
                PayResult result = new PayResult();
                result.payInfo = payInfo;
                ResultBean resultBean = ErrorBean.payDialogClose();
                result.code = resultBean.getCode();
                result.message = resultBean.getMessage();

                if (channelListener != null) {
                    PaySession.notifyResult(((PayFlowListener) channelListener).session, result);
                }

                dismiss();
            }
        });
    }

    /**
     * An unsupported config shows a maintenance toast and returns without showing the dialog or
     * reporting any result.
     */
    public void show(Activity activity, PayInfo payInfo, PayConfig channelInfo) {
        // 检查支付渠道
        if (!isChannelSupported(channelInfo)) {
            ToastUtil.showMessage("充值维护中，给您带来不便，敬请谅解");
            return;
        }

        // Stored before super.show so both are in place for initData.
        this.payInfo = payInfo;
        this.channelInfo = channelInfo;
        super.show(activity);
    }

    /**
     * Looks only at the first configured code: ["alipay", "x"] passes, ["x", "alipay"] fails even
     * though its second entry is accepted, and a null or empty list fails.
     */
    public final boolean isChannelSupported(PayConfig channelInfo) {
        if (channelInfo == null || channelInfo.goodsList == null || channelInfo.goodsList.size() <= 0) {
            return false;
        }

        String channel = channelInfo.goodsList.get(0);
        return TextUtils.equals(channel, "wechatH5")
                || TextUtils.equals(channel, "alipay");
    }

    @Override
    public void onDestroy() {
        if (payHandler != null) {
            PayPlatformHandler handler = payHandler;
            // Marks the handler so it can tell the dialog is gone, drops its view reference, and
            // removes every pending message and callback (null token), so a queued order query
            // cannot run against this dialog.
            handler.dialogDestroyed = true;
            handler.descView = null;
            handler.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving for the pay page (or any other app) marks the next resume as a return.
        if (payHandler != null) {
            payHandler.isFromBackground = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payHandler != null) {
            PayPlatformHandler handler = payHandler;
            LogUtil.log("PayPlatformHandler",
                    "onResume needOrderQuery：" + handler.needOrderQuery + ",isFromBackGround:" + handler.isFromBackground);
            // 从后台返回且需要查单时，延迟一秒重新查询订单
            if (handler.needOrderQuery && handler.isFromBackground) {
                // Clearing needOrderQuery means later resumes post nothing until it is set again;
                // queryCount restarts at 0 for the new round.
                handler.needOrderQuery = false;
                handler.queryCount = 0;
                // Removing any queued 101 first keeps a single delayed query pending; it fires
                // 1000 ms later.
                handler.handler.removeMessages(101);
                handler.handler.sendEmptyMessageDelayed(101, 1000L);
            }
        }
    }

    /**
     * Marker type with no methods; the handlers here treat it as a PayFlowListener.
     */
    public interface PayChannelListener {
    }
}
