/*
 * Checks SignUtil against fixed MD5 digests. The path form hashes its five arguments concatenated
 * in order, and sign and createSign must agree on it. The map form hashes the entries sorted by
 * key as key=value pairs joined by '&', followed by the key, and writes the digest back into the
 * map under "sign".
 */
package com.m3839.sdk.common.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SignUtilTest {

    @Test
    public void pathSignIsMd5OfTheConcatenation() {
        // md5("123" + "0" + "game/forceSdk/pageTurn" + "1700000000000" + "YOUR_SIGN_KEY")
        String expected = "e575631debc57a1105a58367b5dd5ae9";
        assertEquals(expected, SignUtil.sign("123", "0", "game/forceSdk/pageTurn", "1700000000000", "YOUR_SIGN_KEY"));
        assertEquals(expected, SignUtil.createSign("123", "0", "game/forceSdk/pageTurn", "1700000000000", "YOUR_SIGN_KEY"));
    }

    @Test
    public void mapSignCoversSortedEntriesAndIsAdded() {
        // A HashMap has no set order, so the digest only matches if sign sorts the keys itself.
        Map<String, String> params = new HashMap<>();
        params.put("sdkVersion", "1.1.0.0");
        params.put("packageName", "com.example.game");
        SignUtil.sign(params);
        // md5("packageName=com.example.game&sdkVersion=1.1.0.0&key=YOUR_SIGN_KEY")
        assertEquals("06394c4d7af225916bf57b99df1afbb8", params.get("sign"));
    }
}
