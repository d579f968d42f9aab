// Stand-in for RongCloud RTC's OnFrameAvailableListener: receives a media file's decoded video
// frames, then the end of the file.
package cn.rongcloud.rtc.custom;

public interface OnFrameAvailableListener {
    void onFrame(byte[] buffer, int offset, int count, int flags, long pts);

    void onFrameEnd();
}
