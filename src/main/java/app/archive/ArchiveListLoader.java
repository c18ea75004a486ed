/*
 * Requests the archive list and delivers it to the list listener of the ArchiveManager held by
 * this task. The response callback is wrapped in an ArchiveListForwarder together with the
 * ArchiveLocks singleton. The reply is parsed by an ArchiveListParser built on a new
 * ArchiveNetwork. This request does not go through checkRateLimit.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.archive.manager.listener.ArchiveListListener;
import app.core.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载归档列表
 */
public class ArchiveListLoader extends BaseArchiveTask {

    public ArchiveListLoader(ArchiveManager archive) {
        super(archive);
    }

    public void requestList() {
        ArchiveLocks archiveLocks = ArchiveLocks.getInstance();
        // 创建回调
        final ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                List<ArchiveInfo> res = (List<ArchiveInfo>) response;

                // The listener is looked up when the reply arrives, not when the request is sent.
                // If none is set at that moment, the result is dropped.
                ArchiveListListener listener = archive.getListListener();
                if (listener == null) return;
                listener.onSuccess(convertArchiveInfoList(res));
            }

            @Override
            public void onError(int code, String message) {
                ArchiveListListener listener = archive.getListListener();
                if (listener == null) return;
                listener.onError(code, message);
            }

            private List<ArchiveManager> convertArchiveInfoList(List<ArchiveInfo> archiveInfos) {
                List<ArchiveManager> archiveManagers = new ArrayList<>();
                // A null or empty list gives an empty list. Otherwise each entry, in order,
                // becomes a new ArchiveManager with its index, its title as key and its updateTime
                // as url.
                if (archiveInfos == null || archiveInfos.size() <= 0) return archiveManagers;
                for (int i = 0; i < archiveInfos.size(); i++) {
                    ArchiveManager item = new ArchiveManager();
                    item.setIndex(archiveInfos.get(i).index);
                    item.setKey(archiveInfos.get(i).title);
                    item.setUrl(archiveInfos.get(i).updateTime);
                    archiveManagers.add(item);
                }
                return archiveManagers;
            }
        };

        // 包装回调
        ArchiveListForwarder forwarder = new ArchiveListForwarder(archiveLocks, callback);
        // 发起请求
        ArchiveNetwork network = new ArchiveNetwork();
        // The common map is built at call time and goes as the third argument; the second argument
        // is null.
        network.client.request("v2/list", null, ArchiveApiHelper.commonParams(), new ArchiveListParser(network, forwarder));
    }
}
