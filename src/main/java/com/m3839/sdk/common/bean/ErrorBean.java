/*
 * Factory for common error results, each one a new ErrorBean that pairs a fixed numeric code with
 * a message. Most messages are looked up at call time from the SDK context's string resources, so
 * SdkCore must already have a context, and the text follows the current locale. The codes 100 and
 * 2001 to 2004 carry an empty message. ErrorBean extends the raw ResultBean, so its data stays
 * null. Because every call builds a new object, a caller may change its public fields without
 * affecting other callers.
 */
package com.m3839.sdk.common.bean;

import app.core.R;
import app.core.SdkCore;

/**
 * 异常实体类
 *
 * 通用错误码
 */
public class ErrorBean extends ResultBean {

    public static ErrorBean paramError() {
        // Each call reads the resource again, so a locale change is picked up on the next call.
        return new ErrorBean(-1000, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_param_error));
    }

    public static ErrorBean notLogin() {
        return new ErrorBean(-3, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_not_login));
    }

    public static ErrorBean notInit() {
        return new ErrorBean(-2, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_not_init));
    }

    public static ErrorBean exit() {
        return new ErrorBean(1102, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_exit));
    }

    public static ErrorBean networkBad() {
        return new ErrorBean(1009, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_network_bad));
    }

    /**
     * Code 100 is produced with an empty message and no resource lookup.
     */
    public static ErrorBean success() {
        return new ErrorBean(100, "");
    }

    public static ErrorBean loginReset() {
        return new ErrorBean(2006, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_login_reset));
    }

    /**
     * Codes 2001 to 2004 have no message of their own; callers that need text must supply it.
     */
    public static ErrorBean result2001() {
        return new ErrorBean(2001, "");
    }

    public static ErrorBean result2002() {
        return new ErrorBean(2002, "");
    }

    public static ErrorBean result2004() {
        return new ErrorBean(2004, "");
    }

    public static ErrorBean result2003() {
        return new ErrorBean(2003, "");
    }

    public static ErrorBean loginExitGame2005() {
        return new ErrorBean(2005, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_login_exit_game));
    }

    /**
     * Codes 2005 and 2008 differ, but both use the same hykb_common_login_exit_game string.
     */
    public static ErrorBean loginExitGame2008() {
        return new ErrorBean(2008, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_login_exit_game));
    }

    public static ErrorBean payDialogClose() {
        return new ErrorBean(3001, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_dialog_close));
    }

    public static ErrorBean payLimitDialogClose() {
        return new ErrorBean(3002, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_limit_dialog_close));
    }

    /**
     * Codes -4 to -9 come in pairs per field: -4 and -5 for goods, -6 and -7 for money, -8 and -9
     * for order id. The second code of each pair uses the matching "long" message.
     */
    public static ErrorBean payGood() {
        return new ErrorBean(-4, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_good));
    }

    public static ErrorBean payGoodTooLong() {
        return new ErrorBean(-5, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_good_long));
    }

    public static ErrorBean payMoney() {
        return new ErrorBean(-6, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_money));
    }

    public static ErrorBean payMoneyTooLong() {
        return new ErrorBean(-7, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_money_long));
    }

    public static ErrorBean payOrderId() {
        return new ErrorBean(-8, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_order_id));
    }

    public static ErrorBean payOrderIdTooLong() {
        return new ErrorBean(-9, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_order_id_long));
    }

    public static ErrorBean activityNull() {
        return new ErrorBean(-1, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_activity_null));
    }

    public static ErrorBean payRetryDialogClose() {
        return new ErrorBean(3004, SdkCore.getInstance().getContext().getResources().getString(R.string.hykb_common_pay_retry_dialog_close));
    }


    /**
     * Sets the code and message fields inherited from ResultBean and leaves data null.
     */
    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
