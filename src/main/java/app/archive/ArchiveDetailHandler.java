package app.archive;

import app.archive.bean.ArchiveData;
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
        int code = data.getInt("code");
        String message = data.getString("msg");

        if (code == 1000) {
            data = data.optJSONObject("data");
            String secret = data.optString("secret");
            String content = data.optString("content");
            // 用公钥解出密钥后解密归档信息
            secret = TextCodec.decrypt(TextCodec.rsaDecrypt(secret,
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1IGCnhyybcCpqXf2abj7\nMQ7Rckm+rhNI6fvQjVQWXQhN7phIlo3K8oAtpGHORmuZNThyCa///HbRY9peYlbF\nttWHxp9TXERJi9MGGcBqjHt/mjanRYMNwA/MCh7uT2vco7hQJkmX7iGDbsuGqzDQ\nJk0KVUtPIl8GP5BPiPEAfxrxLQWkM9c+pPvc2NSxZx0FkuEI2WrdoZz1gYEoFhVc\nKX/gZ/8067N+0XBoCscYWnN9lsIISFOcBdQ9gRXOIv21WKk5gQCY9J6s2K7Sb78u\nN6utCC13Ly6TjOuHbuEg/ioiiHB9xviQ8B25UdvHluZqBjideA3hjWtpClYh/zDM\nlwIDAQAB"),
                    "YOUR_ARCHIVE_DES_KEY", content);
            // The decrypted text must be a JSON object, otherwise JSONException reaches the
            // caller.
            JSONObject jsonObject = new JSONObject(secret);
            ArchiveData archiveData = ArchiveData.fromJson(jsonObject);
            if (callback != null) {
                callback.onSuccess(archiveData);
            }
        } else {
            onError(code, message);
        }
    }
}
