/*
 * Three integer options, 0 to 2, for when video is received, kept as annotation constants.
 */
package com.ixrodor.meeting.annotation;

public @interface ReceiveVideo {

    int VIDEO_RECEIVE_NULL = 0;

    int VIDEO_RECEIVE_WIFI_ONLY = 1;

    int VIDEO_RECEIVE_WIFI_DATA = 2;
}
