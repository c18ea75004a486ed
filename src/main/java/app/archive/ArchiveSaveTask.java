/*
 * Saves one archive. After the rate check and a non-blocking write lock on its index, it computes
 * an md5 for the content, asks v2/md5 for the server's md5, and lets ArchiveInfoCallback and
 * ArchiveWriteCallback decide on the upload and release the lock. Content held in memory is first
 * written to the cache file index_md5, so a later ArchiveFileLoader read with the same md5 uses
 * it; content given as a file path is hashed in place instead. The anonymous callback records the
 * md5 and notifies the listener.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.core.callback.ResponseCallback;
import app.core.digest.FileDigest;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

/**
 * 保存归档：内容写入本地缓存，与服务器md5比对，不一致时上传
 */
public class ArchiveSaveTask extends BaseArchiveTask {

    public ArchiveSaveTask(ArchiveManager archive) {
        super(archive);
    }

    /**
     * Runs on the calling (main) thread: the write lock taken here is released by the HTTP and
     * upload callbacks, which come back on the main thread.
     */
    public void execute() {
        final int index = archive.getIndex();
        if (checkRateLimit(index, archive.getListener())) {
            return;
        }
        ArchiveLocks locks = ArchiveLocks.getInstance();
        Lock writeLock = locks.getLock(index).writeLock();
        // While any reader or writer holds this index, the save is skipped and no listener is
        // called.
        if (!writeLock.tryLock()) {
            LogUtil.log(ArchiveLocks.TAG, "failed to lock writeLocker, skip save content to file:" + index);
            return;
        }
        LogUtil.log(ArchiveLocks.TAG, "obtained writeLock for archive: " + index);

        final String md5;
        // An empty file path means the in-memory content bytes are what gets saved.
        if (UrlUtil.isEmpty(archive.getFilePath())) {
            // 内容写入以md5命名的缓存文件，上传和之后的读取都使用它
            md5 = UrlUtil.md5(archive.getContent());
            try (FileOutputStream out = new FileOutputStream(ArchivePaths.getDir(index) + ArchivePaths.getFilePath(index, md5))) {
                out.write(archive.getContent());
            } catch (IOException e) {
                // The lock is released here because no callback exists yet to release it; error
                // 20005 reaches the listener through notifyError.
                writeLock.unlock();
                archive.notifyError(20005, "read archive failed");
                return;
            }
        } else {
            md5 = FileDigest.getMd5(new File(archive.getFilePath()));
        }

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // The file name becomes the local md5 only after the write callback succeeds, so a
                // failed save leaves the earlier name in place.
                archive.setFileName(md5);
                if (archive.getListener() != null) {
                    archive.getListener().onSuccess(archive);
                }
            }

            @Override
            public void onError(int code, String msg) {
                archive.notifyError(code, msg);
            }
        };

        // 查询服务器归档的md5，不一致时上传
        ArchiveServiceImpl service = new ArchiveServiceImpl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", index);
        // The index and archive key go to ArchiveInfoCallback; the lock, md5 and final callback
        // travel inside ArchiveWriteCallback.
        service.httpClient.request("v2/md5", params, ArchiveApiHelper.commonParams(), new ArchiveInfoCallback(service,
                index, archive.getKey(), new ArchiveWriteCallback(locks, md5, callback, writeLock, archive, service)));
    }
}
