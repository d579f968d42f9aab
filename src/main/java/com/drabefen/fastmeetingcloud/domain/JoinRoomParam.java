package com.drabefen.fastmeetingcloud.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 入会参数：由入会界面放进 Intent（"join_param"）交给 LoadingActivity，
 * 包括入会方式、是否保存入会记录、入会时是否打开麦克风和摄像头。
 */
public class JoinRoomParam implements Parcelable {

    public int joinType;
    public boolean saveFlag;
    public boolean audioEnable;
    public boolean videoEnable;

    public static final Parcelable.Creator<JoinRoomParam> CREATOR = new Parcelable.Creator<JoinRoomParam>() {

        @Override
        public JoinRoomParam createFromParcel(Parcel source) {
            return new JoinRoomParam(source);
        }

        @Override
        public JoinRoomParam[] newArray(int size) {
            return new JoinRoomParam[size];
        }
    };

    public JoinRoomParam() {
    }

    public JoinRoomParam(Parcel in) {
        joinType = in.readInt();
        saveFlag = in.readByte() != 0;
        audioEnable = in.readByte() != 0;
        videoEnable = in.readByte() != 0;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public boolean isSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(joinType);
        dest.writeByte((byte) (saveFlag ? 1 : 0));
        dest.writeByte((byte) (audioEnable ? 1 : 0));
        dest.writeByte((byte) (videoEnable ? 1 : 0));
    }
}
