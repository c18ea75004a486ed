/*
 * Adapts the uploader's ResultCallback to a ResponseCallback by parsing the upload reply. When the
 * wrapped callback is set, each reply ends in one call to its onSuccess or onError.
 * ArchiveUploadCallback depends on that call to release its write lock.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.upload.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件之后，上传响应数据的解析回调
 */
public class SaveResultCallback implements ResultCallback {
    public final ResponseCallback callback;

    public SaveResultCallback(ArchiveServiceImpl upstream, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }

    /**
     * Code 1000 reports true, and other codes go to onError with msg, as does a body that is not
     * JSON.
     */
    @Override
    public void onSuccess(Object result) {
        // The result must be a String. A reply missing code or msg also lands in the catch and is
        // reported with code -1 and the parser's message.
        String data = (String) result;
        int code;
        String message;

        // 解析响应
        try {
            JSONObject jsonData = new JSONObject(data);
            code = jsonData.getInt("code");
            message = jsonData.getString("msg");

            if (code == 1000) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                onError(code, message);
            }
        } catch (JSONException e) {
            onError(-1, e.getMessage());
        }
    }
}
