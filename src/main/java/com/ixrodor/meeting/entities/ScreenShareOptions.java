/*
 * Screen-share settings: a VideoQuality sharpness code and a title.
 */
package com.ixrodor.meeting.entities;

import com.ixrodor.meeting.annotation.VideoQuality;

public class ScreenShareOptions {
    @VideoQuality
    public int sharpness;

    public String title;
}
