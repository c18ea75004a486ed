/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), only the members the pay module calls.
 * Billing is not rebuilt: every payment answers unpaid, resultStatus 6001 (the player cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers with the keys resultStatus, result and memo; never null. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores both arguments; the real call runs Alipay's payment flow.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
