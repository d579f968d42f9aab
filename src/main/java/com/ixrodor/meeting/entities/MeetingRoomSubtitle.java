/*
 * Holds one on-screen subtitle: target users, scroll or fixed type, alignment, text, duration,
 * roll time, colour and font size. It can only be created through the nested Builder, because the
 * constructor is private. The Builder starts from defaults (scroll, top, duration 100, middle
 * font, colour 0, roll time 0, no user list), and each setter returns the builder for chaining.
 * build copies the values into a new subtitle after checking that content is non-empty. The three
 * nested annotations list the int codes for type, align and text size.
 */
package com.ixrodor.meeting.entities;

import android.text.TextUtils;

public class MeetingRoomSubtitle {

    public long[] userList;

    /**
     * 字幕类型
     */
    public int type;
    /**
     * 位置
     */
    public int align;
    /**
     * 字幕内容
     */
    public String content;
    /**
     * 持续时间
     */
    public long duration;
    /**
     * 滚动时间
     */
    public int rollTime;
    /**
     * 文字颜色
     */
    public int textColor;
    /**
     * 字体尺寸
     */
    public int textSize;

    public int getAlign() {
        return align;
    }

    public String getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public int getRollTime() {
        return rollTime;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getType() {
        return type;
    }

    public long[] getUserList() {
        return userList;
    }

    public static class Builder {

        /**
         * 用户列表
         */
        public long[] userList = null;

        /**
         * 字幕类型
         */
        public int type = SubtitleType.SCROLL;

        /**
         * 文字位置
         */
        public int align = SubtitleAlign.TOP;

        /**
         * 持续时间
         */
        public long duration = 100;

        /**
         * 字幕内容
         */
        public String content;

        /**
         * 滚动时间
         */
        public int rollTime = 0;

        /**
         * 文字颜色
         */
        public int textColor = 0;

        /**
         * 文字大小
         */
        public int textSize = SubtitleFont.MIDDLE;

        /**
         * Null or empty content makes build throw NullPointerException. Every other field is taken
         * as set, with no range check on type, align or size.
         */
        public MeetingRoomSubtitle build() {
            if (TextUtils.isEmpty(content)) {
                throw  new NullPointerException("Meeting room subtitle can not be null!");
            }

            MeetingRoomSubtitle subtitle =  new MeetingRoomSubtitle();
            // The subtitle receives the builder's own array, so the builder and each subtitle it
            // builds share one array until userList is called again.
            subtitle.userList = this.userList;
            subtitle.type = this.type;
            subtitle.align = this.align;
            subtitle.duration = this.duration;
            subtitle.content = this.content;
            subtitle.rollTime = this.rollTime ;
            subtitle.textColor = this.textColor;
            subtitle.textSize = this.textSize;
            return subtitle;
        }

        /**
         * Stores a copy of the ids, so later changes to the caller's array do not reach the
         * builder. Null or empty input is ignored and keeps the previous list, which is null by
         * default.
         */
        public Builder userList(long[] userIds) {
            if (userIds != null && userIds.length != 0) {
                userList = userIds.clone();
            }
            return this;
        }

        /**
         * The annotation only documents the expected codes; any int is accepted.
         */
        public Builder type(@SubtitleType int type) {
            this.type = type;
            return this;
        }

        public Builder align(@SubtitleAlign int align) {
            this.align = align;
            return this;
        }

        public Builder rollTime(int rollTime) {
            this.rollTime = 0;
            return this;
        }
        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextSize(@SubtitleFont int font) {
            this.textSize = font;
            return this;
        }

        public Builder duration(long milliseconds) {
            this.duration = milliseconds;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

    }

    /**
     * Codes for the type field; SCROLL (0) is the builder default.
     */
    public @interface SubtitleType {
        int SCROLL = 0;
        int SETTLED = 1;
    }

    public @interface SubtitleAlign {
        int TOP = 0;
        int CENTER = 1;
        int BOTTOM = 2;
    }

    /**
     * Font codes run from 1 to 3, unlike the 0-based type and align codes; MIDDLE is the default.
     */
    public @interface SubtitleFont {
        int SMALL = 1;
        int MIDDLE = 2;
        int LARGE = 3;
    }

    /**
     * Private, so subtitles come only from Builder.build, which enforces the content check.
     */
    private MeetingRoomSubtitle() {
    }
}
