/*
 * Posts the report params as a form body through the shared HttpManager client.
 */
package app.core.http;

import java.util.Map;

import app.core.HttpManager;
import app.core.http.callback.ReportCallback;
import app.core.http.callback.ReportListener;

/**
 * Posts an error report. The code names no address for it, so it goes to "hykb/report" under the
 * server address.
 */
public class ReportSender {

    public static void send(Map<String, Object> params, Map<String, String> headers, ReportListener listener) {
        // A null listener is replaced by a ReportCallback, whose inherited defaults ignore the
        // result.
        HttpManager.getInstance().getClient().post(HttpManager.getInstance().getConfig().getBaseUrl()
                + "hykb/report", params, headers, listener != null ? listener : new ReportCallback());
    }
}
