/*
 * Base class for a voice room. It holds the room id, the backend request object, the registered
 * callbacks and a two-way cache between open ids and TapRTC user ids. Subclasses fire events
 * through foreachCallback and resolve ids through the two queryOpenId overloads. The abstract
 * methods cover joining, leaving, per-user audio, the receiver, the spatializer and range audio.
 */
package com.taptap.taprtc;

import com.taptap.taprtc.net.TapNetException;
import com.taptap.taprtc.net.TapRTCSyncRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A voice room. The game registers a Callback, then joins; room events reach every registered Callback.
 */
public abstract class TapRTCRoom {
    public interface Callback {
        void onEnterSuccess();

        void onEnterFailure(String msg);

        void onExit();

        void onDisconnect();

        void onReConnected();

        void onUserEnter(UserID userId);

        void onUserExit(UserID userId);

        void onUserSpeakStart(UserID userId, int level);

        void onUserSpeakEnd(UserID userId);
    }

    protected interface ForeachCallback {
        void accept(Callback callback);
    }

    protected final RoomID roomId;
    protected final TapRTCSyncRequest rtcSyncRequest;
    /**
     * Copy-on-write, so foreachCallback walks a snapshot and a callback registered during dispatch
     * misses the current event.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    /** Open ids seen in this room and their TapRTC user ids, both ways. */
    private final Map<String, UserID> userIds = new ConcurrentHashMap<>();
    private final Map<UserID, String> openIds = new ConcurrentHashMap<>();

    protected TapRTCRoom(RoomID roomId, TapRTCSyncRequest rtcSyncRequest) {
        this.roomId = roomId;
        this.rtcSyncRequest = rtcSyncRequest;
    }

    public void registerCallback(Callback callback) {
        // Duplicates are kept, so a callback added twice hears each event twice.
        callbacks.add(callback);
    }

    protected void foreachCallback(ForeachCallback action) {
        for (Callback callback : callbacks) {
            action.accept(callback);
        }
    }

    /** The TapRTC user id of an open id, asked of the backend the first time; null when it cannot tell. */
    protected UserID queryOpenId(String openId) {
        // A cached id answers without a backend call.
        UserID userId = userIds.get(openId);
        if (userId == null) {
            try {
                // transformOpenID is a blocking backend call, so the first lookup of an open id
                // blocks the caller.
                userId = rtcSyncRequest.transformOpenID(openId);
            } catch (TapNetException e) {
                // A failed lookup caches nothing, so the next query for the same open id asks the
                // backend again.
                return null;
            }
            userIds.put(openId, userId);
            // Both maps are filled together, which is what lets the UserID overload find this open
            // id later.
            openIds.put(userId, openId);
        }
        return userId;
    }

    /** The open id of a user seen in this room, or null. */
    protected String queryOpenId(UserID userId) {
        // Knows only users resolved through the open-id overload, and matches them by UserID value
        // equality.
        return openIds.get(userId);
    }

    public abstract boolean disableUserAudio(UserID userId);

    public abstract boolean enableUserAudio(UserID userId);

    public abstract boolean enableAudioReceiver(boolean enable);

    public abstract boolean isAudioReceiverEnabled();

    public abstract boolean enableSpatializer(boolean enable, boolean enableAudioClassify);

    public abstract boolean isEnableSpatializer();

    public abstract void exit();

    public abstract List<UserID> getUsers();

    public abstract void join(Authority authority) throws TapRTCException;

    public abstract TapRTCRangeAudioCtrl rangeAudioCtrl();
}
