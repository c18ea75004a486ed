/*
 * Reads one archive. After the rate check and a non-blocking read lock on the archive index, it
 * posts the index to v2/read. The parsed ArchiveInfo comes back through ArchiveDetailParser and
 * ArchiveReadUnlockCallback to the anonymous callback in loadArchive, and the lock is released
 * after that callback returns. The callback keeps the server md5 in fileName, then either serves
 * the cached file named by index and md5 through useLocalArchive or downloads the archive to that
 * same path. Errors from the request reach the archive's listener directly, while a cache hit is
 * delivered through a runnable handed to ThreadUtil.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.archive.manager.listener.ArchiveListener;
import app.core.callback.ResponseCallback;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;
import com.m3839.sdk.common.util.UrlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

/**
 * 从网络加载归档文件
 */
public class ArchiveFileLoader extends BaseArchiveTask {
    /**
     * 文件名称
     */
    public String fileName;

    public ArchiveFileLoader(ArchiveManager archive) {
        super(archive);
    }

    /**
     * Reads one archive in order: rate-limit per index, take that index's read lock without
     * waiting, request details from "v2/read", then use the cached file or download it.
     */
    public void loadArchive() {
        // A true result from checkRateLimit ends the read before any lock is taken or request
        // sent.
        if (checkRateLimit(archive.getIndex(), archive.getCallback())) {
            return;
        }

        // 创建回调
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ArchiveInfo archiveInfo = (ArchiveInfo) data;
                // The server md5 names the cached file, so a changed archive maps to a new path.
                fileName = archiveInfo.md5;

                // A cache hit returns here and never starts a download.
                if (useLocalArchive(ArchiveFileLoader.this, archiveInfo)) {
                    return;
                }

                // 本地文件不可用，下载归档文件
                String fileUrl = archiveInfo.fileUrl;
                // The download targets the same directory and index_md5 name that useLocalArchive
                // checks, so the next read with the same md5 is a cache hit; for example, index 3
                // and md5 ab12 give hykb_archive/3/ and 3_ab12.
                String directory = ArchivePaths.getDir(archive.getIndex());
                String filePath = ArchivePaths.getFilePath(archive.getIndex(), fileName);
                // This local callback shadows the outer ResponseCallback, so the download result
                // goes to ArchiveDownloadCallback with archiveInfo and not back through the outer
                // callback.
                ArchiveDownloadCallback callback = new ArchiveDownloadCallback(ArchiveFileLoader.this, archiveInfo);
                ArchiveLoader archiveLoader = new ArchiveLoader();
                archiveLoader.downloader.setUrl(fileUrl);
                archiveLoader.downloader.setDir(directory);
                archiveLoader.downloader.setFileName(filePath);
                // The download timeout is 60000 ms, which is 60 s.
                archiveLoader.downloader.setTimeout(60000);
                archiveLoader.downloader.setCallback(new ArchiveFileCallback(archiveLoader, callback));
                // ArchiveReadUnlockCallback unlocks only after this onSuccess returns, so the read
                // lock covers the call to start() but nothing the downloader does after start()
                // returns.
                archiveLoader.downloader.start();
            }

            @Override
            public void onError(int code, String message) {
                // Request and parse errors go straight to the listener on the thread that delivers
                // them; with no listener they are dropped.
                ArchiveListener archiveCallback = archive.getCallback();
                if (archiveCallback == null) return;
                archiveCallback.onError(code, message);
            }
        };

        ArchiveLocks locks = ArchiveLocks.getInstance();
        // The read lock lets several reads of one index proceed together, while ArchiveSaveTask's
        // write lock for the same index excludes them.
        final Lock lock = locks.getLock(archive.getIndex()).readLock();

        // tryLock does not wait. If another thread holds the write lock for this index, the read
        // is skipped and no listener is called.
        if (lock.tryLock()) {
            LogUtil.log(ArchiveLocks.TAG, "obtained writeLock for archive: " + archive.getIndex());

            // A fresh loader is built for each read, and the same loader is handed to the parser
            // with the unlock wrapper.
            ArchiveLoader archiveLoader = new ArchiveLoader();

            // 获取归档详情的桥接
            int index = archive.getIndex();
            // The held lock is passed along with callback to unlockCallback.
            ArchiveReadUnlockCallback unlockCallback = new ArchiveReadUnlockCallback(locks, callback, lock, archive);

            // 获取归档必要参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", index);

            archiveLoader.client.request("v2/read", params,
                    ArchiveApiHelper.commonParams(), new ArchiveDetailParser(archiveLoader, unlockCallback));
        } else {
            LogUtil.log(ArchiveLocks.TAG, "failed to lock writeLocker, skip save content to file:" + archive.getIndex());
        }
    }

    // 使用本地归档
    public static boolean useLocalArchive(ArchiveFileLoader owner, ArchiveInfo archiveInfo) {
        // 校验文件是否存在，文件存在则使用本地内容
        String filePath = ArchivePaths.getDir(owner.archive.getIndex())
                + ArchivePaths.getFilePath(owner.archive.getIndex(), owner.fileName);
        // getDir ends with a separator, so joining it with the name gives a full path, e.g.
        // .../hykb_archive/3/3_ab12 for index 3 and md5 ab12.
        File file = new File(filePath);
        // A missing file maps to an empty path, which the isEmpty check treats as no cache.
        filePath = file.exists() ? file.getAbsolutePath() : "";
        if (!UrlUtil.isEmpty(filePath)) {
            // content is null when the file cannot be read; that case still returns true below and
            // reports through ReadFailRunnable.
            byte[] content = ArchiveFileReader.getInstance().readBytes(new File(filePath));

            // 更新md5和value(归档文件里面的内容)
            byte[] fileByteIs = ArchiveFileReader.getInstance().readBytes(new File(filePath));
            // The name is hashed from the bytes on disk instead of taken from archiveInfo.md5, and
            // an unreadable or empty file gives an empty name.
            String md5 = fileByteIs == null || fileByteIs.length < 1 ? "" : UrlUtil.md5(fileByteIs);

            owner.archive.setContent(content);
            // These fields are filled before the runnable is queued, so they are already in place
            // when it runs.
            owner.archive.setFileName(md5);
            owner.archive.setKey(archiveInfo.title);
            owner.archive.setUrl(archiveInfo.updateTime);

            ArchiveListener callback = owner.archive.getCallback();
            if (callback != null) {
                // The listener is not called directly here; ThreadUtil.execute runs the chosen
                // runnable.
                ThreadUtil.execute(content != null ? new ReadSuccessRunnable(owner, callback) :
                        new ReadFailRunnable(owner, callback));
            }
            // True even when the bytes could not be read, so once the file exists the caller never
            // starts a download.
            return true;
        } else {
            return false;
        }
    }
}
