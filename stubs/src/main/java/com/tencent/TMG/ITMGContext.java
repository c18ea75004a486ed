/*
 * Stand-in for the voice engine's ITMGContext (with its audio control and room), a service of the
 * device's voice SDK that cannot be rebuilt here. It holds only the members the taprtc module calls:
 * EnterRoom and ExitRoom answer through the events they would raise, delivered on Poll; the audio and
 * room calls answer 0 (success) and keep what they were set to. Tests may raise other events (users,
 * network) with raise, and set enterRoomResult to make the next enter fail.
 */
package com.tencent.TMG;

import android.content.Context;
import android.content.Intent;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ITMGContext {
    public enum ITMG_MAIN_EVENT_TYPE {
        ITMG_MAIN_EVENT_TYPE_ENTER_ROOM,
        ITMG_MAIN_EVENT_TYPE_EXIT_ROOM,
        ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT,
        ITMG_MAIN_EVENT_TYPE_RECONNECT_SUCCESS,
        ITMG_MAIN_EVNET_TYPE_USER_UPDATE
    }

    public enum ITMG_RANGE_AUDIO_MODE { ITMG_RANGE_AUDIO_MODE_WORLD, ITMG_RANGE_AUDIO_MODE_TEAM }

    public abstract static class ITMGDelegate {
        public abstract void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data);
    }

    private static ITMGContext instance;

    /** One engine per application; a new application (each Robolectric test) gets a fresh one. */
    public static synchronized ITMGContext GetInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ITMGContext(context.getApplicationContext());
        }
        return instance;
    }

    private final Context context;
    private final Queue<Object[]> events = new ConcurrentLinkedQueue<>();
    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl();
    private final ITMGRoom room = new ITMGRoom();
    private ITMGDelegate delegate;
    public String sdkAppId, openId;
    public int roomType;
    public byte[] authBuffer;
    public int enterRoomResult;
    public ITMG_RANGE_AUDIO_MODE rangeAudioMode;
    public int teamId;

    private ITMGContext(Context context) {
        this.context = context;
    }

    public int Init(String sdkAppId, String openId) {
        // Always 0 here; the real Init can fail and return an error code.
        this.sdkAppId = sdkAppId;
        this.openId = openId;
        return 0;
    }

    public int SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
        return 0;
    }

    /** Delivers the events raised since the last poll. */
    public int Poll() {
        for (Object[] event; (event = events.poll()) != null; ) {
            if (delegate != null) {
                delegate.OnEvent((ITMG_MAIN_EVENT_TYPE) event[0], (Intent) event[1]);
            }
        }
        return 0;
    }

    public void raise(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        events.add(new Object[]{type, data});
    }

    /**
     * roomId is ignored and no server is contacted; the real engine joins the room over the
     * network.
     */
    public int EnterRoom(String roomId, int roomType, byte[] authBuffer) {
        this.roomType = roomType;
        this.authBuffer = authBuffer;
        Intent data = new Intent().putExtra("result", enterRoomResult);
        if (enterRoomResult != 0) {
            data.putExtra("error_info", "enter room failed: " + enterRoomResult);
        }
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ENTER_ROOM, data);
        return 0;
    }

    public int ExitRoom() {
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_EXIT_ROOM, new Intent());
        return 0;
    }

    public int SetRangeAudioMode(ITMG_RANGE_AUDIO_MODE mode) {
        rangeAudioMode = mode;
        return 0;
    }

    public int SetRangeAudioTeamID(int teamId) {
        this.teamId = teamId;
        return 0;
    }

    public ITMGAudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    public ITMGRoom GetRoom() {
        return room;
    }

    public static class ITMGAudioCtrl {
        public final Set<String> blackList = ConcurrentHashMap.newKeySet();
        public boolean audioRecv = true;
        public String spatializerModel;
        public boolean spatializer;

        public int AddAudioBlackList(String openId) {
            blackList.add(openId);
            return 0;
        }

        public int RemoveAudioBlackList(String openId) {
            blackList.remove(openId);
            return 0;
        }

        public int EnableAudioRecv(boolean enable) {
            audioRecv = enable;
            return 0;
        }

        public boolean IsAudioRecvEnabled() {
            return audioRecv;
        }

        public int GetRecvStreamLevel(String openId) {
            // Fixed level of 50 for any openId; the real engine reports the measured level of that
            // user's stream.
            return 50;
        }

        public int InitSpatializer(String modelPath) {
            // The model file at modelPath is not read or checked.
            spatializerModel = modelPath;
            return 0;
        }

        public int EnableSpatializer(boolean enable, boolean applyToTeam) {
            // applyToTeam is ignored here.
            spatializer = enable;
            return 0;
        }

        public boolean IsEnableSpatializer() {
            return spatializer;
        }
    }

    public static class ITMGRoom {
        public int audioRecvRange;
        public int[] position;

        public int UpdateAudioRecvRange(int range) {
            audioRecvRange = range;
            return 0;
        }

        public int UpdateSelfPosition(int[] position, float[] axisForward, float[] axisRight, float[] axisUp) {
            // Only position is kept; the three axis arrays are ignored.
            this.position = position;
            return 0;
        }
    }
}
