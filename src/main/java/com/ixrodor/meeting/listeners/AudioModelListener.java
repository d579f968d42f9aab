/*
 * Callback interface that receives the new AudioParam when audio parameters change.
 */
package com.ixrodor.meeting.listeners;

import com.drabefen.nativeapi.adaptor.AudioParam;

public interface AudioModelListener {

    /**
     * 音频参数更改
     *
     * @param audioParam 音频参数
     */
    void onAudioParamChanged(AudioParam audioParam);

}
