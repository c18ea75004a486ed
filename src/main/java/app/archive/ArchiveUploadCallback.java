package app.archive;

import app.core.callback.ResponseCallback;
import com.m3839.sdk.common.util.LogUtil;

/**
 * 文件上传回调处理，结束后释放写锁
 */
public class ArchiveUploadCallback implements ResponseCallback {
    public final ArchiveInfo archiveInfo;
    public final ArchiveWriteCallback owner;

    public ArchiveUploadCallback(ArchiveWriteCallback owner, ArchiveInfo archiveInfo) {
        this.owner = owner;
        this.archiveInfo = archiveInfo;
    }

    /**
     * The response (true: SaveResultCallback reports only code 1000) is reported as success with
     * archiveInfo. Both paths release the owner's write lock after notifying.
     */
    @Override
    public void onSuccess(Object response) {
        if (owner.callback != null) {
            owner.callback.onSuccess(archiveInfo);
        }
        owner.writeLock.unlock();
        LogUtil.log(ArchiveLocks.TAG, "release writeLock for archive: " + owner.archive.getIndex());
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (owner.callback != null) {
            owner.callback.onError(code, errorMessage);
        }
        owner.writeLock.unlock();
        LogUtil.log(ArchiveLocks.TAG, "release writeLock for archive: " + owner.archive.getIndex());
    }
}
