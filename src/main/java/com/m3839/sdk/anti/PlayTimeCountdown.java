/*
 * A process-wide second-by-second countdown on the shared main handler that reports each remaining
 * second to one listener and then signals the end. Each tick reports and decrements while time is
 * left. Once the value reaches zero or below, it reports completion. It reposts itself until
 * stopped is set.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.util.LogUtil;

public class PlayTimeCountdown {

    public final String tag = PlayTimeCountdown.class.getSimpleName();

    public CountdownListener listener;

    // 是否已停止
    public boolean stopped = false;

    /**
     * At its initial -1, a tick skips the per-second report and goes straight to the end report
     * with -1.
     */
    public int remainingSeconds = -1;

    public boolean running = false;

    public interface CountdownListener {
        void onCountdown(boolean finished, int remainingTime);
    }

    // 单例
    public static class InstanceHolder {
        public static final PlayTimeCountdown INSTANCE = new PlayTimeCountdown();
    }

    public static PlayTimeCountdown getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {

            // 回调
            LogUtil.log(tag, "beforeStart = " + remainingSeconds);
            if (remainingSeconds > 0 && listener != null) {
                // finished is true here only when exactly 3600 seconds are left.
                boolean isHourBoundary = remainingSeconds == 3600;
                listener.onCountdown(isHourBoundary, remainingSeconds);
                remainingSeconds--;
            }

            // 倒计时结束，移除回调
            if (remainingSeconds <= 0 && listener != null) {
                LogUtil.log(tag, "beforeStart = 0 " + "倒计时结束，进入可玩阶段，重新请求心跳接口");
                // Example from 1: the same tick reports (false, 1), decrements to 0, then reports
                // (true, 0) here.
                listener.onCountdown(remainingSeconds <= 0, remainingSeconds);               // 倒计时结束
                HeartbeatTimer.MAIN_HANDLER.removeCallbacks(this);
                stopped = true;
            }

            if (!stopped) {
                HeartbeatTimer.MAIN_HANDLER.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 手动结束倒计时
     */
    public void stop() {
        HeartbeatTimer.MAIN_HANDLER.removeCallbacks(tickTask);
        running = false;
        stopped = true;
    }
}
