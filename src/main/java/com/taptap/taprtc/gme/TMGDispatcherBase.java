/*
 * Single-method entry through which GMERTCEngine's delegate hands each polled event to its current
 * room.
 */
package com.taptap.taprtc.gme;

import android.content.Intent;

import com.tencent.TMG.ITMGContext;

/** Receives the voice engine's events. */
public interface TMGDispatcherBase {
    void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE eventType, Intent data);
}
