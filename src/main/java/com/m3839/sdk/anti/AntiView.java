package com.m3839.sdk.anti;

import app.core.mvp.BaseView;

/**
 * The anti view: the presenter hands each heartbeat result to it.
 */
public interface AntiView extends BaseView {
    // 200
    void onHeart(HeartbeatResponse response);

    // 201
    void onHeartAndLocalCountDown(HeartbeatResponse response);

    // 202
    void onHeartAndRemoteCountDown(HeartbeatResponse response);

    // 203
    void onBanGame(HeartbeatResponse response);

    // 100
    void onPlayGame();

    // the check failed
    void checkIdCard();

    // the check succeeded
    void resetRetryCount();
}
