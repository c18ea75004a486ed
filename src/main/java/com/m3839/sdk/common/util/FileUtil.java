/*
 * Two file helpers that turn I/O failure into a plain answer: an asset presence test and a
 * whole-file read.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class FileUtil {

    /** Whether the asset (a module's hykb_*.ini config) exists. */
    public static boolean exists(Context context, String name) {
        try {
            // Opening the stream is the test; it is closed at once because only existence matters.
            InputStream in = context.getAssets().open(name);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's content, or null when it cannot be read. */
    public static byte[] readBytes(String path) {
        try {
            // Reads the whole file into memory at once; a missing or unreadable file gives null,
            // and java.nio.file.Files needs Android API level 26 or higher.
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
