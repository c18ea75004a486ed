/*
 * Builds the engine that TapRTCEngine.init creates. The constructor signs in to the TapRTC
 * backend, starts the voice engine with the answer, installs a delegate that forwards events to
 * the current room, and starts a polling loop on the main looper. Rooms share the voice context
 * and the request object, and setCurrentRoom chooses which room gets events.
 */
package com.taptap.taprtc.gme;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.taptap.taprtc.Config;
import com.taptap.taprtc.RoomID;
import com.taptap.taprtc.TapRTCEngine;
import com.taptap.taprtc.TapRTCException;
import com.taptap.taprtc.TapRTCRoom;
import com.taptap.taprtc.net.TapNetException;
import com.taptap.taprtc.net.TapRTCSyncRequest;
import com.taptap.taprtc.net.TapRTCSyncRequestImpl;
import com.tencent.TMG.ITMGContext;

/**
 * The engine on ITMGContext. It signs in to the backend, starts the voice engine with the answer,
 * polls it on the main thread and hands its events to the current room.
 */
public class GMERTCEngine extends TapRTCEngine {
    /** The voice engine delivers events only when polled. */
    private static final long POLL_INTERVAL_MS = 33;

    private final Context context;
    private final Config config;
    private final TapRTCSyncRequest syncRequest;
    private final ITMGContext tmgContext;
    private volatile GMERTCRoom currentRoom;

    public GMERTCEngine(Context context, Config config) throws TapRTCException {
        // Keeps the application context, so the engine holds no Activity that was passed in.
        this.context = context.getApplicationContext();
        this.config = config;
        syncRequest = new TapRTCSyncRequestImpl(config.host);
        TapRTCSyncRequest.InitResult result;
        try {
            // A blocking backend call, so the constructor, and with it init, waits for the answer.
            result = syncRequest.initialize(config.appId, config.appKey, config.userId, config.deviceId);
        } catch (TapNetException e) {
            // A network failure is rethrown with code -1 and its cause attached.
            throw new TapRTCException("Init failure!", e);
        }
        tmgContext = ITMGContext.GetInstance(this.context);
        // The voice engine starts with the backend's provider id and open id. A nonzero return
        // throws before the delegate and the polling loop are set up.
        GMEErrorHelper.checkGMEError(tmgContext.Init(result.providerId, result.userId));
        tmgContext.SetTMGDelegate(new ITMGContext.ITMGDelegate() {
            @Override
            public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent data) {
                // Reads the volatile field once, so the null check and the call use the same room.
                // Events that arrive with no current room are dropped.
                TMGDispatcherBase room = currentRoom;
                if (room != null) {
                    room.OnEvent(type, data);
                }
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                tmgContext.Poll();
                // The runnable reposts itself after every poll, so from here on events are
                // delivered on the main thread about every 33 ms.
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        });
    }

    @Override
    public Context getAndroidContext() {
        return context;
    }

    @Override
    public TapRTCRoom createRoom(RoomID roomId, boolean rangeAudio) {
        // The new room is not made current, and it gets no events until setCurrentRoom is called
        // with it.
        return new GMERTCRoom(tmgContext, syncRequest, config, roomId, rangeAudio);
    }

    public GMERTCRoom getCurrentRoom() {
        return currentRoom;
    }

    public void setCurrentRoom(GMERTCRoom room) {
        currentRoom = room;
    }
}
