/*
 * Runs the start-up check. start sends a GET for the forced configuration, and AuthFlowCallback
 * receives the answer. The flow then shows an update dialog or goes straight to the environment
 * check, whose InitResultListener ends in notifyCallback. authResult and errorDialog are shared
 * with AuthFlowCallback, which writes the first and dismisses the second. Without a network the
 * request is not sent, and the error dialog lets the user retry.
 */
package com.m3839.sdk.auxs;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.envcheck.EnvCheckPresenter;
import com.m3839.sdk.auxs.dialog.CheckCodeDialogBase;
import app.core.HttpManager;
import app.core.SdkCore;
import app.core.dialog.CommonDialog;
import app.core.callback.DataCallback;
import app.core.callback.Flow;
import app.core.http.client.HttpClient;
import com.m3839.sdk.common.util.ClickUtil;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.NetworkUtil;

import java.util.HashMap;

/**
 * 负责更新版本的检测流程
 */
public class AuthInitFlow implements Flow, CodeView {

    public Activity activity;
    /**
     * Always the ForceCheckPresenter built in the constructor; requestAuthorization depends on
     * that cast.
     */
    public final AuthFlowContract flow;
    public final DataCallback<ConfigPayload> callback;
    public CommonDialog errorDialog;
    /**
     * Null until a success response arrives, and it is passed with every callback result, so an
     * early failure reports null.
     */
    public ConfigPayload authResult;

    public AuthInitFlow(Activity activity, DataCallback<ConfigPayload> callback) {
        this.activity = activity;
        this.callback = callback;
        this.flow = new ForceCheckPresenter(this);
    }


    /**
     * 通知回调给开发者
     *
     * @param code 返回码
     * @param msg  返回描述
     */
    public void notifyCallback(int code, String msg) {
        if (callback != null) {
            callback.onResult(authResult, code, msg);
        }
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    /**
     * 向游戏后台发送检测更新请求
     * 该请求通过回调的方式获取返回的结果
     * 根据获取到的结果能进行网络错误弹窗/判断快爆已安装/调用版本检测更新接口
     */
    public final void requestAuthorization() {
        // Checked first so that an offline device gets the retry dialog instead of a request.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            showNetworkErrorDialog();
            return;
        }

        ForceCheckPresenter presenter = (ForceCheckPresenter) flow;
        ActivateListener model = presenter.model;
        AuthFlowCallback responseCallback = new AuthFlowCallback(presenter);
        // The presenter's model must be an SdkConfigUrls; it is handed to ForceUpdateHandler
        // together with the response callback.
        SdkConfigUrls checkModel = (SdkConfigUrls) model;
        HttpClient httpClient = HttpManager.getInstance().getHttpClient();
        String url = SdkConfigUrls.forceSdkConfigUrl;
        HashMap<String, Object> params = new HashMap<>();
        Context context = SdkCore.getInstance().getContext();
        params.put("gameId", SdkCore.getInstance().getGameId());
        // versionId is the installed version code, read through the SDK context rather than
        // through activity.
        params.put("versionId", DeviceUtil.getVersionCode(context));
        httpClient.get(url, params, CommonParams.buildCommonParams(), new ForceUpdateHandler(checkModel, responseCallback));

    }


    @Override
    public void start() {
        requestAuthorization();
    }

    /**
     * 版本更新弹框
     */
    public final void showUpdateDialog(UpdateInfo updateInfo) {
        // A missing update or a state of zero or less skips the dialog; for example, state 0 goes
        // straight to the environment check with InitResultListener.
        if (updateInfo == null || updateInfo.state <= 0) {
            EnvCheckPresenter.getInstance().initView(activity, new
                    InitResultListener(this));
            return;
        }
        CheckCodeDialogBase dialog = new CheckCodeDialogBase();
        dialog.updateInfo = updateInfo;
        dialog.setContent(updateInfo.popContent);
        dialog.setLeftText(dialog.updateInfo.btnLeftDesc);
        dialog.setRightText(dialog.updateInfo.btnRightDesc);
        // The right button runs RetryClickListener, which reaches this flow again through the
        // OwnerAdapter set below.
        dialog.setLinkListener(new LinkClickListener(dialog));
        dialog.setRightListener(new RetryClickListener(dialog));
        dialog.listener = new OwnerAdapter(this);
        dialog.show(activity);
    }

    /**
     * 网络错误弹框
     */
    public final void showNetworkErrorDialog() {
        // One dialog is reused. It is built on the first call and later shown again only when it
        // is not visible, so repeated failures do not stack dialogs.
        if (errorDialog == null) {
            errorDialog = new CommonDialog();
            errorDialog.setTitle("网络提示")
                    .setMessage("当前网络不可用，请检查设备联网状态后重试。")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceUtil.openNetworkSettings(activity);
                        }
                    })
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores taps that come too quickly, so one burst of taps does not
                            // send several requests.
                            if (ClickUtil.isFastClick()) {
                                return;
                            }
                            requestAuthorization();
                        }
                    })
                    .show(activity);
        } else if (!errorDialog.isVisible()) {
            errorDialog.show(activity);
        }
    }

    @Override
    public void onDestroy() {

    }

}
