/*
 * Declares the backend calls made by the engine and the rooms. initialize signs in with the app
 * credentials and ids. acquireRoomToken gets the voice engine's token and room id for a join.
 * transformOpenID maps an open id to a TapRTC user id.
 */
package com.taptap.taprtc.net;

import com.taptap.taprtc.DeviceID;
import com.taptap.taprtc.RoomID;
import com.taptap.taprtc.UserID;

/**
 * Blocking calls to the TapRTC backend.
 */
public interface TapRTCSyncRequest {
    final class InitResult {
        /** The voice engine's app id and this user's open id in it. */
        public final String providerId;
        /**
         * GMERTCEngine passes providerId and this userId straight to the voice engine's Init.
         */
        public final String userId;

        public InitResult(String providerId, String userId) {
            this.providerId = providerId;
            this.userId = userId;
        }
    }

    final class JoinRoomResult {
        /** The voice engine's auth buffer, Base64, and its room id. */
        public final String token;
        public final String roomId;

        public JoinRoomResult(String token, String roomId) {
            this.token = token;
            this.roomId = roomId;
        }
    }

    JoinRoomResult acquireRoomToken(UserID userID, RoomID roomID, String auth) throws TapNetException;

    /**
     * GMERTCEngine calls this once per engine, before the voice engine starts.
     */
    InitResult initialize(String appId, String appKey, UserID userID, DeviceID deviceID) throws TapNetException;

    /**
     * TapRTCRoom caches the answers per room, so each open id is asked once per room unless the
     * call fails.
     */
    UserID transformOpenID(String openId) throws TapNetException;
}
