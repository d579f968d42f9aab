/*
 * Describes the current meeting: product type, room id and name, invite code, company id, layout,
 * split style, full-screen mode and active data type, as public fields. copyValues overwrites all
 * nine fields from another instance by plain assignment. The two helpers classify the meeting by
 * its product type.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomWndState;

public class MeetingInfo {
    /**
     * 标识本产品类型
     */
    public ProductType productType;

    /**
     * 房间ID
     */
    public long roomId;

    /**
     * 房间名
     */
    public String roomName;

    /**
     * 邀请码
     */
    public String inviteCode;

    /**
     * 企业ID
     */
    public String companyId;
    /**
     * 布局类型
     */
    public LayoutType layoutType;
    /**
     * 数据源状态
     */
    public RoomWndState.SplitStyle splitStyle;
    /**
     * 全屏状态类型
     */
    public FullType fullType;

    /**
     * 当前数据源类型
     */
    public RoomWndState.DataType dataActive;

    /**
     * roomInfo must be non-null. Fields are assigned one by one, so any field added to the class
     * must also be added here or it will not be copied.
     */
    public void copyValues(MeetingInfo roomInfo) {
        this.productType = roomInfo.productType;
        this.roomId = roomInfo.roomId;
        this.roomName = roomInfo.roomName;
        this.inviteCode = roomInfo.inviteCode;
        this.companyId = roomInfo.companyId;
        this.layoutType = roomInfo.layoutType;
        this.splitStyle = roomInfo.splitStyle;
        this.fullType = roomInfo.fullType;
        this.dataActive = roomInfo.dataActive;
    }

    /**
     * A null productType makes both helpers return false.
     */
    public boolean isAudioMeeting() {
        return productType == ProductType.PRODUCT_TYPE_AUDIO_ONLY;
    }

    public boolean isCultivate() {
        return productType == ProductType.PRODUCT_TYPE_CULTIVATE;
    }
}
