/*
 * Runs a paid-game check screen in a fixed order: network available, client app installed at a
 * supported version, login in the client app, then purchase verification through the presenter.
 * onCreate wires the panel buttons, requests a notice, registers ConnectionReceiver and calls
 * startCheck. Each step sets a status row on the CheckPanel (1 when the step passes, 2 when it
 * fails) and moves checkState forward. Login results return under request 1001, where the
 * credentials are stored and passed to submitVerification. Leaving through a button, a key or a
 * system-dialog broadcast reports a code to HykbState.listener.
 */
package com.m3839.sdk.paid.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.core.HttpManager;
import app.core.TextCodec;

import com.m3839.sdk.common.util.DeviceUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.UserInfoStore;

import sdk.paid.CheckPanel;
import sdk.paid.CheckPresenter;
import sdk.paid.CheckView;
import sdk.paid.FallbackResponseCallback;
import sdk.paid.HykbState;
import sdk.paid.NoticeFetcher;
import sdk.paid.PaidChecker;
import sdk.paid.PaidResources;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * 检测主页面
 */
public class HykbCheckActivity extends Activity implements View.OnClickListener, CheckView {

	/**
	 * checkState values; each marks the last step that startCheck or submitVerification reached.
	 */
	public static final int STATE_IDLE = 0;
	private static final int STATE_NET_CHECK = 1;
	private static final int STATE_LOGIN = 2;
	private static final int STATE_PAY_CHECK = 3;

	public ConnectionReceiver connectionReceiver;
	public PaidChecker payController;
	/**
	 * Written by startCheck and submitVerification and read by ConnectionReceiver; it starts at
	 * IDLE, so a connectivity change before any check would run startCheck.
	 */
	public int checkState = STATE_IDLE;
	public CheckPanel checkView;

	/**
	 * Login extras from request 1001, kept so ConnectionReceiver can resubmit the same credentials
	 * after the network returns.
	 */
	public String nickName;
	public String sdkId;
	public String sdkToken;
	public String sdkType;
	public String timeStamp;

	/**
	 * Pins fontScale to 1 so the system font-size setting does not resize text. On API 17 and up
	 * it switches to resources from a configuration context; older versions update the existing
	 * resources in place. When fontScale is already 1, the super resources are returned unchanged.
	 */
	@Override
	public Resources getResources() {//防止系统字体影响
		Resources resources = super.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		if (configuration.fontScale != 1f){
			configuration.fontScale =1f;
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
				Context configurationContext =createConfigurationContext(configuration);
				resources=configurationContext.getResources();
				// scaledDensity drives sp-to-pixel conversion; with fontScale forced to 1 it
				// equals density, so density 3.0 gives scaledDensity 3.0.
				displayMetrics.scaledDensity=displayMetrics.density*configuration.fontScale;
			} else {
				resources.updateConfiguration(configuration,displayMetrics);
			}
		}
		return resources;
	}

	/**
	 * 自动检测网络,客户端是否安装,版本是否符合
	 */
	public final void startCheck() {
		// Reset first, so with no network the state stays IDLE and the next connectivity broadcast
		// runs this method again.
		checkState = STATE_IDLE;

		if (NetworkUtil.isNetworkAvailable(this)) {
			checkView.setNetworkStatus(1);

			// Set before the app checks; if the client app is missing or too old the state stays
			// NET_CHECK, and later connectivity changes do not restart the check.
			checkState = STATE_NET_CHECK;
			// An empty version string is treated as the client app not being installed.
			if (!TextUtils.isEmpty(DeviceUtil.getAppVersion(this))) {
				if (DeviceUtil.isVersionSupported(this)) {
					checkView.setAppStatus(1);

					checkState = STATE_LOGIN;
					// Passes false for need_auto_intent_login, while the login button passes true.
					launchLoginActivity(false);
				} else {
					checkView.setAppStatus(2);
					checkView.setBottomTip("当前快爆版本过低，请安装最新版");
				}
			} else checkView.setAppStatus(2);

		} else checkView.setNetworkStatus(2);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String msg;
		switch (requestCode) {
			// Login result: resultCode 100 carries credentials and 2002 carries a failure message.
			case 1001:
				if (resultCode == 100 && data != null) {
					sdkId = data.getStringExtra("user_info_sdk_id");
					sdkToken = data.getStringExtra("user_info_sdk_token");
					sdkType = data.getStringExtra("user_info_sdk_type");
					timeStamp = data.getStringExtra("time_stamp");
					nickName =  data.getStringExtra("user_info_sdk_nick");

					// The nickname is optional; if any of the other four is missing, login is
					// marked failed and nothing is stored or verified.
					if (TextUtils.isEmpty(sdkId) || TextUtils.isEmpty(sdkType) ||
							TextUtils.isEmpty(sdkToken) || TextUtils.isEmpty(timeStamp)) {
						checkView.setLoginStatus(2);
						return;
					}

					//存储登录信息
					UserInfoStore.clearUserInfo(getApplicationContext());
					UserInfoStore.clearSdkInfo(getApplicationContext());

					UserInfoStore.saveNickName(getApplicationContext(),nickName);

					// Credentials are joined in the order id|type|token and encrypted before
					// saving; for example id "42", type "a" and token "t" give "42|a|t". timeStamp
					// is not part of it.
					String sdk = sdkId + '|' + sdkType + '|' + sdkToken;
					UserInfoStore.saveSdkToken(getApplicationContext(), TextCodec.encrypt(sdk));
					Log.i("checkuser","nick = "+nickName);

					checkView.setLoginStatus(1);
					submitVerification(sdkId, sdkType, sdkToken, timeStamp);
				} else if (resultCode == 2002) {
					msg = data.getStringExtra("user_info_sdk_failmsg");
					checkView.setLoginStatus(2);
					checkView.setBottomTip(msg);
				}
				break;
			// Purchase detail page result; only 2002 is handled, marking the purchase row failed
			// and showing the returned message.
			case 1002:
				if (resultCode == 2002) {
					msg = data.getStringExtra("user_info_sdk_failmsg");
					checkView.setPurchaseStatus(2);
					checkView.setBottomTip(msg);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// Opening the download page ends the check: 20002 is reported and the screen finishes.
		if (v.getId() == PaidResources.Ids.btn_check_download) {
			DeviceUtil.openDownloadPage(this);
			HykbState.listener.onResult(20002, "not install hykb app");
			finish();
		} else if (v.getId() == PaidResources.Ids.btn_check_login) {
			launchLoginActivity(true);//调用客户端登录页面
		} else if (v.getId() == PaidResources.Ids.btn_check_purchase) {
			// The detail page opens only on a supported version, but the screen finishes and
			// reports 20003 either way.
			if (DeviceUtil.isVersionSupported(this)) {
				//调用客户端的详情页,直接进入该付费游戏的详情页面
				final Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.splash.SplashActivity"));
				intent.putExtra("packagename_paysdk", getApplication().getPackageName());
				intent.putExtra("gamedetail_sdk_quest", "gamedetail_from_paysdk");
				startActivityForResult(intent, 1002);
			}
			finish();
			HykbState.listener.onResult(20003, "not purchase this game");
		}
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(HykbState.orientation);

		setContentView(PaidResources.Layouts.paid_activity_check);

		// The panel must exist before startCheck, because every check step writes to it.
		checkView = new CheckPanel(this);
		checkView.downloadButton.setOnClickListener(this);
		checkView.loginButton.setOnClickListener(this);
		checkView.purchaseButton.setOnClickListener(this);

		// The presenter serves as payController, which submitVerification casts back, and also
		// supplies the NoticeFetcher for the notice request.
		CheckPresenter presenter = new CheckPresenter(this);
		payController = presenter;

		NoticeFetcher noticeFetcher = (NoticeFetcher) presenter.server;
		// The notice GET runs apart from the check sequence, and its response goes through
		// FallbackResponseCallback.
		HttpManager.getInstance().getJsonRequest().get(NoticeFetcher.noticeUrl, null, new FallbackResponseCallback(noticeFetcher));

		// Registered before startCheck and unregistered in onDestroy, which ties the receiver to
		// this activity's lifetime.
		final IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		connectionReceiver = new ConnectionReceiver();
		registerReceiver(connectionReceiver, filter);

		startCheck();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectionReceiver);
	}

	/**
	 * Menu, home and back all end the check the same way: finish, close the activity from
	 * HykbState.getActivityRef(), report 20001 and consume the key. Other keys return false
	 * without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_BACK: {
				finish();
				DeviceUtil.closeActivity(HykbState.getActivityRef());
				HykbState.listener.onResult(20001, "illegal close check");
				return true;
			}
		}
		return false;
	}

	/**
	 * 向服务器提交校验信息
	 *
	 * @param mid       用户id
	 * @param midType   用户类型
	 * @param midToken  用户token
	 */
	public final void submitVerification(final String mid, final String midType, final String midToken, final String timeStamp) {
		// Set before the network test, so if the test fails ConnectionReceiver resubmits the
		// stored credentials once connectivity returns.
		checkState = STATE_PAY_CHECK;

		if (!NetworkUtil.isNetworkAvailable(this)) {
			checkView.setBottomTip("请检测网络");
		} else {
			checkView.setBottomTip("");
			try {
				// The signature is recomputed on each submission and sent with appId, the
				// credentials and timeStamp.
				String sign = DeviceUtil.getSignSha1(this);//获取签名
				((CheckPresenter) payController).startCheck(HykbState.appId, mid, midType, midToken, sign, timeStamp);
			} catch (Exception e) {
				// Crypto and JSON failures show a fixed message asking the user to re-enter; any
				// other exception shows its own message, which can be null.
				if (e instanceof NoSuchAlgorithmException ||
						e instanceof InvalidKeySpecException ||
						e instanceof NoSuchPaddingException ||
						e instanceof InvalidKeyException ||e instanceof JSONException) {
					checkView.setBottomTip("未知异常，请退出重新进入");
				} else {
					checkView.setBottomTip(e.getMessage());
				}
			}
		}
	}

	/**
	 * Does nothing on an unsupported version, so the login button is then inert too. Otherwise it
	 * opens the client's verify activity under request 1001, and the result arrives in
	 * onActivityResult.
	 */
	public final void launchLoginActivity(boolean need) {
		if (!DeviceUtil.isVersionSupported(this)) {
			return;
		}
		final Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.mine.PaySdkVerifyActivity"));
		intent.putExtra("app_id", HykbState.appId);
		LogUtil.log("m3839","appid = " + HykbState.appId);
		intent.putExtra("app_orientation", HykbState.orientation);
		String packageSign = DeviceUtil.getSignSha1(this);
		LogUtil.log("m3839","sha1 = " + packageSign);
		// sign_info is the decoded constant prefix followed by the package SHA-1, encoded again
		// with TextCodec.encode.
		intent.putExtra("sign_info", TextCodec.encode(TextCodec.decode("anJLek1HRkpEMjdt")+packageSign));
		intent.putExtra("user_info_sdk_quest", "login_from_paysdk");
		intent.putExtra("need_auto_intent_login", need);
		startActivityForResult(intent, 1001);
	}

	/**
	 * {@link HykbCheckActivity#startCheck()}开始检测
	 * {@link HykbCheckActivity#submitVerification(String mid, String midType, String midToken, String timeStamp)}提交检测
	 */
	public class ConnectionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On a connectivity change, IDLE reruns the whole check and PAY_CHECK only resubmits
			// the stored login; NET_CHECK and LOGIN are left as they are.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				if (checkState == STATE_IDLE) {
					startCheck();
				} else if (checkState == STATE_PAY_CHECK) {
					submitVerification(sdkId, sdkType, sdkToken, timeStamp);
				}
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
				DeviceUtil.closeActivity(HykbState.getActivityRef());
				finish();
				HykbState.listener.onResult(20001, "illegal close check");
			}
		}
	}

	@Override
	public void onCheckComplete(){

	}
}
