/*
 * Holds one audio source's ID, name and capture device index, with state and hasAudio bytes that
 * take the constants below.
 */
package com.drabefen.nativeapi.adaptor;

public class AudioChannel {

    public static final byte AUDIO_STATE_NONE = 0;
    public static final byte AUDIO_STATE_WAITING = 1;
    public static final byte AUDIO_STATE_DONE = 2;

    public static final byte AUDIO_NONE = 0;
    public static final byte AUDIO_HAS = 1;

    public long dwSourceID;
    public String strName;
    public int capDevIndex = 0;
    public byte id = 0;
    /**
     * Starts at 0, which equals AUDIO_STATE_NONE.
     */
    public byte state = 0;
    public byte hasAudio = 0;
    public int operation;
}
