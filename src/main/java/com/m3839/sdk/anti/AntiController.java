/*
 * Runs the anti-addiction flow for one game activity from a single shared controller. start()
 * stores the activity and callback, then asks the presenter to load with zero elapsed seconds, and
 * the presenter answers through the AntiView methods below. Heartbeat-style answers pass through
 * applyState, which restarts the shared HeartbeatTimer; the constructor registers a timer listener
 * that calls load again on each heartbeat. Pops of type 1 open the blocking AntiDialog and pops of
 * type 2 open a short floating popup. A ban stops heartbeats and runs a local PlayTimeCountdown
 * that reloads when it reaches zero; release() clears the activity that every dialog needs.
 */
package com.m3839.sdk.anti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.core.SdkCore;
import app.core.dialog.RealNameExitDialog;
import com.m3839.sdk.anti.callback.AntiCheckListener;
import com.m3839.sdk.anti.callback.ResultListener;
import com.m3839.sdk.common.bean.PopLinkInfo;
import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ResourceUtil;
import com.m3839.sdk.common.util.ThreadUtil;
import com.m3839.sdk.common.util.UserUtil;
import com.m3839.sdk.common.view.popup.FloatPopup;
import com.m3839.sdk.common.view.popup.FloatPopupClickListener;

import java.util.Collections;
import java.util.List;

public class AntiController extends BaseController<AntiPresenter> implements AntiView {

    /**
     * Passes AntiDialog button results on to the game callback. Leaving the dialog for the float
     * also reports "continue". A passed ID-card check closes the dialog, resets the presenter and
     * reloads with the timer's current elapsed seconds.
     */
    private AntiDialog.Listener dialogListener = new AntiDialog.Listener() {

        @Override
        public void onExitGame() {
            if (antiCallback != null) {
                antiCallback.onExitGame();
            }
        }

        // floatInfo is the dialog's secondaryPopInfo and may be null; showAntiFloat then does
        // nothing, but the game is still told to continue.
        @Override
        public void onExitPopup(PopInfo floatInfo) {
            showAntiFloat(floatInfo);
            if (antiCallback != null) {
                antiCallback.onContinueGame();
            }
        }

        @Override
        public void onSwitchAccount() {
            if (antiCallback != null) {
                antiCallback.onSwitchAccount();
            }
        }

        @Override
        public void onIdCardVerified() {
            dismissAntiDialog();
            // 实名成功后重新查询防沉迷信息
            presenter.reset();
            presenter.load(HeartbeatTimer.getInstance().elapsedSeconds);
        }
    };

    /**
     * Each interval and the end of the remaining time send a heartbeat; a task shows its popup.
     */
    private HeartbeatTimer.HeartbeatListener heartbeatListener = new HeartbeatTimer.HeartbeatListener() {

        @Override
        public void onHeartbeat(int elapsedSeconds) {
            presenter.load(elapsedSeconds);
        }

        // Wraps the single task in a one-element list so it goes through the same type-based
        // dispatch as server pop lists.
        @Override
        public void onRemainingTimeTrigger(PopInfo task) {
            handleHeartCountDown(Collections.singletonList(task));
        }

        @Override
        public void onCountdownEnd(int elapsedSeconds) {
            presenter.load(elapsedSeconds);
        }
    };

    /**
     * Wired to the countdown only in onBanGame. Each tick rewrites the dialog's countdown text.
     * When the countdown finishes, elapsed seconds and presenter state are reset and a load with
     * zero elapsed seconds decides whether play may resume.
     */
    private PlayTimeCountdown.CountdownListener countdownListener = new PlayTimeCountdown.CountdownListener() {

        @Override
        public void onCountdown(boolean finished, int remainingTime) {
            if (finished) {
                resetHeartbeat();
                presenter.load(0L);
            } else {
                antiDialog.updateCountdown(remainingTime);
            }
        }
    };

    /**
     * Number of times checkIdCard reloaded instead of showing the real-name exit dialog; at 2 or
     * more the dialog is shown. It is cleared by resetRetryCount and release.
     */
    private int retryCount = 0;
    /**
     * Set only by resetAnti and read by isAntiStarted; nothing in this class sets it back to
     * false.
     */
    private boolean antiStarted = false;

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first touched, which also runs the
     * private constructor that registers heartbeatListener on the shared HeartbeatTimer.
     */
    public static AntiController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final AntiController INSTANCE = new AntiController();
    }

    /**
     * Most recent server answer of any kind; checkIdCard reuses its interval when restarting
     * heartbeats.
     */
    private HeartbeatResponse lastResponse;
    private AntiCheckListener antiCallback;

    /**
     * Plain heartbeat: restarts the timers from the response and closes both the anti dialog and
     * the exit dialog, so nothing blocks play.
     */
    @Override
    public void onHeart(HeartbeatResponse response) {
        LogUtil.debug(TAG, "onAntiPlayGameByHeart");
        lastResponse = response;
        applyState(response);
        dismissAntiDialog();
        dismissExitDialog();
    }

    /**
     * Local countdown case. An empty pop list closes any open dialogs. Otherwise the pops are
     * shown without dismissing first, so an attached AntiDialog is updated in place rather than
     * rebuilt.
     */
    @Override
    public void onHeartAndLocalCountDown(HeartbeatResponse response) {
        LogUtil.debug(TAG, "onAntiPlayGameByHeartAndLocalCountDown");
        lastResponse = response;
        applyState(response);
        if (response.popInfos.size() == 0) {
            LogUtil.debug(TAG, "onAntiPlayGameByHeartAndLocalCountDown 222");
            dismissAntiDialog();
            dismissExitDialog();
            return;
        }
        LogUtil.debug(TAG, "onAntiPlayGameByHeartAndLocalCountDown 333");
        handleHeartCountDown(response.popInfos);
    }

    /**
     * Remote countdown case: unlike the local case, both dialogs are dismissed before the pops are
     * dispatched by type.
     */
    @Override
    public void onHeartAndRemoteCountDown(HeartbeatResponse response) {
        LogUtil.debug(TAG, "onAntiPlayGameByHeartAndRemoteCountDown");
        lastResponse = response;
        applyState(response);
        dismissAntiDialog();
        dismissExitDialog();
        handleHeartCountDown(response.popInfos);
    }

    /**
     * Ban: shows the pops, cancels the pending request and stops heartbeats, then lets
     * PlayTimeCountdown run the first pop's countdownSeconds. For example, 90 sets
     * remainingSeconds to 90 and posts tickTask once to the main handler. A value of 0 or less
     * leaves the countdown stopped, so no automatic reload follows.
     */
    @Override
    public void onBanGame(HeartbeatResponse response) {
        LogUtil.debug(TAG, "onAntiBanGame");
        lastResponse = response;
        showAntiDialog(response.popInfos);
        cancelRequest();
        HeartbeatTimer.getInstance().stop();
        if (response.popInfos.size() > 0) {
            PopInfo popInfo = response.popInfos.get(0);
            PlayTimeCountdown countdown = PlayTimeCountdown.getInstance();
            countdown.stop();
            // 启动倒计时
            int seconds = countdown.remainingSeconds = popInfo.countdownSeconds;
            countdown.listener = countdownListener;
            // Posts only when the countdown is not already running and time is left. running and
            // stopped are set here by hand because the tick task is posted directly to the main
            // handler.
            if (!countdown.running && seconds > 0) {
                HeartbeatTimer.MAIN_HANDLER.post(countdown.tickTask);
                countdown.running = true;
                countdown.stopped = false;
            }
        }
    }

    /**
     * Free play: tears down the countdown, heartbeats, pending request, float, anti dialog and
     * exit dialog, and restarts nothing here.
     */
    @Override
    public void onPlayGame() {
        LogUtil.debug(TAG, "onAntiPlayGame");
        PlayTimeCountdown.getInstance().stop();
        HeartbeatTimer.getInstance().stop();
        cancelRequest();
        clearFloatAndDialog();
        dismissExitDialog();
    }

    /**
     * When getAntiStatus() is 1, an auth status of 0 or less, or two earlier retries, shows the
     * real-name exit dialog; otherwise it reloads, stops both timers and counts a retry. Example
     * with a positive auth status: the first call reloads and sets retryCount to 1, the second
     * sets it to 2, and the third shows the dialog. Any other anti status restarts heartbeats with
     * timer status 200 and the last interval.
     */
    @Override
    public void checkIdCard() {
        if (SdkCore.getInstance().getAntiStatus() == 1) {
            dismissAntiDialog();
            LogUtil.debug(TAG, "getUserIdcardStatus:" + UserUtil.getAuthStatus() + ",retryCount:" + retryCount);
            if (UserUtil.getAuthStatus() <= 0 || retryCount >= 2) {
                showIdCardDialog();
                return;
            }
            presenter.load(0L);
            PlayTimeCountdown.getInstance().stop();
            HeartbeatTimer.getInstance().stop();
            retryCount = retryCount + 1;
        } else {
            HeartbeatTimer heartbeatTimer = HeartbeatTimer.getInstance();
            heartbeatTimer.status = 200;
            heartbeatTimer.stop();
            // Falls back to an interval of 60 if no response has been stored yet.
            heartbeatTimer.start(lastResponse != null ? lastResponse.interval : 60);
        }
    }

    @Override
    public void resetRetryCount() {
        this.retryCount = 0;
    }

    private AntiController() {
        HeartbeatTimer.getInstance().setListener(heartbeatListener);
    }

    public AntiDialog antiDialog;
    /**
     * Needs a live activity. The float is dismissed even when the list turns out empty. On the
     * ThreadUtil-posted run, an attached dialog is refreshed with the new list; otherwise a fresh
     * one is built. A fresh dialog takes the last type 1 pop as main and the last type 2 pop as
     * secondary, and shows only if a type 1 pop exists, so a list of only type 2 pops shows
     * nothing.
     */
    private void showAntiDialog(List<PopInfo> antiDialogPopupList) {
        LogUtil.debug(TAG, "showAntiDialog ");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if(floatPopup != null) {
            floatPopup.dismiss();
        }

        if(antiDialogPopupList == null || antiDialogPopupList.size() <= 0) {
            return;
        }

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (antiDialog != null && antiDialog.isAttached()) {
                    LogUtil.debug(TAG, "showAntiDialog update");
                    antiDialog.updateData(antiDialogPopupList);
                } else {
                    LogUtil.debug(TAG, "showAntiDialog show");
                    if (antiDialog != null) {
                        antiDialog.dismiss();
                    }
                    antiDialog = new AntiDialog();
                    antiDialog.listener = dialogListener;
                    if (!antiDialog.isAttached()) {
                        AntiDialog dialog = antiDialog;
                        // The list and the main and secondary pops are filled before show(), since
                        // AntiDialog.onShow calls bindData, which reads mainPopInfo.
                        dialog.popInfoList.clear();
                        dialog.popInfoList.addAll(antiDialogPopupList);
                        int size = dialog.popInfoList != null ? dialog.popInfoList.size() : 0;
                        for (int i = 0; i < size; i++) {
                            PopInfo popInfo = dialog.popInfoList.get(i);
                            if (popInfo != null) {
                                if (popInfo.type == 1) {
                                    dialog.mainPopInfo = popInfo;
                                } else if (popInfo.type == 2) {
                                    dialog.secondaryPopInfo = popInfo;
                                }
                            }
                        }
                        if (dialog.mainPopInfo != null) {
                            dialog.show(activity);
                        }
                    }
                }
            }
        });
    }

    private void dismissAntiDialog() {
        if (antiDialog != null) {
            antiDialog.dismiss();
        }
    }

    public FloatPopup floatPopup;
    /**
     * Reuses the existing float only if it was built for the current activity, replacing its HTML
     * tip and link-name texts. Otherwise it builds a new float. Tapping the detail text opens the
     * link's text as a URI when that text is non-empty.
     */
    private void showAntiFloat(PopInfo info) {
        LogUtil.debug(TAG, "showAntiFloat ");
        if (info == null) {
            return;
        }
        String contentText = info.content;
        PopLinkInfo linkInfo = info.link;
        if (floatPopup != null && floatPopup.getContext() == activity) {
            LogUtil.debug(TAG, "showAntiFloat 22222");
            floatPopup.setText(ResourceUtil.getId(activity, "tv_tip"), Html.fromHtml(contentText));
            floatPopup.setText(ResourceUtil.getId(activity, "tv_detail"), linkInfo != null ? linkInfo.getName() : "");
            floatPopup.show();
            return;
        }
        LogUtil.debug(TAG, "showAntiFloat 3333");
        floatPopup = new FloatPopup(activity)
                // 设置悬浮弹窗持续时间
                .setDuration(5000)
                // 设置悬浮弹窗布局
                .setLayout(ResourceUtil.getLayout(activity, "hykb_anti_float_pop"))
                // 设置悬浮弹窗位置
                .setGravity(Gravity.START | Gravity.TOP)
                // 设置悬浮弹窗边距
                .setMargin(DisplayUtil.dpToPx(activity, 8))
                // 设置悬浮弹窗文本
                .setText(ResourceUtil.getId(activity, "tv_tip"), Html.fromHtml(contentText))
                .setText(ResourceUtil.getId(activity, "tv_detail"), linkInfo != null ? linkInfo.getName() : "")
                // 设置悬浮弹窗子view点击事件
                .setViewClickListener(ResourceUtil.getId(activity, "iv_close"), new FloatPopupClickListener() {
                    @Override
                    public void onClick(FloatPopup popup, View child) {
                        popup.dismiss();
                        // Clearing the field makes the next showAntiFloat build a new popup
                        // instead of reusing this dismissed one.
                        floatPopup = null;
                    }
                }).setViewClickListener(ResourceUtil.getId(activity, "tv_detail"), new FloatPopupClickListener() {
                    @Override
                    public void onClick(FloatPopup popup, View child) {
                        if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getText())) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkInfo.getText()));
                            activity.startActivity(intent);
                        }
                    }
                });
        floatPopup.show();
    }

    public RealNameExitDialog realNameExitDialog;
    /**
     * Creates the real-name exit dialog once and reuses it afterwards. Its button listener reads
     * this controller's activity at click time, notifies the callback, disables anti checks and
     * exits the game.
     */
    private void showIdCardDialog() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (realNameExitDialog == null) {
                    realNameExitDialog = new RealNameExitDialog();
                    realNameExitDialog.setButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (antiCallback != null) {
                                antiCallback.onExitGame();
                            }
                            SdkCore.getInstance().setAntiCheckEnabled(false);
                            DeviceUtil.exitGame(AntiController.this.activity);
                        }
                    });
                }
                realNameExitDialog.show(activity);
            }
        });
    }

    /** 按弹窗类型显示防沉迷弹窗或悬浮窗 */
    private void handleHeartCountDown(List<PopInfo> popInfos) {
        LogUtil.debug(TAG, "onAntiPlayGameByHeartAndRemoteCountDown");
        if (popInfos == null || popInfos.size() <= 0) {
            return;
        }
        LogUtil.debug(TAG, "onAntiPlayGameByHeartAndRemoteCountDown size:" + popInfos.size());
        // One pop goes to the dialog (type 1) or the float (type 2). Two pops open the dialog if
        // either is type 1, and the dialog keeps the type 2 pop as its secondary. Other sizes, two
        // type 2 pops or unknown types show nothing.
        if (popInfos.size() == 1) {
            PopInfo popInfo = popInfos.get(0);
            LogUtil.debug(TAG, "onAntiPlayGameByHeartAndRemoteCountDown type:" + popInfo.type);
            if (popInfo.type == 1) {
                showAntiDialog(popInfos);
            } else if (popInfo.type == 2) {
                showAntiFloat(popInfo);
            }
        } else if (popInfos.size() == 2
                && (popInfos.get(0).type == 1 || popInfos.get(1).type == 1)) {
            showAntiDialog(popInfos);
        }
    }

    private void clearFloatAndDialog() {
        dismissFloat();
        dismissAntiDialog();
    }

    private void dismissFloat() {
        if (floatPopup != null) {
            floatPopup.dismiss();
        }
    }

    public ExitDialog exitDialog;
    public void dismissExitDialog() {
        if(exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    public void showExitDialog() {
        showExitDialogWith(null);
    }

    /**
     * The exit dialog is created once, but its callback is replaced on every call, so only the
     * latest listener receives the result. Any result closes the dialog, reloads with the timer's
     * elapsed seconds, tells the game to continue, then forwards requestCode and data.
     */
    public void showExitDialogWith(ResultListener listener) {
        if (exitDialog == null) {
            exitDialog = new ExitDialog();
        }
        exitDialog.callback = new ExitDialog.ExitDialogCallback() {
            @Override
            public void onResult(int requestCode, String data) {
                exitDialog.dismiss();
                presenter.load(HeartbeatTimer.getInstance().elapsedSeconds);
                if (antiCallback != null) {
                    antiCallback.onContinueGame();
                }
                if (listener != null) {
                    listener.onResult(requestCode, data);
                }
            }
        };
        exitDialog.show(activity);
    }

    /**
     * Stops both the countdown and the heartbeat timer before setting remainingTime, tasks and
     * interval, so the restart uses the new values. Tasks are added with addAll; this method does
     * not clear the list first.
     */
    private void applyState(HeartbeatResponse response) {
        PlayTimeCountdown.getInstance().stop();
        HeartbeatTimer heartbeatTimer = HeartbeatTimer.getInstance();
        heartbeatTimer.stop();
        heartbeatTimer.remainingTime = response.remainingTime;
        if (response.tasks != null) {
            heartbeatTimer.tasks.addAll(response.tasks);
        }
        heartbeatTimer.start(response.interval);
    }

    // Marks anti as started after a paid pass, so heartbeats use the simple request.
    public void resetAnti() {
        antiStarted = true;
    }

    public void startAnti(Activity activity, AntiCheckListener antiCallback) {
        start(activity, antiCallback);
    }

    /**
     * Does nothing while no presenter exists; otherwise zeroes the elapsed seconds before
     * resetting the presenter.
     */
    public void resetHeartbeat() {
        if (presenter == null) {
            return;
        }
        HeartbeatTimer.getInstance().elapsedSeconds = 0;
        presenter.reset();
    }

    @Override
    public AntiPresenter createPresenter() {
        return new AntiCheckPresenter(this);
    }

    public boolean isAntiStarted() {
        return antiStarted;
    }

    /**
     * Tears down like onPlayGame, but first zeroes elapsed seconds and resets the presenter.
     * Unlike release(), it keeps the activity and callback.
     */
    public void stopAnti() {
        resetHeartbeat();
        PlayTimeCountdown.getInstance().stop();
        HeartbeatTimer.getInstance().stop();
        cancelRequest();
        clearFloatAndDialog();
        dismissExitDialog();
        dismissFloat();
    }

    /**
     * The callback and activity are stored before initPresenter and the first load, because the
     * views shown in answer to that load use both.
     */
    public void start(Activity activity, AntiCheckListener antiCallback) {
        this.antiCallback = antiCallback;
        this.activity = activity;
        LogUtil.debug(TAG, "anti start ...");
        initPresenter();
        presenter.load(0L);
    }

    /**
     * Drops the activity and callback and clears retries, but leaves timers, dialogs and the
     * presenter as they are; stopAnti is what halts those.
     */
    public void release() {
        this.activity = null;
        this.antiCallback = null;
        this.retryCount = 0;
    }
}
