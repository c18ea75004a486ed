/*
 * Wraps the device id sent with the backend initialize call.
 */
package com.taptap.taprtc;

public final class DeviceID {
    private final String value;

    public DeviceID(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
