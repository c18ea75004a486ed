/*
 * Places a pay order through the server's pay/order endpoint and routes the reply to the
 * PaySession as a platform order, a limited order, an auth failure or an error. The session
 * supplies the finishing state and receives every outcome. parseOrder turns the reply's data into
 * a PayOrder with its body, popup buttons and link. notifyServer forwards the platform's outcome
 * through a PayNotifyReporter.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;
import com.m3839.sdk.common.util.UserUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.http.callback.BaseJsonCallback;

/**
 * 功能描述：支付订单处理，下单并把结果交给会话
 * <p>
 * Order reply codes: 1000 an order to pay, 1001 an order the server limits (the limit dialog),
 * 2003 auth failure; any other code, or a transport failure, is an error.
 */
public class PayPresenter implements PayStatusApi {
    public final PaySession session;

    public PayPresenter(PaySession session) {
        this.session = session;
    }

    public void requestPay(PayInfo payInfo, String channel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", SdkCore.getInstance().getAppId());
        params.put("goodsName", payInfo.goodsName);
        // money and server are sent as their decimal text.
        params.put("money", String.valueOf(payInfo.money));
        params.put("server", String.valueOf(payInfo.server));
        params.put("cpOrderId", payInfo.cpOrderId);
        // A null ext is sent as an empty string instead of being left out.
        params.put("ext", payInfo.ext == null ? "" : payInfo.ext);
        params.put("channel", channel);
        // The user's login token identifies the buyer; the auth-failure code 2003 below is the
        // server's answer when it is rejected.
        params.put("token", UserUtil.getToken());
        params.put("version", "1.2.0.0");
        HttpManager.getInstance().getClient().post(
                HttpManager.getInstance().getConfig().getServer().baseUrl + "pay/order",
                params, PayParams.buildParams(), new BaseJsonCallback() {
                    @Override
                    public void onResponseSuccess(String body) throws Exception {
                        // A reply for a session that is finishing is dropped before parsing, so no
                        // outcome reaches a closing page.
                        if (session.isFinishing()) {
                            return;
                        }
                        JSONObject json = new JSONObject(body);
                        int code = json.optInt("code");
                        String msg = json.optString("msg");
                        JSONObject data = json.optJSONObject("data");
                        // A 1000 or 1001 reply without a data object falls through to onError, not
                        // to the order paths.
                        if (code == 1000 && data != null) {
                            session.onPlatformOrder(parseOrder(data));
                        } else if (code == 1001 && data != null) {
                            session.onLimitOrder(parseOrder(data));
                        } else if (code == 2003) {
                            session.onFailure(code, msg);
                        } else {
                            session.onError(code, msg);
                        }
                    }

                    @Override
                    public void onResponseError(int code, String msg) {
                        // Transport failures get the same finishing check as parsed replies.
                        if (!session.isFinishing()) {
                            session.onError(code, msg);
                        }
                    }
                });
    }

    /**
     * Tells the server the platform's outcome; its reply reaches the platform handler.
     */
    public void notifyServer(String orderId, String msg) {
        // A new reporter is built for each call, bound to the payHandler the session holds at that
        // moment.
        new PayNotifyReporter(session.payHandler).notifyServer(orderId, msg);
    }

    /**
     * Every field is read with optString, so a missing key gives an empty string and never null.
     * body is always created, popButtons is always a list (empty when absent), and popLink stays
     * null when the reply has none.
     */
    static PayOrder parseOrder(JSONObject data) {
        PayOrder order = new PayOrder();
        order.orderId = data.optString("orderId");
        order.channel = data.optString("channel");
        order.tip = data.optString("tip");
        order.message = data.optString("message");
        order.body = new PayOrder.OrderBody();
        JSONObject body = data.optJSONObject("body");
        if (body != null) {
            // A body object missing from the reply leaves payString and payUrl unset on the fresh
            // OrderBody.
            order.body.payString = body.optString("payString");
            order.body.payUrl = body.optString("payUrl");
        }
        // name is the label, text the action code or URL.
        order.popButtons = new ArrayList<>();
        JSONArray buttons = data.optJSONArray("popButtons");
        // The null check in the loop condition lets a reply without popButtons leave the list
        // empty.
        for (int i = 0; buttons != null && i < buttons.length(); i++) {
            JSONObject b = buttons.optJSONObject(i);
            order.popButtons.add(new PopButtonInfo(b.optString("name"), b.optString("text"),
                    b.optString("url"), b.optString("hint")));
        }
        JSONObject link = data.optJSONObject("popLink");
        if (link != null) {
            order.popLink = new PopLinkInfo(link.optString("name"), link.optString("text"), link.optString("url"));
        }
        return order;
    }
}
