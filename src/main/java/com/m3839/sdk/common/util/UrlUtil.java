/*
 * String and hashing helpers: empty and http(s) checks plus MD5 and hex encoding, with hex shared
 * with DeviceUtil's SHA-1 fingerprint.
 */
package com.m3839.sdk.common.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UrlUtil {

    public static boolean isEmpty(String s) {
        // True for both null and "".
        return TextUtils.isEmpty(s);
    }

    /** An http or https address. */
    public static boolean isUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return isUrl(url);
    }

    /** Lowercase hex MD5, as the server's md5file. */
    public static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xff turns the signed byte into 0..255: byte -1 becomes 255 and prints "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
