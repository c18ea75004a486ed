/*
 * Outcome of one payment attempt as handed back by the session: code, message, the PayInfo asked
 * for, order id and extra text. It can be sent through a Parcel.
 */
package com.m3839.sdk.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：支付结果数据封装类，包含支付状态和相关信息
 * <p>
 */
public class PayResult implements Parcelable {
    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        @Override
        public PayResult createFromParcel(Parcel in) {
            return new PayResult(in);
        }

        @Override
        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
    public int code;
    public String message;
    public PayInfo payInfo;
    public String orderId;
    public String extra;
    public String tradeNo;

    public PayResult() {

    }

    /**
     * Field order must mirror writeToParcel: int, string, PayInfo parcelable, string, string.
     */
    public PayResult(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // PayInfo's class loader is passed so the nested parcelable's class can be found when it
        // is read back.
        payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        orderId = in.readString();
        extra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeParcelable(payInfo, flags);
        dest.writeString(orderId);
        dest.writeString(extra);
    }
}
