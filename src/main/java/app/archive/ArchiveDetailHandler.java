/*
 * Parses the server reply for one archive's details. On code 1000 it decrypts the payload into
 * JSON and hands an ArchiveInfo to the wrapped callback. On any other code it passes the server's
 * code and msg to that callback's onError.
 */
package app.archive;

import app.archive.bean.ArchiveInfo;
import app.core.TextCodec;
import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 归档详情解析回调
 */
public class ArchiveDetailHandler extends BaseJsonCallback {

    public final ResponseCallback callback;

    public ArchiveDetailHandler(ArchiveUrls upstream, ResponseCallback callback) {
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
        // A missing code or msg makes getInt or getString throw JSONException out of onSuccess
        // instead of reaching onError.
        int code = data.getInt("code");
        String message = data.getString("msg");

        if (code == 1000) {
            data = data.optJSONObject("data");
            String secret = data.optString("secret");
            String content = data.optString("content");
            // 用公钥解出密钥后解密归档信息
            secret = TextCodec.decrypt(TextCodec.rsaDecrypt(secret,
                    ArchiveUrls.publicKey),
                    "YOUR_ARCHIVE_DES_KEY", content);
            // The RSA step recovers the key for content from secret. The decrypted text must be a
            // single JSON object, whose fields fromJson reads.
            JSONObject jsonObject = new JSONObject(secret);
            ArchiveInfo archiveData = ArchiveInfo.fromJson(jsonObject);
            if (callback != null) {
                callback.onSuccess(archiveData);
            }
        } else {
            onError(code, message);
        }
    }
}
