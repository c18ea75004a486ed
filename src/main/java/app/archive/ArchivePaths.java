/*
 * Builds cache locations for archives: one directory per index under the app's files dir, holding
 * files named index, underscore, md5, so index 3 with md5 ab12 becomes hykb_archive/3/3_ab12.
 */
package app.archive;

import app.core.SdkCore;

import java.io.File;

/**
 * 本地归档缓存路径：应用私有目录下按归档index分目录，文件以md5命名
 */
public class ArchivePaths {

    /**
     * The cache directory of an archive, ending with a separator; created when missing.
     */
    public static String getDir(int index) {
        // Needs SdkCore to hold a context before the first call.
        File dir = new File(SdkCore.getInstance().getContext().getFilesDir(), "hykb_archive/" + index);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The cached file's name in getDir(index). An empty md5 names no existing file.
     */
    public static String getFilePath(int index, String md5) {
        return index + "_" + md5;
    }
}
