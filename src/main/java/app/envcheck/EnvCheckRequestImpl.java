/*
 * Fetches the check configuration from the game/forceSdk/getCheckConfig endpoint and turns the
 * JSON reply into a CheckConfigResponse. requestCheckConfig builds signed parameters and headers,
 * then hands them with an HttpCallback to the shared HttpClient. That callback parses the body and
 * reports either onSuccess with the filled config or onFailure with a code and message.
 */
package app.envcheck;

import android.text.TextUtils;

import app.core.HttpManager;
import app.core.R;
import app.core.SdkCore;
import app.core.http.callback.HttpCallback;
import app.core.http.client.HttpClient;
import app.core.mvp.BaseTokenModel;
import app.core.callback.ResponseCallback;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.SignUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class EnvCheckRequestImpl extends BaseTokenModel<EnvCheckController> implements EnvCheckRequest {

    public EnvCheckRequestImpl(EnvCheckController controller) {
        super(controller);
    }

    @Override
    public void requestCheckConfig(final ResponseCallback<CheckConfigResponse> callback) {
        HttpCallback responseHandler = new HttpCallback() {
            @Override
            public void onResponseSuccess(String jsonString) {
                LogUtil.debug(tag, "check onResponseSuccess response:" + jsonString);

                // A null or empty body is reported as -1 with the localized server-exception
                // string, without any attempt to parse it.
                if (TextUtils.isEmpty(jsonString)) {
                    if (null != callback) {
                        callback.onFailure(-1,
                                SdkCore.getInstance().getContext()
                                        .getString(R.string.hykb_common_server_exception));
                    }
                    return;
                }

                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    CheckConfigResponse entity = new CheckConfigResponse();
                    entity.setCode(jsonObj.optInt("code"));
                    entity.setMessage(jsonObj.optString("msg"));
                    LogUtil.debug(tag,
                            "code:" + entity.getCode() + ":" + entity.getMessage());
                    CheckConfig checkConfig = new CheckConfig();
                    entity.setData(checkConfig);

                    JSONObject jsonData = jsonObj.optJSONObject("data");
                    // Only code 1000 fills the config and calls onSuccess; any other code is reported
                    // as a failure with the server's code and message. If data is missing, the
                    // first read throws and is reported as -1 with the exception message.
                    if (entity.getCode() == 1000) {
                        // Absent checkApp or illegalApp arrays become empty lists through
                        // parseAppList, and missing tips or website become empty strings, so the
                        // presenter's checks pass for those lists.
                        checkConfig.checkApps =
                                checkConfig.parseAppList(jsonData.optJSONArray("checkApp"));
                        checkConfig.checkTip = jsonData.optString("checkTip");

                        checkConfig.website = jsonData.optString("website");

                        checkConfig.illegalApps =
                                checkConfig.parseAppList(jsonData.optJSONArray("illegalApp"));
                        checkConfig.illegalAppTip = jsonData.optString("illegalAppTip");
                        if (null != callback) {
                            callback.onSuccess(entity);
                        }
                    } else if (null != callback) {
                        callback.onFailure(entity.getCode(), entity.getMessage());
                    }
                } catch (Exception e) {
                    // Invalid JSON thrown by the JSONObject constructor also lands here and is
                    // reported as -1 with the exception text.
                    if (null != callback) {
                        callback.onFailure(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onResponseError(int code, String msg) {
                LogUtil.debug(tag,
                        "check onResponseError code:" + code + ",msg:" + msg);
                // Transport-level errors pass through unchanged with the client's code and
                // message.
                if (null != callback) {
                    callback.onFailure(code, msg);
                }
            }
        };

        // The sign covers gameId, a fixed 0, the endpoint path, the millisecond timestamp and a
        // key. The same timestamp variable feeds both the sign and the time parameter.
        String gameId = SdkCore.getInstance().getGameId();
        long timestamp = System.currentTimeMillis();
        String sign = SignUtil.sign(gameId, "0", "game/forceSdk/getCheckConfig",
                String.valueOf(timestamp), "YOUR_SIGN_KEY");
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("time", timestamp);
        params.put("sign", sign);

        HttpClient connection = HttpManager.getInstance().getHttpClient();
        // The endpoint path has no leading slash, so the configured baseUrl must end with one for
        // the joined URL to form a valid path.
        String url = HttpManager.getInstance().getConfig().getServer().baseUrl +
                "game/forceSdk/getCheckConfig";
        //请求头
        HashMap<String, String> header = new HashMap<>();

        // Headers start with the app's package name and a fixed sdkVersion, then the same map is
        // passed to HttpManager.fillHeaders before the request is sent.
        header.put("packageName",
                SdkCore.getInstance().getContext().getPackageName());
        header.put("sdkVersion", "1.0.4.0");
        HttpManager.getInstance().fillHeaders(header);

        connection.request(url, params, header, responseHandler);
    }
}
