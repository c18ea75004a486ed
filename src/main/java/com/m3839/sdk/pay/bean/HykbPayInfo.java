/*
 * Carries one purchase order (goods name, integer amount, server id, order id and an extra string)
 * and lets Android pass it between components as a Parcel; the CREATOR rebuilds it through the
 * Parcel constructor.
 */
package com.m3839.sdk.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HykbPayInfo implements Parcelable {
    public String goodsName;
    public int money;
    public int serverId;
    public String cpOrderId;
    public String ext;

    @Override
    public String toString() {
        return "HykbPayInfo{" +
                "goodsName='" + goodsName + '\'' +
                ", money=" + money +
                ", server=" + serverId +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    public HykbPayInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (string, int, int, string,
     * string); changing one side without the other shifts every later field.
     */
    public HykbPayInfo(Parcel in) {
        goodsName = in.readString();
        money = in.readInt();
        serverId = in.readInt();
        cpOrderId = in.readString();
        ext = in.readString();
    }

    public static final Creator<HykbPayInfo> CREATOR = new Creator<HykbPayInfo>() {
        @Override
        public HykbPayInfo createFromParcel(Parcel in) {
            return new HykbPayInfo(in);
        }

        @Override
        public HykbPayInfo[] newArray(int size) {
            return new HykbPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeInt(money);
        dest.writeInt(serverId);
        dest.writeString(cpOrderId);
        dest.writeString(ext);
    }
}
