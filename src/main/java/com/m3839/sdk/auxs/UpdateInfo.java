/*
 * Describes the update prompt returned with the forced configuration: whether a dialog appears,
 * its text, and where its right button leads. state decides the path: 0 or less skips the dialog,
 * 2 makes the right button open the network settings, and any other positive value resumes the
 * environment check.
 */
package com.m3839.sdk.auxs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新数据实体类
 */
public class UpdateInfo implements Parcelable {

    public String gameId;        // 游戏id
    public int state;           // 弹框状态(大于0时弹出)
    public int status;
    public String btnLeftDesc;   // 左按钮标题
    public String btnRightDesc;  // 右按钮标题
    public String btnRightKbLink;  // 右按钮快爆跳转链接
    public String btnRightLink;   // 右按钮跳转链接
    public String popContent;    // 弹框描述内容

    public UpdateInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, which follows the field declarations; adding a
     * field means changing both methods.
     */
    public UpdateInfo(Parcel in) {
        gameId = in.readString();
        state = in.readInt();
        status = in.readInt();
        btnLeftDesc = in.readString();
        btnRightDesc = in.readString();
        btnRightKbLink = in.readString();
        btnRightLink = in.readString();
        popContent = in.readString();
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel in) {
            return new UpdateInfo(in);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The label reads UpdateBean, not the class name, so log searches must use that label.
        return "UpdateBean{" +
                "gameId='" + gameId + '\'' +
                ", state=" + state +
                ", status=" + status +
                ", btnLeftDesc='" + btnLeftDesc + '\'' +
                ", btnRightDesc='" + btnRightDesc + '\'' +
                ", btnRightKbLink='" + btnRightKbLink + '\'' +
                ", btnRightLink='" + btnRightLink + '\'' +
                ", popContent='" + popContent + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeInt(state);
        dest.writeInt(status);
        dest.writeString(btnLeftDesc);
        dest.writeString(btnRightDesc);
        dest.writeString(btnRightKbLink);
        dest.writeString(btnRightLink);
        dest.writeString(popContent);
    }
}
