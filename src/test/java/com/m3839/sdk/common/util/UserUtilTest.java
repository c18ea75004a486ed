/*
 * Checks that UserUtil reads the login stored through UserInfoStore. The saved SDK token,
 * encrypted with TextCodec, holds id, type and token joined by '|', and UserUtil splits it. With
 * no login the id is empty and the auth status is 0, while setUid overrides the uid that getUid
 * returns.
 */
package com.m3839.sdk.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.SdkCore;
import app.core.TextCodec;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    @Test
    public void readsTheLoginTheCheckPageStored() {
        Context context = RuntimeEnvironment.getApplication();
        // UserUtil reads its storage through the context given to SdkCore, so init must come
        // first.
        SdkCore.getInstance().init(context);
        assertEquals("", UserUtil.getUserId());
        assertEquals(0, UserUtil.getAuthStatus());

        // As HykbCheckActivity stores a login.
        UserInfoStore.saveNickName(context, "nick");
        // The token is stored encrypted; "12|2|abc" splits into id 12, type 2 and token abc.
        UserInfoStore.saveSdkToken(context, TextCodec.encrypt("12|2|abc"));
        assertEquals("12", UserUtil.getUserId());
        assertEquals("2", UserUtil.getType());
        assertEquals("abc", UserUtil.getToken());
        assertEquals("nick", UserUtil.getNick());
        assertEquals("12|2|abc", UserUtil.getUserInfo());
        assertEquals(1, UserUtil.getAuthStatus());
        assertEquals(1, UserInfoStore.getState(context));

        // The anti server's id replaces the login id as uid.
        assertEquals("12", UserUtil.getUid());
        UserUtil.setUid("900");
        assertEquals("900", UserUtil.getUid());
        // Clearing the override makes getUid fall back to the login id.
        UserUtil.setUid(null);

        // After clearing, the token reads back as the empty string rather than null.
        UserInfoStore.clearSdkInfo(context);
        assertEquals("", UserUtil.getToken());
    }
}
