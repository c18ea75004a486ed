/*
 * Decodes the check reply with TextCodec and HykbState.publicKey, parses it into a PaidResult and
 * hands that to the ResponseCallback; HTTP failures are forwarded unchanged.
 */
package sdk.paid;

import android.text.TextUtils;

import com.m3839.sdk.common.util.LogUtil;

import app.core.SdkCore;
import app.core.TextCodec;
import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

public class PaidModelCallback extends BaseJsonCallback {

    public final ResponseCallback callback;

    public PaidModelCallback(NoticeFetcher model, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onFailure(code, message);
    }

    @Override
    public void onResponse(String result) throws Exception {
        ResponseCallback resultCallback = callback;
        String s = TextCodec.decode(result, HykbState.publicKey);
        LogUtil.d("PaidModel", "result length -->" + (s == null ? 0 : s.length()));

        PaidResult paidResult;
        // A null or empty decode gives a PaidResult with code "", which CheckPresenter matches to
        // no branch and so leaves the screen unchanged.
        if (TextUtils.isEmpty(s)) {
            paidResult = new PaidResult("");
        } else if (s.contains("|")) {
            // 解密结果以 | 分隔，第6段为整数标记
            String[] split = s.split("\\|");

            // Example: "100|acc|e|t|tok|1|0" splits into 7 parts; part 5 ("1") becomes SdkCore's
            // check flag and parts 0, 1, 4 and 6 fill code, account, token and flag. With fewer
            // parts only the code is kept, and String.split drops trailing empty parts, so
            // "100|a|b|c|d|1|" yields 6. A non-integer part 5 throws NumberFormatException out of
            // onResponse.
            if (split.length >= 7) {
                SdkCore.getInstance().setCheckFlag(Integer.parseInt(split[5]));
                paidResult = new PaidResult(split[0], split[1], split[2], split[3], split[4], split[6]);
            }
            else {
                paidResult = new PaidResult(split[0]);
            }
        } else {
            paidResult = new PaidResult(s);
        }
        resultCallback.onSuccess(paidResult);
    }
}
