/*
 * Gathers a meeting room's layout, product type, video count, ID, name, invite code, full-screen
 * mode and document state in one value object. clone copies it field by field, and toString prints
 * only the display-related fields.
 */
package com.drabefen.manager.model;

/**
 * 名  称： 会议室信息
 * 描  述：对会议室各种配置做了一次封装
 */
public class MeetingInfo implements Cloneable {
    /**
     * 界面布局类型
     */
    public MeetingModel.LayoutType layoutType;
    /**
     * 产品类型
     */
    public MeetingModel.ProductType productType;
    /**
     * 视频个数
     */
    public int videoNumber;
    /**
     * 房间id
     */
    public long roomID;
    /**
     * 会议名
     */
    public String roomName;

    /**
     * 邀请码
     */
    public String inviteCode;
    /**
     * 大图像模式
     */
    public MeetingModel.FullType fullType;
    /**
     * 文档
     */
    public MeetingModel.DataActive dataActive;

    @Override
    public Object clone() {
        // Returns null only if the clone fails; since the class implements Cloneable, super.clone
        // does not throw here.
        MeetingInfo info = null;
        try {
            info = (MeetingInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public String toString() {
        // roomID, roomName and inviteCode are left out of this string.
        return "{ " +
                "[ProductType:" + productType + "]" +
                ", layoutType:" + layoutType +
                ", videoNumber:" + videoNumber +
                ", fullType:" + fullType +
                ", dataActive:" + dataActive + "}";
    }
}
