/*
 * Parses the JSON reply to a list request: code 1000 yields an ArrayList of ArchiveInfo for
 * onSuccess, and any other code sends msg to onError.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class ArchiveListParser extends BaseJsonCallback {

    public final ArchiveNetwork network;

    public final ResponseCallback callback;

    public ArchiveListParser(ArchiveNetwork network, ResponseCallback callback) {
        this.network = network;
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
        ArrayList list;
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        String message = json.getString("msg");
        if (code == 1000) {
            // optJSONArray returns null when data is absent or not an array, which becomes an
            // empty list rather than an error.
            JSONArray array = json.optJSONArray("data");
            if (array == null) {
                list = new ArrayList();
            } else {
                list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    // Order is kept, so data [a, b] gives a two-element list; a non-object element
                    // reaches ArchiveInfo.fromJson as null through optJSONObject.
                    list.add(ArchiveInfo.fromJson(array.optJSONObject(i)));
                }
            }
            ResponseCallback responseCallback = this.callback;
            if (responseCallback != null) {
                responseCallback.onSuccess(list);
                return;
            }
            return;
        }
        onError(code, message);
    }
}
