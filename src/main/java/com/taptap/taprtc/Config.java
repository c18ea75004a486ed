/*
 * Holds the fixed settings handed to TapRTCEngine.init: the app credentials, the backend host, the
 * user and device ids and the audio profile. GMERTCEngine builds its backend client from host and
 * sends appId, appKey, userId and deviceId in the initialize call.
 */
package com.taptap.taprtc;

/**
 * Engine settings. host is the bare host name of the TapRTC backend; profile picks the room's audio quality.
 */
public class Config {
    public enum Profile { LOW, STANDARD, HIGH }

    public final String appId;
    public final String appKey;
    public final String host;
    public final UserID userId;
    public final DeviceID deviceId;
    public final Profile profile;

    public Config(String appId, String appKey, String host, UserID userId, DeviceID deviceId, Profile profile) {
        this.appId = appId;
        this.appKey = appKey;
        this.host = host;
        this.userId = userId;
        this.deviceId = deviceId;
        this.profile = profile;
    }
}
