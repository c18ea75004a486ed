/*
 * Turns a voice engine return code into an exception. For example, a return of 5 throws a
 * TapRTCException with code 5 and the message "GME error 5".
 */
package com.taptap.taprtc.gme;

import com.taptap.taprtc.TapRTCException;

final class GMEErrorHelper {
    private GMEErrorHelper() {
    }

    /** Voice engine calls answer 0 on success; anything else is thrown with its code. */
    static void checkGMEError(int ret) throws TapRTCException {
        if (ret != 0) {
            throw new TapRTCException(ret, "GME error " + ret);
        }
    }
}
