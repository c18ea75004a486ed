/*
 * Sends the paid-game check request and turns its decoded reply into screen updates and listener
 * calls. startCheck joins the user fields with '|', encodes them with TextCodec and
 * HykbState.publicKey, posts them with fixed routing parameters, and lets PaidModelCallback decode
 * the reply into a PaidResult for the inner callback. That callback casts the view to
 * HykbCheckActivity, so the presenter must be built with that activity, and it needs
 * HykbState.listener and publicKey set beforehand, as HykbPaid.start does.
 */
package sdk.paid;

import android.text.TextUtils;

import com.m3839.sdk.anti.AntiController;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

import org.json.JSONObject;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.TextCodec;
import app.core.callback.ResponseCallback;
import sdk.verify.VerifyManager;

public class CheckPresenter implements PaidChecker {
    public CheckView view;
    public ServerResponseHandler server;

    public CheckPresenter(CheckView view) {
        this.view = view;
        this.server = new NoticeFetcher();
    }

    public void startCheck(String appId, String sdkId, String oauthType, String oauthToken, String ext, String realName) throws Exception {
        ServerResponseHandler server = this.server;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                PaidResult paidResult = (PaidResult) result;
                HykbCheckActivity activity = (HykbCheckActivity) view;
                // A "100" reply whose account differs from sdkId, or an empty sdkId, skips this
                // block and falls through to the unpurchased state below.
                if ("100".equals(paidResult.code)) {
                    // 校验通过且返回账号与当前账号一致
                    if (!TextUtils.isEmpty(activity.sdkId) && activity.sdkId.equals(paidResult.account)) {
                        activity.checkView.setPurchaseStatus(1);
                        String token = paidResult.token;
                        HykbState.listener.onComplete();
                        activity.finish();
                        SdkCore.getInstance().setToken(token);
                        AntiController.getInstance().resetAnti();
                        AntiController.getInstance().startAnti(HykbState.getActivityRef(), null);
                        // flag is the seventh '|' segment of the decoded reply; "0" opens the
                        // verify view over the launching Activity, and closing it stops
                        // AntiController again.
                        if ("0".equals(paidResult.flag)) {
                            SharedInstance instance = SharedInstance.SharedInstanceHolder.INSTANCE;
                            VerifyManager.getInstance().show(HykbState.getActivityRef(), new AntiCheckCallback(instance));
                        }
                        return;
                    }
                } else {
                    String code = paidResult.code;
                    // For any code but 103: 1001 and 2002 go to the listener as errors, 5001
                    // resets the purchase row and shows the re-login tip, and every other code,
                    // including an empty one, returns with the screen unchanged.
                    if (!"103".equals(code)) {
                        if ("1001".equals(code)) {
                            HykbState.listener.onError(Integer.parseInt("1001"), "时间戳过期");
                        } else if ("2002".equals(code)) {
                            HykbState.listener.onError(Integer.parseInt("2002"), "签名错误");
                        } else if ("5001".equals(code)) {
                            activity.checkView.setPurchaseStatus(0);
                            activity.checkView.setBottomTip("登录过期，请到快爆重新登录");
                        }
                        return;
                    }
                }
                // 账号不一致或返回 103：未购买
                activity.checkView.setPurchaseStatus(2);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures reach the listener with their code and message as given.
                HykbState.listener.onError(code, msg);
            }
        };
        NoticeFetcher fetcher = (NoticeFetcher) server;
        // The fields are joined in this fixed order with no escaping, so a value that contains '|'
        // adds a separator.
        String content = TextCodec.encode(sdkId + "|" + oauthType + "|" + oauthToken + "|" + ext + "|" + realName, HykbState.publicKey);
        // JSONObject.put can throw JSONException, which leaves through startCheck's throws clause
        // before any request is sent.
        JSONObject params = new JSONObject();
        params.put("c", "authgame");
        params.put("a", "check");
        params.put("v", "1546");
        params.put("app_id", appId);
        params.put("content", content);
        HttpManager.getInstance().getClient().post(NoticeFetcher.apiUrl, params, new PaidModelCallback(fetcher, callback));
    }
}
