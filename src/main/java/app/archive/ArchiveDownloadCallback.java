/*
 * Fills the ArchiveManager shared through its ArchiveFileLoader from a downloaded file, then
 * reports to the listener set on that manager.
 */
package app.archive;

import app.archive.manager.listener.ArchiveListener;
import app.core.callback.ResponseCallback;
import com.m3839.sdk.common.util.FileUtil;

import java.io.File;

/**
 * download file callback
 */
public class ArchiveDownloadCallback implements ResponseCallback {
    public final ArchiveInfo archiveInfo;

    public final ArchiveFileLoader owner;

    public ArchiveDownloadCallback(ArchiveFileLoader upstream, ArchiveInfo archiveInfo) {
        this.owner = upstream;
        this.archiveInfo = archiveInfo;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a File, and its whole content is read into memory. The archive
        // takes the title as its key and the md5 as its file name.
        byte[] content = FileUtil.readBytes(((File) response).getAbsolutePath());
        owner.archive.setKey(archiveInfo.title);
        owner.archive.setContent(content);
        owner.archive.setFileName(archiveInfo.md5);

        ArchiveListener callback = owner.archive.getCallback();
        // With no listener set, the archive is still updated but nothing is reported. Errors take
        // the same listener lookup.
        if (callback == null) return;
        callback.onSuccess(owner.archive);
    }

    @Override
    public void onError(int code, String errorMessage) {
        ArchiveListener callback = owner.archive.getCallback();
        if (callback == null) return;
        callback.onError(code, errorMessage);
    }
}
