package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;
import org.json.JSONObject;

/**
 * Parses a single-archive response. Code 1000 means success; any other code goes to onError with
 * the server's msg.
 */
public class ArchiveDetailParser extends BaseJsonCallback {

    public final ResponseCallback callback;

    public ArchiveDetailParser(ArchiveLoader loader, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int i, String str) {
        ResponseCallback responseCallback = this.callback;
        if (responseCallback != null) {
            responseCallback.onError(i, str);
        }
    }

    @Override
    public void onResponse(String str) throws Exception {
        JSONObject jSONObject = new JSONObject(str);
        int i = jSONObject.getInt("code");
        String string = jSONObject.getString("msg");
        if (i == 1000) {
            // Unlike the list parser, a missing or non-object "data" throws JSONException instead
            // of yielding an empty result.
            ArchiveInfo fromJson = ArchiveInfo.fromJson(jSONObject.getJSONObject("data"));
            ResponseCallback responseCallback = this.callback;
            if (responseCallback != null) {
                responseCallback.onSuccess(fromJson);
                return;
            }
            return;
        }
        onError(i, string);
    }
}
