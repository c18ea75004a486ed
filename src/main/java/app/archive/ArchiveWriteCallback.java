/*
 * Runs after the server returns its ArchiveInfo for an archive. If the server md5 equals the local
 * md5, nothing is uploaded; otherwise the local file is uploaded through the service's uploader.
 * The caller passes in a write lock it already holds, and each path releases it once: here on a
 * match or an error, or in ArchiveUploadCallback when the upload ends.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.core.HttpManager;
import app.core.TextCodec;
import app.core.callback.ResponseCallback;
import app.core.digest.FileDigest;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UrlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

/**
 * 比对归档md5，不一致时上传本地归档文件的回调
 */
public class ArchiveWriteCallback implements ResponseCallback {
    public final ArchiveLocks lockManager;
    public final String md5;
    public final ResponseCallback callback;
    public final Lock writeLock;
    public final ArchiveManager archive;
    public final ArchiveService service;

    public ArchiveWriteCallback(ArchiveLocks lockManager, String md5, ResponseCallback callback,
        Lock writeLock, ArchiveManager archive, ArchiveService service) {
        this.lockManager = lockManager;
        this.md5 = md5;
        this.callback = callback;
        this.writeLock = writeLock;
        this.archive = archive;
        this.service = service;
    }

    @Override
    public void onSuccess(Object response) {
        ArchiveInfo archiveInfo = (ArchiveInfo) response;

        // Equal md5 values mean the server copy is current, so success is reported with the
        // server's info and the lock is released at once.
        if (md5.equals(archiveInfo.md5)) {
            if (callback != null) {
                callback.onSuccess(archiveInfo);
            }
            writeLock.unlock();
            LogUtil.log(ArchiveLocks.TAG, "release writeLock for archive: " + archive.getIndex());
        } else {
            String filePath;
            // With no explicit path, the cached file named by the local md5 is used. If that file
            // is missing, the save fails as an unreadable cache.
            if (UrlUtil.isEmpty(archive.getFilePath())) {
                // The cached file name is built from the archive index and the local md5 given at
                // construction.
                filePath = ArchivePaths.getDir(archive.getIndex()) + ArchivePaths.getFilePath(archive.getIndex(), md5);
                File file = new File(filePath);
                if (!file.exists()) {
                    // onError already reports and releases the lock, so this return keeps the
                    // upload from starting and the lock from being released a second time.
                    onError(20005, "read archive failed");
                    return;
                }
            } else {
                filePath = archive.getFilePath();
            }

            int index = archive.getIndex();
            String title = archive.getKey();
            ArchiveUploadCallback uploadCallback = new ArchiveUploadCallback(this, archiveInfo);
            // The service must be an ArchiveServiceImpl. Its single uploader is set up by the
            // setters below, and every setting must be in place before start.
            ArchiveServiceImpl impl = (ArchiveServiceImpl) service;

            // 上传归档文件
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", index);
            params.put("title", TextCodec.encode(title));
            // md5file is computed from the file that is actually sent, not taken from the md5
            // field.
            params.put("md5file", FileDigest.getMd5(new File(filePath)));
            String url = HttpManager.getInstance().getHost().getConfig().baseUrl + "v2/save";
            impl.uploader.setUrl(url);
            impl.uploader.setFilePath(filePath);
            impl.uploader.setParams(params);
            impl.uploader.setTimeout(60000);
            impl.uploader.setHeaders(ArchiveApiHelper.commonParams());
            // The upload reply goes through SaveResultCallback to ArchiveUploadCallback, which
            // releases the lock. This method returns with the lock still held.
            impl.uploader.setCallback(new SaveResultCallback(impl, uploadCallback));
            impl.uploader.start();
        }
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
        writeLock.unlock();
        LogUtil.log(ArchiveLocks.TAG, "release writeLock for archive: " + archive.getIndex());
    }
}
