/*
 * Audio capture, playback and processing settings as plain int and boolean fields. getDefault
 * builds a complete set for one platform. copyLocalValue carries over the device names, the
 * loopback reference and the 3A switch from another instance. setNullInt marks most int settings
 * as unset with -1.
 */
package com.drabefen.nativeapi.adaptor;

public class AudioParam {

    /**
     * Marker that setNullInt writes into int settings to show they hold no value.
     */
    public static final int NULL_INT = -1;

    public static AudioParam getDefault(Platform platform) {
        AudioParam param = new AudioParam();
        param.capDevIndex = 0;
        param.playDevIndex = 0;
        param.capInput = 0;
        param.capVolume = 100;
        param.playVolume = 50;
        param.capVolumeAutoAdjust = true;
        param.encoderID = 5;
        param.aec = 1;
        param.ans = 1;
        param.agc = 1;
        param.vad = 0;
        param.fec = 0;
        param.autoAdjust = true;
        param.audioEngine = 0;
        // Only the platform changes loopbackRef and enable3A: ANDROID sets both to 0 and D1 sets
        // both to 1. Any other platform, A3 included, leaves them at the int default 0.
        if (platform == Platform.ANDROID) {
            param.loopbackRef = 0;
            param.enable3A = 0;
        } else if (platform == Platform.D1) {
            param.loopbackRef = 1;
            param.enable3A = 1;
        } else if (platform == Platform.A3) {
        }
        return param;
    }

    public int aec;
    public int ans;
    public int agc;
    public int vad;
    public int fec;
    public int encoderID;

    public String lastCapDevName;
    public String lastPlayDevName;

    public int capDevIndex;
    public int playDevIndex;

    public int capInput;
    public int capVolume;
    public int playVolume;
    public int enable3A;
    public int loopbackRef;

    public boolean autoAdjust;
    public boolean capVolumeAutoAdjust;

    public int audioEngine;

    public void setEnable3A(int enable3A) {
        this.enable3A = enable3A;
    }

    public void copyLocalValue(AudioParam audioParam) {
        this.lastCapDevName = audioParam.lastCapDevName;
        this.lastPlayDevName = audioParam.lastPlayDevName;
        this.loopbackRef = audioParam.loopbackRef;
        this.enable3A = audioParam.enable3A;
    }

    /**
     * Leaves capInput, enable3A, loopbackRef, both booleans and the device names untouched, so
     * those keep their values after the call.
     */
    public void setNullInt() {
        encoderID = NULL_INT;
        agc = NULL_INT;
        ans = NULL_INT;
        aec = NULL_INT;
        vad = NULL_INT;
        fec = NULL_INT;
        audioEngine = NULL_INT;
        capDevIndex = NULL_INT;
        playDevIndex = NULL_INT;
        capVolume = NULL_INT;
        playVolume = NULL_INT;
    }

}
