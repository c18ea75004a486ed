package com.taptap.taprtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taptap.taprtc.TapRTCRangeAudioCtrl.Axis;
import com.taptap.taprtc.TapRTCRangeAudioCtrl.Forward;
import com.taptap.taprtc.TapRTCRangeAudioCtrl.Position;
import com.taptap.taprtc.TapRTCRangeAudioCtrl.RangeAudioMode;
import com.taptap.taprtc.gme.GMERTCEngine;
import com.tencent.TMG.ITMGContext;
import com.tencent.TMG.ITMGContext.ITMG_MAIN_EVENT_TYPE;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.RtcStub;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS on both ends of the stand-in's https
public class TapRTCRoomTest {
    /**
     * Shared by every test, so the engine always signs in as the same user and joins with the same
     * authority.
     */
    private static final UserID ME = new UserID("tap_user_1");
    private static final Authority AUTHORITY = new Authority("room-authority-1");

    private Context app;
    private ITMGContext gme;
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void server() {
        // the stand-in backend serves https://127.0.0.1 with its own certificate
        System.setProperty("javax.net.ssl.trustStore", "stubs/" + RtcStub.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", RtcStub.PASSWORD);
        StubServer.start();
    }

    @Before
    public void startEngine() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called in every test, so each starts from a newly initialised engine.
        TapRTCEngine.init(app, new Config("app-id", "app-key", "127.0.0.1", ME, new DeviceID("device-1"),
                Config.Profile.HIGH));
        // The context the engine drives; tests inspect it to see what the engine passed on.
        gme = ITMGContext.GetInstance(app);
    }

    private TapRTCRoom room(boolean rangeAudio) {
        TapRTCRoom room = TapRTCEngine.get().createRoom(new RoomID("room-1"), rangeAudio);
        room.registerCallback(new TapRTCRoom.Callback() {
            public void onEnterSuccess() { events.add("enter"); }
            public void onEnterFailure(String msg) { events.add("enterFailure " + msg); }
            public void onExit() { events.add("exit"); }
            public void onDisconnect() { events.add("disconnect"); }
            public void onReConnected() { events.add("reconnected"); }
            public void onUserEnter(UserID id) { events.add("userEnter " + id.value()); }
            public void onUserExit(UserID id) { events.add("userExit " + id.value()); }
            public void onUserSpeakStart(UserID id, int level) { events.add("speakStart " + id.value() + " " + level); }
            public void onUserSpeakEnd(UserID id) { events.add("speakEnd " + id.value()); }
        });
        return room;
    }

    private TapRTCRoom joined(boolean rangeAudio) throws Exception {
        TapRTCRoom room = room(rangeAudio);
        // A range-audio room must have its team set before join, or join throws as joinRules
        // shows.
        if (rangeAudio) {
            room.rangeAudioCtrl().setRangeAudioTeam(new TeamID(7));
        }
        room.join(AUTHORITY);
        poll();
        // Cleared so tests see only the events that follow entering.
        events.clear();
        return room;
    }

    /** The engine polls the voice engine on the main thread. */
    private void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static GMERTCEngine engine() {
        return (GMERTCEngine) TapRTCEngine.get();
    }

    private void raise(ITMG_MAIN_EVENT_TYPE type, Intent data) {
        gme.raise(type, data);
        poll();
    }

    @Test
    public void startSignsInAndStartsVoiceEngine() {
        // init's sign-in already handed the voice engine its app id and open id before any room
        // exists.
        assertEquals("1400000001", gme.sdkAppId);
        assertEquals("openid_1001", gme.openId);
    }

    @Test
    public void joinEntersRoomAndExitLeavesIt() throws Exception {
        TapRTCRoom room = room(false);
        room.join(AUTHORITY);
        poll();
        assertEquals(Arrays.asList("enter"), events);
        assertSame(room, engine().getCurrentRoom());
        // The voice engine was given the room token the backend issued for AUTHORITY.
        assertEquals("voice-room-token-1", new String(gme.authBuffer, StandardCharsets.UTF_8));
        assertEquals(3, gme.roomType);

        room.exit();
        poll();
        assertEquals(Arrays.asList("enter", "exit"), events);
        assertNull(engine().getCurrentRoom());
    }

    @Test
    public void userEventsCarryTapUserIds() throws Exception {
        TapRTCRoom room = joined(false);
        // Per the expected list, event id 1 adds users, 5 starts speech at level 50, 6 ends it and
        // 2 removes the user; open ids come back as Tap user ids.
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, users(1, "openid_1002", "openid_1003"));
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, users(5, "openid_1002"));
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, users(6, "openid_1002"));
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, users(2, "openid_1003"));
        assertEquals(Arrays.asList("userEnter tap_user_2", "userEnter tap_user_3", "speakStart tap_user_2 50",
                "speakEnd tap_user_2", "userExit tap_user_3"), events);
        // Only tap_user_2 is left, since tap_user_3 was removed by the exit event.
        assertEquals(Arrays.asList(new UserID("tap_user_2")), room.getUsers());
    }

    @Test
    public void audioControls() throws Exception {
        TapRTCRoom room = joined(false);
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVNET_TYPE_USER_UPDATE, users(1, "openid_1002"));
        // Disabling a user puts its open id on the voice engine's blacklist, and enabling removes
        // it.
        assertTrue(room.disableUserAudio(new UserID("tap_user_2")));
        assertTrue(gme.GetAudioCtrl().blackList.contains("openid_1002"));
        assertTrue(room.enableUserAudio(new UserID("tap_user_2")));
        assertTrue(gme.GetAudioCtrl().blackList.isEmpty());
        // a user never seen in the room has no open id
        assertFalse(room.disableUserAudio(new UserID("tap_user_3")));

        assertTrue(room.enableAudioReceiver(false));
        assertFalse(room.isAudioReceiverEnabled());

        // the first enable copies the model out of the assets; an existing copy is kept
        File model = new File(app.getFilesDir(), "taprtc_gme_spatializer_v1.model");
        assertTrue(room.enableSpatializer(true, false));
        assertTrue(room.isEnableSpatializer());
        assertEquals(model.getAbsolutePath(), gme.GetAudioCtrl().spatializerModel);
        // Writing one byte over the copy lets the next assertion show that a second enable keeps
        // the existing file.
        Files.write(model.toPath(), new byte[]{1});
        assertTrue(room(false).enableSpatializer(true, false));
        assertEquals(1, model.length());
    }

    @Test
    public void rangeAudio() throws Exception {
        TapRTCRangeAudioCtrl ctrl = joined(true).rangeAudioCtrl();
        // The team set before joining reached the voice engine.
        assertEquals(7, gme.teamId);
        assertTrue(ctrl.setRangeAudioMode(RangeAudioMode.WORLD));
        assertEquals(RangeAudioMode.WORLD, ctrl.getRangeAudioMode());
        assertEquals(ITMGContext.ITMG_RANGE_AUDIO_MODE.ITMG_RANGE_AUDIO_MODE_WORLD, gme.rangeAudioMode);
        assertTrue(ctrl.updateAudioReceiverRange(100));
        assertEquals(100, gme.GetRoom().audioRecvRange);
        assertTrue(ctrl.updateSelfPosition(new Position(1, 2, 3), null));
        // The position reaches the room as an int array of x, y and z.
        assertEquals(Arrays.toString(new int[]{1, 2, 3}), Arrays.toString(gme.GetRoom().position));

        // with the spatializer on, the player's axes are needed
        TapRTCRoom room = (TapRTCRoom) ctrl;
        room.enableSpatializer(true, false);
        // With the spatializer on, a null Forward is rejected; giving all three axes succeeds.
        assertThrows(RuntimeException.class, () -> ctrl.updateSelfPosition(new Position(1, 2, 3), null));
        Axis axis = new Axis(0, 0, 1);
        assertTrue(ctrl.updateSelfPosition(new Position(4, 5, 6), new Forward(axis, axis, axis)));
    }

    @Test
    public void joinRules() throws Exception {
        // range audio needs a team before entering, and a room built without it has no range controls
        assertThrows(TapRTCException.class, () -> room(true).join(AUTHORITY));
        assertThrows(RuntimeException.class, () -> room(false).rangeAudioCtrl());
        // an authority the backend refuses gets no token
        assertThrows(TapRTCException.class, () -> room(false).join(new Authority("forged")));
        // Neither refused join left a current room behind.
        assertNull(engine().getCurrentRoom());

        joined(false);
        TapRTCException second = assertThrows(TapRTCException.class, () -> room(false).join(AUTHORITY));
        // A second room cannot join while one is current; its exception carries code -5.
        assertEquals(-5, second.getCode());
    }

    @Test
    public void failedEnterLeavesNoRoom() throws Exception {
        // The voice engine reports this result on enter, and the failure message carries it.
        gme.enterRoomResult = 7006;
        room(false).join(AUTHORITY);
        poll();
        assertEquals(Arrays.asList("enterFailure enter room failed: 7006"), events);
        assertNull(engine().getCurrentRoom());
    }

    @Test
    public void onlyFinalDisconnectEndsRoom() throws Exception {
        TapRTCRoom room = joined(false);
        // After disconnect result 1001 and a reconnect the room stays current; only the disconnect
        // with result 10003 ends it with an exit event.
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT, new Intent().putExtra("result", 1001));
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_RECONNECT_SUCCESS, new Intent());
        assertSame(room, engine().getCurrentRoom());
        raise(ITMG_MAIN_EVENT_TYPE.ITMG_MAIN_EVENT_TYPE_ROOM_DISCONNECT, new Intent().putExtra("result", 10003));
        assertEquals(Arrays.asList("disconnect", "reconnected", "exit"), events);
        assertNull(engine().getCurrentRoom());
    }

    /**
     * Builds the extras the engine reads from a user update: the event id and the open ids it
     * concerns.
     */
    private static Intent users(int eventId, String... openIds) {
        return new Intent().putExtra("event_id", eventId).putExtra("user_list", openIds);
    }
}
