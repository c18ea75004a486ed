/*
 * Holds static helpers; copyFileFromAssets streams one packaged asset into a file on disk.
 */
package com.taptap.taprtc;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class RTCUtils {
    private RTCUtils() {
    }

    /**
     * Copies in 8 KB chunks and creates or overwrites dest. Both streams close even when a read or
     * write throws. Any IOException, such as a missing asset, goes to the caller.
     */
    public static void copyFileFromAssets(Context context, String assetName, File dest) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
