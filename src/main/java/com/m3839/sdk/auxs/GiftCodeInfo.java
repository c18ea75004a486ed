/*
 * Holds the switch and dialog settings for the activation-code or gift-code feature. fromJson
 * fills it from JSON, and it moves between components as a Parcelable. SdkManager uses
 * hasNoContent and state to decide whether the feature is on.
 */
package com.m3839.sdk.auxs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 激活码/礼包码配置数据实体类
 */
public class GiftCodeInfo implements Parcelable {

    public String gameId;            // 游戏id
    public int state;                // 功能状态(1-开启)
    public String giftCodeLink;      // 获取链接
    public String btnKbLink;         // 按钮快爆跳转链接
    public String btnDesc;           // 按钮描述
    public int btnStatus;            // 按钮状态
    public String popContent;        // 弹窗描述内容

    public GiftCodeInfo() {

    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, with btnStatus before
     * btnKbLink, so both methods must change together.
     */
    public GiftCodeInfo(Parcel in) {
        gameId = in.readString();
        state = in.readInt();
        giftCodeLink = in.readString();
        btnStatus = in.readInt();
        btnKbLink = in.readString();
        popContent = in.readString();
        btnDesc = in.readString();
    }

    public static final Creator<GiftCodeInfo> CREATOR = new Creator<GiftCodeInfo>() {
        @Override
        public GiftCodeInfo createFromParcel(Parcel in) {
            return new GiftCodeInfo(in);
        }

        @Override
        public GiftCodeInfo[] newArray(int size) {
            return new GiftCodeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeInt(state);
        dest.writeString(giftCodeLink);
        dest.writeInt(btnStatus);
        dest.writeString(btnKbLink);
        dest.writeString(popContent);
        dest.writeString(btnDesc);
    }

    /**
     * A null object leaves every field unchanged; missing keys become empty strings or 0 through
     * optString and optInt.
     */
    public void fromJson(JSONObject json) {
        if (json != null) {
            gameId = json.optString("gameId");
            state = json.optInt("state");
            giftCodeLink = json.optString("giftCodeLink");
            btnKbLink = json.optString("btnKbLink");
            btnDesc = json.optString("btnDesc");
            btnStatus = json.optInt("btnStatus");
            popContent = json.optString("popContent");
        }
    }

    /**
     * True only when all four text fields are empty. gameId, state and btnStatus are ignored, so
     * an empty popContent with btnDesc set gives false.
     */
    public boolean hasNoContent() {
        return TextUtils.isEmpty(popContent) && TextUtils.isEmpty(btnDesc) &&
                TextUtils.isEmpty(giftCodeLink) && TextUtils.isEmpty(btnKbLink);
    }
}
