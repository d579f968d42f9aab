/*
 * One recognized face: its ID, person name, department, position, image string and the Android
 * Rect giving its place. Getters return the fields directly, and toString lists them all for
 * logging.
 */
package com.drabefen.nativeapi.adaptor;

import android.graphics.Rect;

public class FaceInfo {
    public int faceId;
    public String displayName;
    public String departName;
    public String positionName;
    public String image;
    public Rect rect;

    public int getFaceId() {
        return faceId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDepartName() {
        return departName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getImage() {
        return image;
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    public String toString() {
        // StringBuilder.append writes "null" for a null string or rect, so printing an unfilled
        // instance does not throw.
        return new StringBuilder("FaceInfo{").append(
                "faceId=").append(faceId).append(
                ", displayName='").append(displayName).append('\'').append(
                ", departName='").append(departName).append('\'').append(
                ", positionName='").append(positionName).append('\'').append(
                ", image='").append(image).append('\'').append(
                ", rect=").append(rect).append(
                '}').toString();
    }
}
