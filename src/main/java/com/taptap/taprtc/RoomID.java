/*
 * Wraps the game's room id, for which the backend issues a room token.
 */
package com.taptap.taprtc;

public final class RoomID {
    private final String value;

    public RoomID(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
