/*
 * A process-wide one-second ticker on the main thread that drives heartbeat requests and
 * remaining-time prompts. Each tick adds one elapsed second and takes one second off
 * remainingTime. It fires onHeartbeat on multiples of interval and fires the first task whose
 * trigger time equals the remaining time. It ends the countdown at zero or below unless status is
 * 200. The tick reposts itself while not paused, and start, setPaused and stop share the running
 * and paused flags with it.
 */
package com.m3839.sdk.anti;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartbeatTimer {

    public final String tag = HeartbeatTimer.class.getSimpleName();

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public boolean paused = false;

    public int elapsedSeconds = 0;

    public int interval;

    /**
     * Starts at -1 and is only decremented inside this class. With no outside update, the first
     * tick drops it to -2 and ends the countdown unless status is 200.
     */
    public int remainingTime = -1;

    /**
     * AntiCheckPresenter writes each successful response code here.
     */
    public int status;

    public List<PopInfo> tasks = new ArrayList<>();

    public HeartbeatListener listener;

    public boolean running = false;

    public interface HeartbeatListener {
        void onHeartbeat(int elapsedSeconds);

        void onRemainingTimeTrigger(PopInfo task);

        void onCountdownEnd(int elapsedSeconds);
    }

    // 单例
    public static class InstanceHolder {
        public static final HeartbeatTimer INSTANCE = new HeartbeatTimer();
    }

    public static HeartbeatTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The interval and the paused flag are updated even when the timer is already running. The
     * first call, or a call on a paused timer, schedules a tick 800 ms later in place of any
     * pending one, so repeated calls do not stack ticks.
     */
    public void start(int interval) {

        LogUtil.log(tag, "startHeart isPause" + paused + ",isRunning:" + running);
        boolean wasPaused = paused;
        paused = false;
        this.interval = interval;
        if (running && !wasPaused) return;
        MAIN_HANDLER.removeCallbacks(tickTask);
        MAIN_HANDLER.postDelayed(tickTask, 800);
        running = true;
    }

    public void setListener(HeartbeatListener listener) {
        this.listener = listener;
    }

    public void setPaused(boolean paused) {
        LogUtil.log(tag, "setPause isPause:" + paused);
        this.paused = paused;
        // Unpausing posts a tick at once, in place of any pending one. Pausing only stops the
        // running tick from reposting itself.
        if (!paused) {
            MAIN_HANDLER.removeCallbacks(tickTask);
            MAIN_HANDLER.post(tickTask);
        }
    }

    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // A zero or negative interval, or a stopped timer, pauses and ends the loop without
            // counting.
            if (interval <= 0 || !running) {
                MAIN_HANDLER.removeCallbacks(tickTask);
                paused = true;
                return;
            }
            // Example with interval 30: heartbeats fire at elapsed 30, 60 and 90. A heartbeat is
            // skipped on any tick where remainingTime has just reached exactly 0.
            elapsedSeconds++;
            remainingTime--;
            // 剩余时间为 0 时不再触发心跳
            if (elapsedSeconds >= interval && elapsedSeconds % interval == 0
                    && remainingTime != 0) {
                // 心跳回调
                if (listener != null) {
                    LogUtil.log(tag, "currentSecond = " + elapsedSeconds + ", interval= " + interval);
                    listener.onHeartbeat(elapsedSeconds);
                }
            }

            for (int i = 0; i < tasks.size(); i++) {
                PopInfo task = tasks.get(i);
                if (task == null) continue;
                // Only the first matching task fires per tick. With no listener nothing fires, and
                // the loop keeps scanning.
                if (task.triggerTime == remainingTime) {
                    if (listener != null) {
                        LogUtil.log(tag, "倒计时 -->" + remainingTime);
                        listener.onRemainingTimeTrigger(task);
                        break;
                    }
                }
            }

            // 倒计时结束回调
            if (remainingTime <= 0 && listener != null && status != 200) {
                LogUtil.log(tag, "remainingTime = " + remainingTime);
                // Setting paused and clearing running skips the repost below, so a later start
                // call schedules a fresh tick.
                paused = true;
                running = false;
                listener.onCountdownEnd(elapsedSeconds);
                MAIN_HANDLER.removeCallbacks(tickTask);
            }
            LogUtil.log(tag, "currentSecond = " + elapsedSeconds
                    + ",remainingTime = " + remainingTime);
            if (!paused) {
                MAIN_HANDLER.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 手动结束倒计时
     */
    public void stop() {
        // Leaves paused as it was. A later start clears it and, since running is false, schedules
        // a new tick.
        running = false;
        MAIN_HANDLER.removeCallbacks(tickTask);
    }
}
