/*
 * Singleton that sends the three archive requests (list, read one index, save) as encrypted POSTs.
 * Each call stores the caller's callback in a field and checks connectivity. It then consults the
 * shared ArchiveThrottle, where list calls share one timestamp and reads and saves keep per-index
 * timestamps; a call inside BaseArchiveTask.MIN_INTERVAL gets code 103 and is not sent. Accepted
 * calls send a fresh random key encrypted with ArchiveUrls.publicKey as secret, and the parameters
 * encrypted with that key as content. The reply goes to a handler holding a bridge back to this
 * controller.
 */
package app.archive;

import app.archive.bean.ArchiveInfo;
import app.archive.callback.ActionCallback;
import app.archive.callback.ArchiveCallback;
import app.archive.callback.ArchiveListCallback;
import app.core.HttpManager;
import app.core.SdkCore;
import app.core.TextCodec;
import app.core.http.client.HttpClient;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import java.util.HashMap;

public class ArchiveController implements ArchiveRequestCallback {

    /**
     * Callback from the latest saveArchive call; a throttle rejection is reported through this
     * field rather than through the argument.
     */
    public ActionCallback actionCallback;

    public ArchiveCallback archiveCallback;

    /**
     * Callback from the latest fetchArchiveList call; ArchiveListBridge reads it when the reply
     * arrives, so it reaches whoever called last.
     */
    public ArchiveListCallback listCallback;

    /**
     * Built with this controller as its view, so the throttle's view and this object are the same;
     * the methods cast it back to ArchiveThrottle to reach its timestamps.
     */
    public final ArchiveResultListener presenter = new ArchiveThrottle(this);

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first use of InstanceHolder, without
     * explicit locking.
     */
    public static class InstanceHolder {
        public static final ArchiveController INSTANCE = new ArchiveController();
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    @Override
    public void release() {
    }

    public void fetchArchiveList(ArchiveInfo bean, ArchiveListCallback callback) {
        this.listCallback = callback;
        // Offline calls report 102 to the argument and leave the throttle timestamp untouched, so
        // a retry once online is not limited.
        if (!NetworkUtil.isConnected(SdkCore.getInstance().getContext())) {
            callback.onError(102, "网络异常");
            return;
        }
        ArchiveThrottle archiveThrottle = (ArchiveThrottle) this.presenter;
        long currentTimeMillis = System.currentTimeMillis();
        // lastRequestTime starts at 0, so the first list call compares against the whole epoch
        // time; after that, two list calls less than MIN_INTERVAL apart reject the second.
        long elapsed = currentTimeMillis - archiveThrottle.lastRequestTime;
        if (elapsed < BaseArchiveTask.MIN_INTERVAL) {
            // view is this controller, so the 103 error goes to listCallback, which was just set
            // to the argument.
            ArchiveRequestCallback archiveRequestCallback = archiveThrottle.view;
            if (archiveRequestCallback != null) {
                ArchiveListCallback archiveListCallback = ((ArchiveController) archiveRequestCallback).listCallback;
                if (archiveListCallback != null) {
                    archiveListCallback.onError(103, "操作过于频繁");
                    return;
                }
                return;
            }
            return;
        }
        // Stamped before sending, so even a request that later fails blocks repeats for
        // MIN_INTERVAL.
        archiveThrottle.lastRequestTime = currentTimeMillis;
        ArchiveApi api = archiveThrottle.api;
        ArchiveListBridge bridge = new ArchiveListBridge(archiveThrottle);
        ArchiveUrls urls = (ArchiveUrls) api;
        HttpClient request = HttpManager.getInstance().getRequest();
        String url = ArchiveUrls.listUrl;
        // The key is used twice: encryptParams takes it for the parameters, and encryptByPublicKey
        // turns it into secret; a new key is drawn for each request.
        String key = ArchiveApiHelper.randomString(16);
        String secret = TextCodec.encryptByPublicKey(key,
                ArchiveUrls.publicKey);
        HashMap<String, Object> params = new HashMap<>();
        params.put("time", System.currentTimeMillis());
        String content = ArchiveApiHelper.encryptParams(key, params);
        HashMap<String, Object> body = new HashMap<>();
        body.put("secret", secret);
        body.put("content", content);
        request.post(url, body, ArchiveApiHelper.commonParams(), new ArchiveListHandler(urls, bridge));
    }

    public void fetchArchive(ArchiveInfo bean, ArchiveCallback callback) {
        this.archiveCallback = callback;
        if (!NetworkUtil.isConnected(SdkCore.getInstance().getContext())) {
            callback.onError(102, "网络异常");
            return;
        }
        ArchiveThrottle archiveThrottle = (ArchiveThrottle) this.presenter;
        long currentTimeMillis = System.currentTimeMillis();
        // Timestamps are per index: reading index 3 twice within MIN_INTERVAL rejects the second
        // read, while reading index 4 right after index 3 passes; an index never read counts as
        // time 0.
        long elapsed = currentTimeMillis - archiveThrottle.getLastTime(archiveThrottle.lastFetchTimes, bean.getIndex());
        if (elapsed < BaseArchiveTask.MIN_INTERVAL) {
            ArchiveRequestCallback archiveRequestCallback = archiveThrottle.view;
            if (archiveRequestCallback != null) {
                ArchiveCallback archiveCallback = ((ArchiveController) archiveRequestCallback).archiveCallback;
                if (archiveCallback != null) {
                    archiveCallback.onError(103, "操作过于频繁");
                    return;
                }
                return;
            }
            return;
        }
        archiveThrottle.lastFetchTimes.put(bean.getIndex(), currentTimeMillis);
        ArchiveApi api = archiveThrottle.api;
        ArchiveDetailBridge bridge = new ArchiveDetailBridge(archiveThrottle);
        ArchiveUrls urls = (ArchiveUrls) api;
        HttpClient request = HttpManager.getInstance().getRequest();
        String url = ArchiveUrls.readUrl;
        String key = ArchiveApiHelper.randomString(16);
        String secret = TextCodec.encryptByPublicKey(key,
                ArchiveUrls.publicKey);
        HashMap<String, Object> params = new HashMap<>();
        // Only the index is encrypted here; unlike list and save, no time field is added.
        params.put("index", bean.getIndex());
        String content = ArchiveApiHelper.encryptParams(key, params);
        HashMap<String, Object> body = new HashMap<>();
        body.put("secret", secret);
        body.put("content", content);
        request.post(url, body, ArchiveApiHelper.commonParams(), new ArchiveDetailHandler(urls, bridge));
    }

    /**
     * Checks run in order: a normalized title over 30 characters gives 101, offline gives 102,
     * throttled gives 103. A 30-character title passes and 31 fails. The 101 and 102 cases fall
     * through to the onError call at the end, while the 103 and send paths return early.
     */
    public void saveArchive(ArchiveInfo bean, ActionCallback callback) {
        this.actionCallback = callback;
        int code;
        String msg;
        if (TextCodec.normalize(bean.getTitle()).length() > 30) {
            code = 101;
            msg = "存档标题超出30字符";
        } else if (!NetworkUtil.isConnected(SdkCore.getInstance().getContext())) {
            code = 102;
            msg = "网络异常";
        } else {
            ArchiveThrottle archiveThrottle = (ArchiveThrottle) this.presenter;
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - archiveThrottle.getLastTime(archiveThrottle.lastSaveTimes, bean.getIndex());
            if (elapsed < BaseArchiveTask.MIN_INTERVAL) {
                ArchiveRequestCallback archiveRequestCallback = archiveThrottle.view;
                if (archiveRequestCallback != null) {
                    ActionCallback actionCallback = ((ArchiveController) archiveRequestCallback).actionCallback;
                    if (actionCallback != null) {
                        actionCallback.onError(103, "操作过于频繁");
                        return;
                    }
                    return;
                }
                return;
            }
            // Saves use their own map, so saving and reading the same index do not limit each
            // other.
            archiveThrottle.lastSaveTimes.put(bean.getIndex(), currentTimeMillis);
            ArchiveApi api = archiveThrottle.api;
            ArchiveSaveBridge bridge = new ArchiveSaveBridge(archiveThrottle);
            ArchiveUrls urls = (ArchiveUrls) api;
            HttpClient request = HttpManager.getInstance().getRequest();
            String url = ArchiveUrls.saveUrl;
            String key = ArchiveApiHelper.randomString(16);
            String secret = TextCodec.encryptByPublicKey(key,
                    ArchiveUrls.publicKey);
            LogUtil.debug("ArchivesApiHelper", "secret = " + secret);
            // Index, title, data, ext and the current time are all encrypted together into
            // content.
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", bean.getIndex());
            params.put("title", bean.getTitle());
            params.put("data", bean.getData());
            params.put("ext", bean.getExt());
            params.put("time", System.currentTimeMillis());
            String content = ArchiveApiHelper.encryptParams(key, params);
            LogUtil.debug("ArchivesApiHelper", "content = " + content);
            HashMap<String, Object> body = new HashMap<>();
            body.put("secret", secret);
            body.put("content", content);
            request.post(url, body, ArchiveApiHelper.commonParams(), new ArchiveSaveHandler(urls, bridge));
            return;
        }
        callback.onError(code, msg);
    }
}
