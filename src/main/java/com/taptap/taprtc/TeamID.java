/*
 * Wraps the integer team id used by range audio's TEAM mode.
 */
package com.taptap.taprtc;

public final class TeamID {
    private final int value;

    public TeamID(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
