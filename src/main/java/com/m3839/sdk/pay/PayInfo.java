/*
 * Carries the caller's purchase request through the pay flow and across Parcel boundaries: goods
 * name, amount, server, the caller's own order id and extra text. When a callback is given,
 * PayPreCheck rejects a goodsName over 16 characters, money outside 1..50000 and a cpOrderId over
 * 128 characters.
 */
package com.m3839.sdk.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：HykbPayInfo 将用户输入参数封装成实例，方便参数传递和传递过程中数据的统一性。
 * <p>
 */
public class PayInfo implements Parcelable {

    public String goodsName;
    public int money;
    public int server;
    public String cpOrderId;
    public String ext;

    public PayInfo() {
    }

    public PayInfo(String goodsName, int money, int server, String cpOrderId,
                   String ext) {
        this.goodsName = goodsName;
        this.money = money;
        this.server = server;
        this.cpOrderId = cpOrderId;
        this.ext = ext;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: string, int, int, string,
     * string. Changing one side without the other shifts every later field.
     */
    public PayInfo(Parcel in) {
        goodsName = in.readString();
        money = in.readInt();
        server = in.readInt();
        cpOrderId = in.readString();
        ext = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The label is HykbPayInfo rather than the class name; PayManager logs this string when a
        // payment starts.
        return "HykbPayInfo{" +
                "goodsName='" + goodsName + '\'' +
                ", money=" + money +
                ", server=" + server +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeInt(money);
        dest.writeInt(server);
        dest.writeString(cpOrderId);
        dest.writeString(ext);
    }
}
