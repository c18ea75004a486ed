/*
 * Parses the JSON reply to an archive read: code 1000 turns the data object into an ArchiveInfo
 * for onSuccess, and any other code sends the server's msg to onError.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;
import org.json.JSONObject;

public class ArchiveDetailParser extends BaseJsonCallback {

    public final ResponseCallback callback;

    public ArchiveDetailParser(ArchiveLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onError(code, msg);
        }
    }

    @Override
    public void onResponse(String result) throws Exception {
        // getInt and getString throw if code or msg is missing, and the declared throws clause
        // lets that exception leave onResponse.
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        String message = json.getString("msg");
        if (code == 1000) {
            ArchiveInfo archiveInfo = ArchiveInfo.fromJson(json.getJSONObject("data"));
            ResponseCallback responseCallback = this.callback;
            if (responseCallback != null) {
                responseCallback.onSuccess(archiveInfo);
                return;
            }
            return;
        }
        onError(code, message);
    }
}
