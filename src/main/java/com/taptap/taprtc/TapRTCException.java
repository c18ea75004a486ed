/*
 * Carries a numeric code with the message. The constructors without a code use -1, which is also
 * the code for wrapped network failures.
 */
package com.taptap.taprtc;

public class TapRTCException extends Exception {
    private final int code;

    public TapRTCException(int code, String message) {
        super(message);
        this.code = code;
    }

    public TapRTCException(String message, Throwable cause) {
        super(message, cause);
        this.code = -1;
    }

    public TapRTCException(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }
}
