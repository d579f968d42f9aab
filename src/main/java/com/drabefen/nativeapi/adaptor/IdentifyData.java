/*
 * One face identification result for a video frame. It holds the video's user and video IDs, a
 * time, the frame width and height, and the faces found. getList returns the array itself, so
 * caller changes show in this object.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Arrays;

public class IdentifyData {
    public long videoUserId;
    public int videoId;
    public long time;
    public int width;
    public int height;
    public FaceInfo[] list;

    public long getVideoUserId() {
        return videoUserId;
    }

    public int getVideoId() {
        return videoId;
    }

    public long getTime() {
        return time;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FaceInfo[] getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints time under the label temp. It expands list with Arrays.toString, which calls each
        // FaceInfo.toString and prints null for a null array.
        return new StringBuilder("IdentifyData{").append(
                "videoUserId=").append(videoUserId).append(
                ", videoId=").append(videoId).append(
                ", temp=").append(time).append(
                ", width=").append(width).append(
                ", height=").append(height).append(
                ", list=").append(Arrays.toString(list)).append(
                '}').toString();
    }
}
