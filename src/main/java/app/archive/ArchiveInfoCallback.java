/*
 * Turns the server's reply about an archive's current md5 into an ArchiveInfo. It uses the index
 * and title given at construction plus the md5file value from the reply.
 */
package app.archive;

import app.core.callback.ResponseCallback;
import app.core.http.callback.StringCallback;

import org.json.JSONObject;

/**
 * 归档回调处理器
 */
public class ArchiveInfoCallback implements StringCallback {
    public final int index;

    public final String title;

    public final ResponseCallback callback;

    public ArchiveInfoCallback(ArchiveServiceImpl upstream, int index, String title,
        ResponseCallback callback) {
        this.index = index;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String errorMessage) {
        if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }

    @Override
    public void onSuccess(String result) throws Exception {
        JSONObject data = new JSONObject(result);
        int code = data.getInt("code");
        String message = data.getString("msg");

        if (code == 1000) {
            // On code 1000 the data object and its md5file must exist. Otherwise getJSONObject or
            // getString throws out of onSuccess instead of reaching onError.
            String md5 = data.getJSONObject("data").getString("md5file");

            ArchiveInfo archiveInfo = new ArchiveInfo(index, title, md5);
            if (callback != null) {
                callback.onSuccess(archiveInfo);
            }
        } else {
            // Any other code goes to the wrapped callback with the server's msg.
            onError(code, message);
        }
    }
}
