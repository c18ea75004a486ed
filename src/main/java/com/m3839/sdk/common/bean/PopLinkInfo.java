/*
 * Parcelable value object for a pop-up link, holding name, text and url. The fields are private
 * and have no setters, so they are fixed at construction. Parcel writes and reads both follow the
 * order name, text, url.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 链接信息
 */
public class PopLinkInfo implements Parcelable {

    //链接标识
    private String name;
    //链接文字
    private String text;
    //链接url
    private String url;

    public PopLinkInfo(String name, String text, String url) {
        this.name = name;
        this.text = text;
        this.url = url;
    }

    /**
     * The read order must match writeToParcel exactly, or the fields will shift into the wrong
     * slots.
     */
    public PopLinkInfo(Parcel in) {
        name = in.readString();
        text = in.readString();
        url = in.readString();
    }

    /**
     * Android needs this static CREATOR to unparcel PopLinkInfo instances and arrays.
     */
    public static final Creator<PopLinkInfo> CREATOR = new Creator<PopLinkInfo>() {
        @Override
        public PopLinkInfo createFromParcel(Parcel in) {
            return new PopLinkInfo(in);
        }

        @Override
        public PopLinkInfo[] newArray(int size) {
            return new PopLinkInfo[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(url);
    }

    public String getName() {
        return name;
    }

}
