/*
 * Event whose type comes from the caller and whose int payload is boxed into intValue; it also
 * defines three view-state codes, 0 to 2.
 */
package com.drabefen.fastmeetingcloud.EventDto;

/**
 * @description  发布Video全屏事件
 **/
public class VideoScrollViewEvent extends BaseDto {

    public static final int VIEW_HIDE = 0;

    public static final int VIEW_FULL_SHOWING = 1;

    public static final int VIEW_ZOOM_SHOWING = 2;

    /**
     * 对象初始化
     * @param type
     * @param intValue
     */
    public VideoScrollViewEvent(int type, Integer intValue) {
        // Delegates to BaseDto(int, Integer), so only intValue is set.
        super(type, intValue);
    }
}
