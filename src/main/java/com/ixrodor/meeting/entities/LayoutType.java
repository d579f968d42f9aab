/*
 * Meeting layout styles, each tied to an int code from 1 to 3.
 */
package com.ixrodor.meeting.entities;

public enum LayoutType {
    //标准样式
    STANDARD_LAYOUT(1),
    //培训样式
    CULTIVATE_LAYOUT(2),
    //视频样式
    VIDEO_LAYOUT(3);

    public int value;

    LayoutType(int value) {
        this.value = value;
    }

    /**
     * Maps an int to its layout by linear search and returns CULTIVATE_LAYOUT for unknown codes
     * such as 7.
     */
    public static LayoutType setValue(int value) {
        for (LayoutType type : LayoutType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return CULTIVATE_LAYOUT;
    }

    public int getValue() {
        return value;
    }
}
