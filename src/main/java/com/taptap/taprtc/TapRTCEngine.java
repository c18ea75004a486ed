/*
 * Holds the process-wide engine behind the static, synchronized init and get; init always builds a
 * GMERTCEngine. Rooms come from the engine's createRoom.
 */
package com.taptap.taprtc;

import android.content.Context;

import com.taptap.taprtc.gme.GMERTCEngine;

/**
 * Entry point: init starts the voice engine once, get returns it, and createRoom builds rooms on it.
 */
public abstract class TapRTCEngine {
    private static TapRTCEngine instance;

    /**
     * Each call builds a new engine and replaces the stored one. When the constructor throws, any
     * earlier instance stays.
     */
    public static synchronized void init(Context context, Config config) throws TapRTCException {
        instance = new GMERTCEngine(context, config);
    }

    /**
     * Returns null until an init has succeeded.
     */
    public static synchronized TapRTCEngine get() {
        return instance;
    }

    public abstract Context getAndroidContext();

    public abstract TapRTCRoom createRoom(RoomID roomId, boolean rangeAudio);
}
