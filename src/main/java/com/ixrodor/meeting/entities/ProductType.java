/*
 * Product kinds checked by MeetingInfo.isAudioMeeting and isCultivate.
 */
package com.ixrodor.meeting.entities;

public enum ProductType {
    /**
     * 普通视讯产品
     */
    PRODUCT_TYPE_NORMAL,
    /**
     * 学习培训产品
     */
    PRODUCT_TYPE_CULTIVATE,
    /**
     * 纯音频产品
     */
    PRODUCT_TYPE_AUDIO_ONLY;
}
