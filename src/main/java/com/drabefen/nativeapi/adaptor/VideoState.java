/*
 * Public-field holder for an encoder's frame rate, frame size and bitrate.
 */
package com.drabefen.nativeapi.adaptor;

public class VideoState {
    public int encoderId;
    public int frameRate;
    public long dwWidth;
    public long dwHeight;
    public int bitrate;
}
