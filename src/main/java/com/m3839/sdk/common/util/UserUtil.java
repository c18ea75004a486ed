/*
 * Decodes the current login on every call: the encrypted string is read from UserInfoStore's
 * preferences, decrypted with TextCodec and split into id, type and token. Only the server uid is
 * cached, so a new save or clear shows up on the next call. Without an SDK context, every read
 * returns "".
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import app.core.SdkCore;
import app.core.TextCodec;

/**
 * The current user, read from what UserInfoStore stored. Every getter gives "" when nobody is
 * logged in.
 */
public class UserUtil {
    /** User id the anti server returned with the last heartbeat; a new login drops it. */
    private static String uid;

    /** The stored login "id|type|token", decrypted. */
    public static String getUserInfo() {
        Context context = SdkCore.getInstance().getContext();
        String stored = context == null ? null
                : UserInfoStore.prefs(context).getString(UserInfoStore.KEY_SDK_TOKEN, null);
        // An absent or empty stored value skips decryption and gives "".
        return TextUtils.isEmpty(stored) ? "" : TextCodec.decrypt(stored);
    }

    private static String part(int index) {
        // Limit 3 keeps any '|' inside the token: "12|1|a|b" gives id 12, type 1 and token "a|b".
        // "" splits into one empty part, so every part reads "".
        String[] parts = getUserInfo().split("\\|", 3);
        return parts.length > index ? parts[index] : "";
    }

    public static String getUserId() {
        return part(0);
    }

    public static String getType() {
        return part(1);
    }

    public static String getToken() {
        return part(2);
    }

    public static String getNick() {
        Context context = SdkCore.getInstance().getContext();
        return context == null ? ""
                : UserInfoStore.prefs(context).getString(UserInfoStore.KEY_NICK, "");
    }

    /** The anti server's user id once set, else the login id. */
    public static String getUid() {
        // A null or empty uid falls back to the login id.
        return TextUtils.isEmpty(uid) ? getUserId() : uid;
    }

    public static void setUid(String userId) {
        uid = userId;
    }

    /** Nothing stores a verification result, so a logged-in user counts as verified (1), else 0. */
    public static int getAuthStatus() {
        return TextUtils.isEmpty(getUserId()) ? 0 : 1;
    }
}
