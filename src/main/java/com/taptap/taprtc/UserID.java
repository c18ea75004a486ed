/*
 * Wraps a TapRTC user id string and compares by that string, so the rooms' maps and sets treat
 * separate instances with one value as one key.
 */
package com.taptap.taprtc;

/**
 * A TapRTC user id. Rooms keep these in sets, so equal values are the same user.
 */
public final class UserID {
    private final String value;

    public UserID(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserID && value.equals(((UserID) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
