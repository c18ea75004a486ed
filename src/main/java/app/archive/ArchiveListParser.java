package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the list response. Code 1000 means success; any other code goes to onError with the
 * server's msg.
 */
public class ArchiveListParser extends BaseJsonCallback {

    public final ArchiveNetwork network;

    public final ResponseCallback callback;

    public ArchiveListParser(ArchiveNetwork network, ResponseCallback callback) {
        this.network = network;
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
        ArrayList arrayList;
        // If "code" or "msg" is missing, getInt or getString throws JSONException out of
        // onResponse, even for a successful code.
        JSONObject jSONObject = new JSONObject(str);
        int i = jSONObject.getInt("code");
        String string = jSONObject.getString("msg");
        if (i == 1000) {
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            // A missing or non-array "data" gives an empty list, not an error.
            if (optJSONArray == null) {
                arrayList = new ArrayList();
            } else {
                arrayList = new ArrayList();
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    arrayList.add(ArchiveInfo.fromJson(optJSONArray.optJSONObject(i2)));
                }
            }
            ResponseCallback responseCallback = this.callback;
            if (responseCallback != null) {
                responseCallback.onSuccess(arrayList);
                return;
            }
            return;
        }
        onError(i, string);
    }
}
