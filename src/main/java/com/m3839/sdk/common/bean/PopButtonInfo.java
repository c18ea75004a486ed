/*
 * Parcelable value object for a pop-up button: name, text, hint and url as strings. It can be
 * built directly or read back from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must use the same field order, which is name, text, url, hint.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按钮详情(介绍)
 */
public class PopButtonInfo implements Parcelable {

    //标识
    public String name;
    //按钮文字
    public String text;
    //提示信息
    public String hint;

    //链接
    public String url;
    /**
     * Short form: url and hint are set to empty strings, not null.
     */
    public PopButtonInfo(String name, String text) {
        this(name, text, "", "");
    }

    public PopButtonInfo(String name, String text, String url, String hint) {
        this.name = name;
        this.text = text;
        this.url = url;
        this.hint = hint;
    }

    /**
     * Reads in the same order writeToParcel writes. Note that this order differs from the field
     * declaration order, which puts hint before url.
     */
    public PopButtonInfo(Parcel in) {
        name = in.readString();
        text = in.readString();
        url = in.readString();
        hint = in.readString();
    }

    /**
     * @see PopButtonInfo#text
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * @see PopButtonInfo#hint
     */
    public String getHint() {
        return hint;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(hint);
    }

    public String getName() {
        return name;
    }

    /**
     * @see PopButtonInfo#url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when reading from a Parcel.
     */
    public static final Creator<PopButtonInfo> CREATOR = new Creator<PopButtonInfo>() {
        @Override
        public PopButtonInfo createFromParcel(Parcel in) {
            return new PopButtonInfo(in);
        }

        @Override
        public PopButtonInfo[] newArray(int size) {
            return new PopButtonInfo[size];
        }
    };
}
