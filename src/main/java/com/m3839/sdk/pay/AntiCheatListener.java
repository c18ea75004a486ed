package com.m3839.sdk.pay;

import com.m3839.sdk.anti.callback.ResultListener;
import com.m3839.sdk.pay.dialog.PayLimitDialog;

/**
 * 功能描述：防沉迷结果监听实现类
 * <p>
 */
public class AntiCheatListener implements ResultListener {

    public AntiCheatListener(PayLimitDialog.PayLimitListener listener) {
    }

    @Override
    public void onResult(int code, String message) {
    }
}
