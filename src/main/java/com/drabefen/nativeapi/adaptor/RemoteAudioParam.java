/*
 * Groups capture and playback device name lists with one audio parameter set.
 */
package com.drabefen.nativeapi.adaptor;

public class RemoteAudioParam {
    public String[] lsCapDevice;
    public String[] lsPlayDevice;
    public AudioParam param;
}
