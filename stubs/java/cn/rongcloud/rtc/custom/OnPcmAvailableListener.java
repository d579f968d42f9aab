// Stand-in for RongCloud RTC's OnPcmAvailableListener: receives a media file's decoded PCM, then
// the end of the file.
package cn.rongcloud.rtc.custom;

public interface OnPcmAvailableListener {
    void onPcm(byte[] data, long pts);

    void onPcmEnd();
}
