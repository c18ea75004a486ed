package sdk.paid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpManager;
import app.core.SdkCore;

public class NoticeFetcher implements ServerResponseHandler {

    /**
     * Built once at class load from the configured base URL. A later config change does not update
     * it.
     */
    public static final String apiUrl = HttpManager.getInstance().getConfig().getServer().baseUrl + "kuaibao/android/devsdk.php";
    public static final String noticeUrl = HttpManager.getInstance().getConfig().getServer().baseUrl + "cdn/android/game-fcm-1546.htm";

    /**
     * 解析返回的 JSON，保存其中的 content 与 tips
     */
    public void handle(String result) {
        // Empty input leaves the saved content and tips untouched, as does a reply with no result
        // object: the JSONException is swallowed.
        if (!TextUtils.isEmpty(result)) {
            JSONObject res = null;
            try {
                res = new JSONObject(result).getJSONObject("result");
                SdkCore.getInstance().setNoticeContent(res.optString("content"));
                SdkCore.getInstance().setNoticeTips(res.optString("tips"));
            } catch (JSONException ignored) { }
        }
    }
}
