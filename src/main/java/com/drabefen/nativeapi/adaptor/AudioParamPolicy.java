/*
 * Holds the same settings as AudioParam in boxed types, so any field can also be null, where
 * AudioParam marks unset ints with -1.
 */
package com.drabefen.nativeapi.adaptor;

public class AudioParamPolicy {
    public Integer aec;
    public Integer ans;
    public Integer agc;
    public Integer vad;
    public Integer fec;
    public Integer encoderID;

    public Integer capDevIndex;
    public Integer playDevIndex;

    public Integer capInput;
    public Integer capVolume;
    public Integer playVolume;

    public Integer loopbackRef;
    public Integer enable3A;

    public Boolean autoAdjust;
    public Boolean capVolumeAutoAdjust;

    public Integer audioEngine;
}
