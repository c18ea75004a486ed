/*
 * Hashes a file by reading all its bytes into memory and passing them to UrlUtil.md5; any failure,
 * including a missing file, yields "".
 */
package app.core.digest;

import com.m3839.sdk.common.util.UrlUtil;

import java.io.File;
import java.nio.file.Files;

/**
 * File checksums.
 */
public class FileDigest {

    /** The file's md5 as UrlUtil.md5 gives it, or "" when it cannot be read. */
    public static String getMd5(File file) {
        try {
            return UrlUtil.md5(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
