// Stand-in for RongCloud RTC's OnAudioBufferAvailableListener: sees each microphone PCM buffer
// before it is sent, and may change it.
package cn.rongcloud.rtc.core;

import java.nio.ByteBuffer;

public interface OnAudioBufferAvailableListener {
    void onAudioBuffer(ByteBuffer byteBuffer, int bufferSize, int sampleRate, int channel, int audioFormat);
}
