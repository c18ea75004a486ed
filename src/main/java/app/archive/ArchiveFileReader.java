/*
 * Returns a file's bytes through one shared reader that passes the absolute path to
 * FileUtil.readBytes; ArchiveFileLoader uses it for cached archives.
 */
package app.archive;

import com.m3839.sdk.common.util.FileUtil;

import java.io.File;

/**
 * 读取本地归档文件
 */
public class ArchiveFileReader {

    private static final ArchiveFileReader INSTANCE = new ArchiveFileReader();

    public static ArchiveFileReader getInstance() {
        return INSTANCE;
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public byte[] readBytes(File file) {
        return FileUtil.readBytes(file.getAbsolutePath());
    }
}
