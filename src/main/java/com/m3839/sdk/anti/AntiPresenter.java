/*
 * Two-call presenter contract implemented elsewhere; no state is defined here.
 */
package com.m3839.sdk.anti;

/**
 * The anti presenter: load sends a heartbeat with the seconds played, reset drops the token.
 */
public interface AntiPresenter {
    void reset();

    void load(long seconds);
}
