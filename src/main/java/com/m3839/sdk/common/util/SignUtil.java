/*
 * Computes request signatures as lowercase hex MD5 through UrlUtil.md5; the map form also writes
 * its result back into the caller's map.
 */
package com.m3839.sdk.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signatures, lowercase hex MD5 of UTF-8 text:
 * sign(gameId, uid, path, time, key) = md5(gameId + uid + path + time + key);
 * sign(map) puts "sign" = md5("k1=v1&k2=v2...&key=" + KEY), keys in ascending order.
 */
public class SignUtil {
    static final String KEY = "YOUR_SIGN_KEY";

    public static String sign(String gameId, String uid, String path, String time, String key) {
        // Plain concatenation with no separators, so a null argument is hashed as the text "null".
        return UrlUtil.md5((gameId + uid + path + time + key).getBytes(StandardCharsets.UTF_8));
    }

    public static String createSign(String gameId, String uid, String path, String time, String key) {
        return sign(gameId, uid, path, time, key);
    }

    /** Signs the entries already in the map and adds the result as "sign". */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys whatever map is passed: {b=2, a=1} signs
        // "a=1&b=2&key=" plus KEY. An earlier "sign" entry in the map would be sorted into the
        // signed text too.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        String sign = UrlUtil.md5((sb + "key=" + KEY).getBytes(StandardCharsets.UTF_8));
        // Writes into params, so the caller's map must be mutable.
        params.put("sign", sign);
        return sign;
    }
}
