/*
 * Runs the environment check as a singleton: initView stores the activity and listener and starts
 * the controller, which calls back onCheckResult or onError. A request failure reports to the
 * listener and shows a network dialog. A result passes when a listed app is installed (or none is
 * listed) and no listed illegal app is installed. Otherwise a dialog is shown and the listener
 * gets 102 or 103, while an exception during the checks becomes 101.
 */
package app.envcheck;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.core.dialog.NetworkDialog;
import app.core.view.BaseView;
import app.core.dialog.CommonDialog;
import app.envcheck.listener.EnvCheckListener;

import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;

import java.util.List;

/**
 * 处理和接收数据，并将数据展示在视图层
 */
public class EnvCheckPresenter extends BaseView implements EnvCheckView {
    public EnvCheckListener listener;
    /**
     * Created with this instance as its view when the singleton is built, so every call shares one
     * controller and uses the activity and listener from the latest initView.
     */
    public EnvCheckController controller = new EnvCheckControllerImpl(this);

    private EnvCheckPresenter() {
    }

    /**
     * INSTANCE is created when Holder is first initialized, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        public static final EnvCheckPresenter INSTANCE = new EnvCheckPresenter();
    }

    public static EnvCheckPresenter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Both callbacks use activity and listener, so this must run first; calling it again replaces
     * both and starts a new check.
     */
    public void initView(Activity dialogActivity,
                         EnvCheckListener envCheckListener) {
        activity = dialogActivity;
        listener = envCheckListener;

        // 获取配置文件
        // This cast requires controller to remain an EnvCheckControllerImpl.
        ((EnvCheckControllerImpl) controller).startCheck();
    }

    @Override
    public void onError(int code, String msg) {
        // 回调错误结果
        if (null != listener) {
            listener.onFailure(code, msg);
        }

        // 提示网络错误弹窗
        final NetworkDialog dialog = new NetworkDialog();
        // The right button dismisses the dialog and exits the app through DeviceUtil.exitApp, so
        // after a failed config request the user can only leave the game from here.
        dialog.setTitle("网络提示")
                .setContent("当前网络异常，请检查设备联网状态后重试")
                .setRightText("退出游戏")
                .show(activity)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DeviceUtil.exitApp(activity);
                    }
                });
    }

    @Override
    public void onCheckResult(CheckConfig config) {
        // checkInstalledApps runs first, and checkIllegalApps only runs when it passes, so a
        // device missing the required app never reaches the illegal-app scan.
        try {
            // 检查关联App安装情况
            if (checkInstalledApps(config)) {
                // 检查是否存在恶意App
                if (checkIllegalApps(config)) {
                    if (null != listener) {
                        listener.onSuccess();
                    }
                }
                else if (null != listener) {
                    listener.onFailure(103,
                            "存在恶意应用");
                }
            }
            else if (null != listener) {
                listener.onFailure(102,
                        "未安装关联App");
            }
        } catch (Exception e) {
            // Any runtime exception thrown by either check, including one from a null config, is
            // reported as 101 with no dialog.
            if (null != listener) {
                listener.onFailure(101, "检测异常");
            }
        }
    }

    /**
     * 检查是否安装了关联的App
     * @return should continue
     */
    private boolean checkInstalledApps(final CheckConfig checkConfig) {
        if (null == checkConfig.checkApps) {
            return true;
        }

        int installedCount = 0;
        if (checkConfig.checkApps.size() <= 0) {
            return true;
        }
        else {
            // Stops at the first installed package, so installedCount is only 0 or 1. For example,
            // with three listed apps where the second is installed, the loop ends after two
            // lookups. A null or empty list has already passed above.
            for (int i = 0; i < checkConfig.checkApps.size(); i++) {
                if (DeviceUtil.getPackageInfo(activity,
                        checkConfig.checkApps.get(i).packageName) != null) {
                    installedCount++;
                    LogUtil.debug(tag, "checkEnvFromChannelApp " +
                            "packageName:" + checkConfig.checkApps.get(i).packageName);
                    break;
                }
            }
        }
        LogUtil.debug(tag, "=============," +
                checkConfig.checkTip + "," + checkConfig.illegalAppTip + ",count:" + installedCount);

        if (installedCount >= 1) {
            return true;
        }

        // Reached only when none of the listed apps is installed. The left button exits the app,
        // and the right one opens website in a browser, doing nothing when website is empty. That
        // button never dismisses the dialog.
        final CommonDialog curDialog = new CommonDialog();
        curDialog.setLeftText("退出游戏")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curDialog.dismiss();
                        DeviceUtil.exitApp(activity);
                    }
                })
                .setRightText("前往官网下载")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开官网
                        if (TextUtils.isEmpty(checkConfig.website)) {
                            return;
                        }

                        DeviceUtil.openBrowser(activity, checkConfig.website);
                    }
                });
        curDialog.setTitle("温馨提示")
                .setContent(checkConfig.checkTip)
                .show(activity);
        return false;
    }

    /**
     * 检查是否存在恶意App
     * @return should continue
     */
    private boolean checkIllegalApps(final CheckConfig checkConfig) {
        // 没有需要监测的恶意app
        List<AppInfo> list = checkConfig.illegalApps;
        if (null == list) {
            return true;
        }

        int illegalCount = 0;
        StringBuilder sb = new StringBuilder();
        if (list.size() <= 0) {
            return true;
        }
        else {
            // Unlike the required-app loop, this scans every entry and joins the names of all
            // installed ones with 、. The separator is added only when the text so far is
            // non-empty, so with A and C installed out of A, B, C the text is A、C.
            for (int i = 0; i < list.size(); i++) {
                if (DeviceUtil.getPackageInfo(activity,
                        list.get(i).packageName) != null) {
                    illegalCount++;
                    LogUtil.debug(tag, "checkEnvFromIllegalApp " +
                            "packageName:" + list.get(i).packageName);
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append("、");
                    }
                    sb.append(list.get(i).appName);
                }
            }
        }

        if (illegalCount > 0) {
            final CommonDialog curDialog = new CommonDialog();
            curDialog.setRightText("退出游戏")
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curDialog.dismiss();
                            DeviceUtil.exitApp(activity);
                        }
                    });
            // Each {appname} in illegalAppTip is replaced by the joined names before showing a
            // dialog whose right button exits the app.
            curDialog.setTitle("温馨提示")
                    .setContent(checkConfig.illegalAppTip.replace("{appname}", sb.toString()))
                    .show(activity);
            return false;
        }
        return true;
    }
}
