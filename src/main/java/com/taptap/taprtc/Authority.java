/*
 * Wraps the authorization string a room needs for join.
 */
package com.taptap.taprtc;

public final class Authority {
    private final String value;

    public Authority(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
