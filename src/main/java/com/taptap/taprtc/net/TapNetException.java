/*
 * Reports a failed backend call, either wrapping the cause or carrying a status. For example, 404
 * with "Not Found" gives the message "404 Not Found".
 */
package com.taptap.taprtc.net;

public class TapNetException extends Exception {
    public TapNetException(Throwable cause) {
        super(cause);
    }

    /** An answer other than 200: its status code and message. */
    public TapNetException(int code, String message) {
        super(code + " " + message);
    }
}
