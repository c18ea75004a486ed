/*
 * Persists the login in a private SharedPreferences file whose name and keys UserUtil reads
 * directly through the package-level prefs. Writes use apply, so the file is written in the
 * background while later reads in this process already see the new value.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login the game box client hands back (HykbCheckActivity): the nick, and "id|type|token"
 * encrypted with TextCodec.encrypt. UserUtil reads both.
 */
public class UserInfoStore {
    static final String PREFS = "hykb_user_info";
    static final String KEY_NICK = "nick";
    static final String KEY_SDK_TOKEN = "sdk_token";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveNickName(Context context, String nick) {
        prefs(context).edit().putString(KEY_NICK, nick).apply();
    }

    public static void saveSdkToken(Context context, String encrypted) {
        // Clears UserUtil's cached server uid first, so the previous user's id is not reported for
        // the new login.
        UserUtil.setUid(null);
        prefs(context).edit().putString(KEY_SDK_TOKEN, encrypted).apply();
    }

    public static void clearUserInfo(Context context) {
        // Removes only the nick; the stored token stays, so getState is unchanged.
        prefs(context).edit().remove(KEY_NICK).apply();
    }

    public static void clearSdkInfo(Context context) {
        prefs(context).edit().remove(KEY_SDK_TOKEN).apply();
    }

    /**
     * 1 when a login is stored, else 0.
     */
    public static int getState(Context context) {
        // Key presence decides, so even an empty stored value counts as 1.
        return prefs(context).contains(KEY_SDK_TOKEN) ? 1 : 0;
    }
}
