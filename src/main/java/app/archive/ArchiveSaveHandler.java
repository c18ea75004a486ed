/*
 * Checks the server's reply to a save request and reports plain success or failure to the wrapped
 * callback.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * file upload response
 */
public class ArchiveSaveHandler extends BaseJsonCallback {

    public final ResponseCallback callback;

    public ArchiveSaveHandler(ArchiveUrls upstream, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        JSONObject data = new JSONObject(result);
        int code = data.getInt("code");
        String message = data.getString("msg");

        // Code 1000 reports Boolean true and no other data. Any other code goes to onError with
        // the server's msg. A missing code or msg throws JSONException instead.
        if (code == 1000) {
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            onError(code, message);
        }
    }
}
