package app.core.digest;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * File checksums.
 */
public class FileDigest {

    /** The file's md5 as 32 lower-case hex digits, or "" when it cannot be read. */
    public static String getMd5(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
