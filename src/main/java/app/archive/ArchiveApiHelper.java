/*
 * Builds the parts that archive requests share: random strings, an encrypted JSON form of a
 * parameter map, and the common map. ArchiveWriteCallback sends that map as upload headers, and
 * ArchiveListLoader passes it with the list request. commonParams reads the context and game id
 * from SdkCore, and the host from HttpManager, on each call, so both must be set up before a
 * request is built.
 */
package app.archive;

import android.content.Context;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.TextCodec;
import app.core.host.NetHost;

import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserInfoStore;
import com.m3839.sdk.common.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求辅助
 */
public class ArchiveApiHelper {
    private static final String TAG = "ArchivesApiHelper";

    /**
     * 随机生成字符串
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character picks one of three kinds with equal odds: upper-case letter,
            // lower-case letter or digit. A length of zero or less gives an empty string.
            int number = random.nextInt(3);
            long result = 0;
            switch (number) {
                case 0:
                    //  Math.random()生成随机0-1的小数
                    //  round()四舍五入
                    result = Math.round(Math.random() * 25 + 65);
                    // Math.round maps the range [65, 90) onto 65..90, which is 'A'..'Z'. 'A' and
                    // 'Z' get half the odds of the other letters, and case 1 does the same from 97
                    // for 'a'..'z'.
                    sb.append(String.valueOf((char) result)); //大写
                    break;
                case 1:
                    result = Math.round(Math.random() * 25 + 97);
                    sb.append(String.valueOf((char) result)); //小写
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + number);
            }
        }
        return sb.toString();
    }

    /**
     * 加密请求参数
     */
    public static String encryptParams(String key, Map<String, Object> params) {
        try {
            JSONObject content = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                content.put(entry.getKey(), entry.getValue());
            }
            // The JSON text is encrypted with the caller's key together with the fixed second key
            // string.
            return TextCodec.encrypt(key, "YOUR_ARCHIVE_DES_KEY", content.toString());
        } catch (JSONException e) {
            LogUtil.log(TAG, e.getMessage());
        }
        // A JSONException is only logged, so callers get an empty string instead of an exception.
        return "";
    }

    public static Map commonParams() {
        Map commonParams = new HashMap();
        // PKGSHA
        Context context = SdkCore.getInstance().getContext();
        String sha1 = DeviceUtil.getSha1(context);
        LogUtil.log(TAG, "sha1 = " + sha1);
        String encryptSha1 = TextCodec.sha1Encrypt(sha1 + ":2.0.0.0");
        LogUtil.log(TAG, "encryptSha1 = " + encryptSha1);
        commonParams.put("PKGSHA", encryptSha1);

        // PKGGID
        commonParams.put("PKGGID", SdkCore.getInstance().getGameId());

        // KBU
        String kbu = TextCodec.encode(UserUtil.getUserId());
        LogUtil.log(TAG, "State = " + UserInfoStore.getState(SdkCore.getInstance().getContext()));
        commonParams.put("KBU", kbu);
        LogUtil.log(TAG, "KBU = " + kbu);

        // SDKVERSION
        commonParams.put("SDKVERSION", "2.0.0.0");

        // PKGNAME
        commonParams.put("PKGNAME", context.getPackageName());

        // 签名配置参数
        if (HttpManager.getInstance().getHost() instanceof NetHost) {
            // Only a NetHost adds its signature pair, with first as the header name and second as
            // its value.
            Pair config = HttpManager.getInstance().getHost().getConfig().signPair;
            commonParams.put((String) config.first, (String) config.second);
        }
        return commonParams;
    }
}
