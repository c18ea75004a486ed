/*
 * Holds process-wide values in one eagerly created instance with plain fields. init and
 * setActivity store the application context, while setContext keeps whatever it is given;
 * isInitialized means only that some context is present. The anti-addiction switch starts on and
 * is changed by setCheckFlag or setAntiCheckEnabled, the last call winning. getAntiStatus and
 * getFcmSwitch report it as 1 or 0.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * The SDK's shared state: one context, one game id (appId is the same value), the qq key and the
 * flags the modules set. Every module reads it through getInstance().
 */
public class SdkCore {

    private static final SdkCore INSTANCE = new SdkCore();

    private Context context;
    private String gameId;
    private String qqKey;
    private String token;
    private String code;
    private String noticeContent;
    private String noticeTips;
    private int channel;
    private boolean antiCheckEnabled = true;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context outlives the activity passed in, so keeping it does not hold a
        // screen in memory.
        this.context = context.getApplicationContext();
    }

    public boolean isInitialized() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Stores the context as given, unlike init; passing an activity keeps that activity
        // referenced.
        this.context = context;
    }

    public void setActivity(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppId() {
        return gameId;
    }

    public void setAppId(String appId) {
        // gameId and appId are one field, so setting either changes both getters and the gameId
        // header HttpManager adds.
        this.gameId = appId;
    }

    /** Nothing sets a second game id, so it is the game id. */
    public String getSecondaryGameId() {
        return gameId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /** The paid check's anti flag (1 = anti-addiction on) is the anti switch. */
    public void setCheckFlag(int checkFlag) {
        // Any other value, e.g. 0 or 2, turns anti-addiction off.
        this.antiCheckEnabled = checkFlag == 1;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeTips(String noticeTips) {
        this.noticeTips = noticeTips;
    }

    /** Anti-addiction (fcm) is on until the player exits the game. */
    public void setAntiCheckEnabled(boolean enabled) {
        this.antiCheckEnabled = enabled;
    }

    public int getAntiStatus() {
        // The default true makes this 1 until something turns the switch off.
        return antiCheckEnabled ? 1 : 0;
    }

    public int getFcmSwitch() {
        return getAntiStatus();
    }

    /** 0 (landscape) or 1 (portrait), as ActivityInfo numbers them, from the current configuration. */
    public int getOrientation() {
        // Without a context this reports portrait, and so does any orientation other than
        // landscape.
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public String getDeviceId() {
        // Requires a context; ANDROID_ID is read from secure settings on every call.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDevice() {
        return getDeviceId();
    }
}
