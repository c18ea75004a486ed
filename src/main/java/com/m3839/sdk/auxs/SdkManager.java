/*
 * Acts as the single entry point of the SDK. init stores the activity and game settings in
 * SdkCore, builds each flow with a bridge that points back here, and starts the start-up check.
 * Public calls store the caller's callback before doing anything else. The bridges read those
 * fields when results arrive, so a later call replaces the receiver of results still pending.
 * configs starts null; until ConfigResultHandler fills it, both open methods start the page-turn
 * request instead.
 */
package com.m3839.sdk.auxs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core.SdkCore;
import com.m3839.sdk.auxs.account.SessionInfo;
import com.m3839.sdk.auxs.account.UserInfo;
import com.m3839.sdk.auxs.listener.FailureCallback;
import com.m3839.sdk.auxs.listener.ResultCallback;
import com.m3839.sdk.auxs.listener.ResultWithDataCallback;
import app.core.callback.DataCallback;
import app.core.callback.Flow;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.FileUtil;
import com.m3839.sdk.common.util.IntentUtil;
import com.m3839.sdk.common.util.ToastUtil;

import java.util.Map;

/**
 * SDK 统一管理入口（单例模式）
 */
public class SdkManager {

    public Activity activity;
    public Flow initFlow;
    public Flow verifyFlow;
    public ActivationFlow giftFlow;
    public ActivationFlow activationFlow;
    public DataCallback<ConfigPayload> initCallback;
    public DataCallback<String> giftResultCallback;
    public DataCallback<String> activationResultCallback;
    public DataCallback<PageInfoResult> configCallback;
    public PageTurnFlow pageTurnFlow;
    public FailureCallback authCallback;
    public ResultCallback activationCallback;
    public ResultWithDataCallback giftCallback;
    /**
     * Page entries keyed by page id; null until a page-turn request succeeds.
     */
    public Map<Integer, PageEntry> configs;
    public GiftCodeInfo activationInfo;
    public GiftCodeInfo giftInfo;
    /**
     * init does not set this; it changes only through setInitialized, and activate and
     * redeemGiftCode refuse to run while it is false.
     */
    public boolean initialized = false;
    public UserInfo userInfo;
    public SessionInfo sessionInfo;

    /**
     * 静态内部类单例实现
     */
    public static class Holder {
        public static final SdkManager INSTANCE = new SdkManager();
    }

    /**
     * 设置初始化状态
     */
    public static boolean setInitialized(SdkManager manager, boolean initialized) {
        // Returns the value written so a caller can use it inline.
        manager.initialized = initialized;
        return initialized;
    }


    /**
     * 通过qqkey打开QQ
     */
    public void openCustomerService() {
        // With no configs yet, the page-turn request runs first and ConfigResultHandler calls back
        // into this class once pages arrive; without pageTurnFlow it goes on to the qqkey.
        if (pageTurnFlow != null && configs == null) {
            pageTurnFlow.start();
            return;
        }
        String serviceUrl = SdkCore.getInstance().getQqKey();
        if (TextUtils.isEmpty(serviceUrl)) {
            ToastUtil.show("游戏未配置qqkey");
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(serviceUrl));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the qqkey URI, the QQ website is opened instead.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            IntentUtil.openUrl(activity, "https://im.qq.com/index", "https://im.qq.com/index");
        }
    }

    /**
     * 进入官方渠道
     */
    public void openChannelLink(int pageId) {
        if (pageTurnFlow != null && configs == null) {
            pageTurnFlow.pageId = pageId;
            pageTurnFlow.start();
            return;
        }

        PageEntry pageEntry = configs == null ? null : configs.get(pageId);
        // A page id missing from the map, or no map before init, shows a toast and stops.
        if (pageEntry == null) {
            ToastUtil.show("游戏未配置");
            return;
        }

        // 判断快爆版本是否满足
        if (!TextUtils.isEmpty(pageEntry.kbLink) &&
                DeviceUtil.isVersionAtLeast(activity, 244L)) {
            // A failed launch is ignored and falls through to the h5Link page.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageEntry.kbLink));
                activity.startActivity(intent);
                return;
            } catch (Exception ignored) {

            }
        }

        IntentUtil.openUrl(activity, pageEntry.h5Link, "http://www.gamecenter.example");
    }

    /**
     * 统一处理结果回调
     * 将结果分发到相应的回调接口
     *
     * @param type 回调类型：1-激活码回调，2-礼包码回调
     * @param code 结果代码
     * @param msg  结果消息
     */
    public final void dispatchCallback(int type, int code, String msg) {
        // Type 1 goes to the activation callback and type 2 to the gift callback with empty data;
        // any other type, or a null callback, reports nothing.
        if (type == 1 && activationCallback != null) {
            activationCallback.onResult(code, msg);
        }
        if (type == 2 && giftCallback != null) {
            giftCallback.onResult(code, msg, "");
        }

    }

    /**
     * SDK 初始化方法
     * 保存 Activity 引用，初始化流程组件，并启动初始化流程
     */
    public void init(Activity activity, String gameId, int channel, FailureCallback callback) {
        // 保存 Activity 引用
        this.activity = activity;
        this.authCallback = callback;
        SdkCore.getInstance().setActivity(activity);
        SdkCore.getInstance().setGameId(gameId);
        SdkCore.getInstance().setChannel(channel);
        // 检查本地是否存在 auxs 配置文件
        boolean exists = FileUtil.exists(activity, "hykb_auxs.ini");
        // Without this file init stops before any flow is built, so the later methods that cast
        // those flows need a successful init.
        if (!exists) {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 创建初始化流程的回调处理器
        initCallback = new AuthResultCallback(this);
        // 创建更新管理器实例，用于版本检测和更新
        initFlow = new AuthInitFlow(this.activity, initCallback);
        // Gift codes and activation codes use separate LoginDialogController instances, each with
        // its own bridge back to the matching callback field.
        giftResultCallback = new GiftResultBridge(this);
        giftFlow = new LoginDialogController(this.activity, giftResultCallback);
        activationResultCallback = new ActivationResultBridge(this);
        activationFlow = new LoginDialogController(this.activity, activationResultCallback);
        configCallback = new ConfigResultHandler(this);
        pageTurnFlow = new PageTurnFlow(configCallback);
        // 启动初始化流程
        initFlow.start();
    }


    /**
     * 处理激活码功能
     *
     * @param activateCode 用户输入的激活码
     * @param callback     结果回调接口
     */
    public void activate(String activateCode, ResultCallback callback) {
        // The callback is stored before the checks, so refusals reach it too: code 2 before
        // initialization, and 1001 when activationInfo is null, empty or not in state 1.
        SdkCore.getInstance().setCode(activateCode);
        this.activationCallback = callback;
        if (!initialized) {
            dispatchCallback(1, 2, "Please make sure sdk init success first.");
            return;
        }

        if (activationInfo == null || activationInfo.hasNoContent() ||
                activationInfo.state != 1) {
            dispatchCallback(1, 1001, "激活码功能未开启");
            return;
        }

        // The verify task is built once and then reused; each call starts it again.
        if (verifyFlow == null) {
            verifyFlow = new ConfigRequestTask(new VerifyCallback(this));
        }
        verifyFlow.start();
    }

    /**
     * 礼包码功能
     */
    public void redeemGiftCode(String activateCode, ResultWithDataCallback callback) {
        SdkCore.getInstance().setCode(activateCode);
        this.giftCallback = callback;
        if (!initialized) {
            dispatchCallback(2, 2, "Please make sure sdk init success first.");
            return;
        }

        // Unlike activate, no state check is made: any giftInfo with at least one text field set
        // opens the dialog.
        if (giftInfo == null || giftInfo.hasNoContent()) {
            dispatchCallback(2, 1002, "礼包码功能未开启");
            return;
        }

        ((LoginDialogController) giftFlow).showVerifyDialog(giftInfo, 2);
    }

    /**
     * 直接请求兑换激活码
     */
    public void activateCode(String giftCode, String code, ResultCallback callback) {
        // Skips the initialized and feature checks and needs activationFlow from init; giftCode
        // goes into SdkCore and code into the request with type 1.
        this.activationCallback = callback;
        SdkCore.getInstance().setCode(giftCode);
        ((GiftCodeApi) ((LoginDialogController) activationFlow).presenter.repository).requestGiftBag(code, 1, new
                ActivateResultAdapter(((LoginDialogController) activationFlow).presenter, 1));
    }

    /**
     * 直接请求兑换礼包码
     */
    public void redeemGift(String giftCode, String code, ResultWithDataCallback callback) {
        // Works like activateCode but goes through giftFlow with request type 2.
        this.giftCallback = callback;
        SdkCore.getInstance().setCode(giftCode);
        ((GiftCodeApi) ((LoginDialogController) giftFlow).presenter.repository).requestGiftBag(code, 2, new
                ActivateResultAdapter(((LoginDialogController) giftFlow).presenter, 2));
    }

}
