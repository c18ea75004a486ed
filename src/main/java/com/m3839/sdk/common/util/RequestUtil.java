/*
 * Builds a query-string URL for error reports.
 */
package com.m3839.sdk.common.util;

import java.util.Map;

public class RequestUtil {

    /** url?k=v&k=v, for error reports. */
    public static String buildUrl(String url, Map<?, ?> params) {
        // Null or empty params return url unchanged, with no '?' added.
        if (params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append('?');
        for (Map.Entry<?, ?> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // Drops the trailing '&': u with {a=1, b=2} gives u?a=1&b=2, in the map's own iteration
        // order, with keys and values written as their toString text.
        return sb.substring(0, sb.length() - 1);
    }
}
