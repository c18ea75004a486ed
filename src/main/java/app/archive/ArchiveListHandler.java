/*
 * Parses the archive list reply. On code 1000 it RSA-decrypts secret with ArchiveUrls.publicKey to
 * get the key for content, decrypts content, and passes the result to the wrapped callback as a
 * list of ArchiveInfo. Other codes go to onError with the server's msg.
 */
package app.archive;

import app.archive.bean.ArchiveInfo;
import app.core.TextCodec;
import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 归档列表解析回调
 */
public class ArchiveListHandler extends BaseJsonCallback {

    public final ResponseCallback callback;

    public ArchiveListHandler(ArchiveUrls upstream, ResponseCallback callback) {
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
        // A missing code or msg throws JSONException out of onSuccess rather than going to
        // onError.
        String message = data.getString("msg");

        if (code == 1000) {
            data = data.optJSONObject("data");
            String secret = data.optString("secret");
            String content = data.optString("content");
            // 用公钥解出密钥后解密归档信息
            secret = TextCodec.decrypt(TextCodec.rsaDecrypt(secret,
                    ArchiveUrls.publicKey),
                    "YOUR_ARCHIVE_DES_KEY", content);
            // The decrypted text must be a JSON array. Each element becomes one ArchiveInfo in
            // order, and an empty array gives an empty list.
            JSONArray array = new JSONArray(secret);
            int length = array.length();

            ArrayList<ArchiveInfo> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An element that is not a JSON object gives null from optJSONObject, and fromJson
                // then returns null. So the list still holds one slot per element, but some slots
                // may be null.
                JSONObject item = array.optJSONObject(i);
                list.add(ArchiveInfo.fromJson(item));
            }

            if (callback != null) {
                callback.onSuccess(list);
            }
        } else {
            onError(code, message);
        }
    }
}
