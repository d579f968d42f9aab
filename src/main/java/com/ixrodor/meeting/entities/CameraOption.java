/*
 * Pairs a camera platform with the largest supported capture size, stored as given by the
 * constructor in public mutable fields that also have getters and setters.
 */
package com.ixrodor.meeting.entities;

import android.util.Size;

import com.drabefen.nativeapi.adaptor.Platform;

public final class CameraOption {
    public Platform platform;
    public Size maxSupportSize;

    public CameraOption(Platform platform, Size support) {
        this.platform = platform;
        this.maxSupportSize = support;
    }

    public Size getMaxSupportSize() {
        return maxSupportSize;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setMaxSupportSize(Size maxSupportSize) {
        this.maxSupportSize = maxSupportSize;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
