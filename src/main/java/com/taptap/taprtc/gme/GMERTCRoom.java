/*
 * Connects a room object to an ITMGContext voice session. join fetches a token through the sync
 * request, maps the configured profile to a quality level, registers this room as the engine's
 * current room and calls EnterRoom. The context's results then arrive through OnEvent, which
 * updates the joined flag, the engine's current-room slot and the user set, and passes each event
 * on to the registered callbacks. The range-audio methods work only when the room was built with
 * rangeAudio and throw otherwise. Team mode and team id are cached only after the context accepts
 * them.
 */
package com.taptap.taprtc.gme;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.taptap.taprtc.Authority;
import com.taptap.taprtc.Config;
import com.taptap.taprtc.RTCUtils;
import com.taptap.taprtc.RoomID;
import com.taptap.taprtc.TapRTCEngine;
import com.taptap.taprtc.TapRTCException;
import com.taptap.taprtc.TapRTCRangeAudioCtrl;
import com.taptap.taprtc.TapRTCRoom;
import com.taptap.taprtc.TeamID;
import com.taptap.taprtc.UserID;
import com.taptap.taprtc.net.TapNetException;
import com.taptap.taprtc.net.TapRTCSyncRequest;
import com.tencent.TMG.ITMGContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class GMERTCRoom extends TapRTCRoom implements TMGDispatcherBase, TapRTCRangeAudioCtrl {
    protected GMERTCRoom(
            ITMGContext ctx,
            TapRTCSyncRequest syncRequest,
            Config config,
            RoomID roomID,
            boolean rangeAudio
    ) {
        super(roomID, syncRequest);
        this.config = config;
        this.tmgContext = ctx;
        this.rangeAudio = rangeAudio;
    }

    private boolean joined;

    /**
     * A copy-on-write set lets getUsers iterate over a snapshot while OnEvent adds or removes
     * users, and a repeated enter event for the same user still leaves a single entry.
     */
    private final Set<UserID> allUsers = new CopyOnWriteArraySet<>();
    private final ITMGContext tmgContext;
    private final Config config;
    private final boolean rangeAudio;
    private TeamID teamId;
    
    /**
     * Defaults to TEAM. Both join and a successful enter push this cached value to the context
     * again, so a mode chosen before entering takes effect.
     */
    private RangeAudioMode rangeAudioMode = RangeAudioMode.TEAM;


    @Override
    public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE eventType, Intent data) {
        switch (eventType) {
            case ITMG_MAIN_EVENT_TYPE_ENTER_ROOM: {
                // A missing "result" extra defaults to 0 and is therefore handled as a success.
                final int result = data.getIntExtra("result", 0);
                if (result == 0) {
                    joined = true;
                    ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(this);
                    if (rangeAudio) {
                        // The mode is applied again after entering, so the context holds the
                        // cached mode once it is in the room.
                        setRangeAudioMode(rangeAudioMode);
                    }
                } else {
                    ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(null);
                }
                foreachCallback(listener -> {
                    if (result == 0) {
                        joined = true;
                        listener.onEnterSuccess();
                    } else {
                        listener.onEnterFailure(data.getStringExtra("error_info"));
                    }
                });
                break;
            }
            case ITMG_MAIN_EVENT_TYPE_EXIT_ROOM:
                joined = false;
                ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(null);
                foreachCallback(Callback::onExit);
                break;
            case ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT: {
                final int reason = data.getIntExtra("result", 0);
                // Reason 10003 is handled like a normal exit: the current room is cleared and
                // onExit is sent. Any other reason only sends onDisconnect and leaves the room
                // registered.
                if (reason == 10003) {
                    ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(null);
                    foreachCallback(Callback::onExit);
                } else {
                    foreachCallback(Callback::onDisconnect);
                }
                break;
            }
            case ITMG_MAIN_EVENT_TYPE_RECONNECT_SUCCESS:
                foreachCallback(Callback::onReConnected);
                break;
            case ITMG_MAIN_EVNET_TYPE_USER_UPDATE: {
                final int eventId = data.getIntExtra("event_id", 0);
                final String[] userList = data.getStringArrayExtra("user_list");
                // With no user list, the update is dropped without calling any listener.
                if (userList == null) return;
                for (String openId : userList) {
                    UserID id = queryOpenId(openId);
                    ForeachCallback callback = null;
                    // Event ids 1 and 2 keep allUsers in step with enters and exits. Any id other
                    // than 1, 2, 5 or 6 leaves callback null, so nothing is sent.
                    switch (eventId) {
                        case 1:
                            allUsers.add(id);
                            callback = listener -> listener.onUserEnter(id);
                            break;
                        case 2:
                            allUsers.remove(id);
                            callback = listener -> listener.onUserExit(id);
                            break;
                        case 5:
                            // Event 5 is sent right away instead of through callback. Each
                            // listener call reads the current receive-stream level for that
                            // openId.
                            foreachCallback(listener ->
                                    listener.onUserSpeakStart(id, tmgContext.GetAudioCtrl().GetRecvStreamLevel(openId))
                            );
                            break;
                        case 6:
                            callback = listener -> listener.onUserSpeakEnd(id);
                            break;
                    }
                    if (callback != null)
                        foreachCallback(callback);
                }
                break;
            }
        }
    }

    @Override
    public boolean disableUserAudio(UserID userID) {
        String openId = queryOpenId(userID);
        // An unknown user returns false without touching the context. A 0 return code from the
        // context means success.
        if (openId == null) return false;
        return tmgContext.GetAudioCtrl().AddAudioBlackList(openId) == 0;
    }

    @Override
    public boolean enableAudioReceiver(boolean enable) {
        return tmgContext.GetAudioCtrl().EnableAudioRecv(enable) == 0;
    }

    private boolean initedSpatializer = false;

    @Override
    public synchronized boolean enableSpatializer(boolean enable, boolean enableAudioClassify) {
        // The spatializer is set up only once, on the first enable. A disable before that skips
        // setup and goes straight to EnableSpatializer(false, ...).
        if (!initedSpatializer && enable) {
            Context ctx = TapRTCEngine.get().getAndroidContext();
            File localModel = new File(ctx.getFilesDir(), "taprtc_gme_spatializer_v1.model");
            if (!localModel.exists()) {
                // We can never ensure the file is not copying,so make a tmp file.
                File tmpFile = new File(localModel.getAbsolutePath() + ".tmp");
                try {
                    RTCUtils.copyFileFromAssets(ctx, "GME_2.8_3d_model.dat", tmpFile);
                    // If the rename fails, no model exists under the final name and false is
                    // returned, so the next enable call tries the copy again.
                    if (!tmpFile.renameTo(localModel)) {
                        return false;
                    }
                } catch (IOException e) {
                    return false;
                }
            }
            // When init fails the flag stays false, so a later enable repeats the setup.
            initedSpatializer = tmgContext.GetAudioCtrl().InitSpatializer(localModel.getAbsolutePath()) == 0;
            if (!initedSpatializer) {
                return false;
            }
        }
        return tmgContext.GetAudioCtrl().EnableSpatializer(enable, enableAudioClassify) == 0;
    }

    @Override
    public boolean enableUserAudio(UserID userID) {
        String openId = queryOpenId(userID);
        if (openId == null) return false;
        return tmgContext.GetAudioCtrl().RemoveAudioBlackList(openId) == 0;
    }

    @Override
    public void exit() {
        tmgContext.ExitRoom();
    }

    @Override
    public RangeAudioMode getRangeAudioMode() {
        return this.rangeAudioMode;
    }

    @Override
    public TeamID getRangeAudioTeam() {
        return teamId;
    }

    @Override
    public List<UserID> getUsers() {
        // Returns a new list, so callers may change it without affecting the tracked users.
        return new ArrayList<>(allUsers);
    }

    @Override
    public boolean isAudioReceiverEnabled() {
        return tmgContext.GetAudioCtrl().IsAudioRecvEnabled();
    }

    @Override
    public boolean isEnableSpatializer() {
        // Short-circuits so the context is not asked about the spatializer before it has been set
        // up.
        return initedSpatializer && tmgContext.GetAudioCtrl().IsEnableSpatializer();
    }

    @Override
    public void join(Authority authority) throws TapRTCException {
        // Only one room may be current across the engine. A second join fails with code -5 before
        // any network request is made.
        if (((GMERTCEngine) TapRTCEngine.get()).getCurrentRoom() != null)
            throw new TapRTCException(-5, "You have joined room!");
        TapRTCSyncRequest.JoinRoomResult result ;
        try {
           result= rtcSyncRequest.acquireRoomToken(
                config.userId,
                roomId,
                authority.value()
            );
        } catch (TapNetException e) {
            throw new TapRTCException("Get AccessToken failure!", e);
        }

        int quality;
        // Maps the profile to a quality level: LOW gives 1, HIGH gives 3, and any other profile
        // gives 2.
        switch (config.profile) {
            case LOW:
                quality = 1;
                break;
            case HIGH:
                quality = 3;
                break;
            default:
                quality = 2;
                break;
        }
        if (rangeAudio) {
            // In range mode the cached mode is pushed first. A team must already have been set
            // through setRangeAudioTeam, otherwise join throws before the current-room slot is
            // touched.
            setRangeAudioMode(rangeAudioMode);
            if (teamId == null) {
                throw new TapRTCException("You must set team_id before enter team room!");
            }
        }
        // The token arrives Base64-encoded from the server, and EnterRoom takes the decoded bytes.
        byte[] token = android.util.Base64.decode(result.token, Base64.DEFAULT);
        ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(this);
        int ret =this.tmgContext.EnterRoom(result.roomId, quality, token);
        // The slot was filled before EnterRoom. A non-zero return clears it again, and
        // checkGMEError then handles the code.
        if (ret != 0) {
            ((GMERTCEngine) TapRTCEngine.get()).setCurrentRoom(null);
            GMEErrorHelper.checkGMEError(ret);
        }
    }

    @Override
    public TapRTCRangeAudioCtrl rangeAudioCtrl() {
        if (!rangeAudio) {
            throw new RuntimeException("This room did not enable range audio!");
        }
        return this;
    }

    @Override
    public synchronized boolean setRangeAudioMode(RangeAudioMode mode) {
        if (!rangeAudio) {
            throw new RuntimeException("This room did not enable range audio!");
        }
        final boolean success;
        // Any mode other than TEAM is sent to the context as WORLD.
        if (mode == RangeAudioMode.TEAM) {
            success = tmgContext.SetRangeAudioMode(ITMGContext.ITMG_RANGE_AUDIO_MODE.ITMG_RANGE_AUDIO_MODE_TEAM) == 0;
        } else {
            success = tmgContext.SetRangeAudioMode(ITMGContext.ITMG_RANGE_AUDIO_MODE.ITMG_RANGE_AUDIO_MODE_WORLD) == 0;
        }
        // The cache changes only when the context accepts the mode, so getRangeAudioMode reports
        // the last accepted value.
        if (success) {
            this.rangeAudioMode = mode;
        }
        return success;
    }

    @Override
    public synchronized boolean setRangeAudioTeam(TeamID teamId) {
        if (!rangeAudio) {
            throw new RuntimeException("This room did not enable range audio!");
        }
        final boolean success =
                tmgContext.SetRangeAudioTeamID(teamId.value()) == 0;
        // teamId is cached only on success. join relies on a non-null value here in range mode.
        if (success) {
            this.teamId = teamId;
        }
        return success;
    }

    @Override
    public boolean updateAudioReceiverRange(int range) {
        if (!rangeAudio) {
            throw new RuntimeException("This room did not enable range audio!");
        }
        return tmgContext.GetRoom().UpdateAudioRecvRange(range) == 0;
    }

    @Override
    public boolean updateSelfPosition(Position position, Forward forward) {
        if (!rangeAudio) {
            throw new RuntimeException("This room did not enable range audio!");
        }
        // With the spatializer active, an orientation is required. Without the spatializer, a null
        // forward is allowed.
        if (isEnableSpatializer() && forward == null) {
            throw new RuntimeException("This room enabled spatializer, but forward is null!");
        }
        if (forward == null) {
            // A null forward sends zero vectors for all three axes, and only the position is
            // meaningful.
            return tmgContext
                    .GetRoom()
                    .UpdateSelfPosition(position.toArray(),
                            new float[]{0, 0, 0},
                            new float[]{0, 0, 0},
                            new float[]{0, 0, 0,}
                    ) == 0;
        }
        return tmgContext
                .GetRoom()
                .UpdateSelfPosition(position.toArray(),
                        forward.axisForward.toArray(),
                        forward.axisRight.toArray(),
                        forward.axisUp.toArray()
                ) == 0;
    }
}
