/*
 * Eagerly created singleton exposing native audio capture, volume, device-change and
 * delay-detection calls. Registration calls return an int id: setAudioDeviceCallback's id goes to
 * releaseAudioDeviceCallback, and addRawCapDataSink's id goes to removeRawCapDataSink. addSource
 * returns a long source id, which is the kind of id setSourceVolume takes.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;

public class AudioDevice {

    /**
     * Created when the class loads, so getInstance needs no locking. The field is public and not
     * final, so getInstance returns whatever it currently holds.
     */
    public static AudioDevice audioDevice = new AudioDevice();

    public static AudioDevice getInstance() {
        return audioDevice;
    }


    /**
     * 增加自定义采集音源数据
     */
    public native long addSource();

    /**
     * 采集模式
     */
    public native void startCapture(int type);

    /**
     * 结束采集
     */
    public native void stopCapture();

    /**
     * 设置音量
     */
    public native void setSourceVolume(long sourceID, int volume);

    /**
     * 获取本地音视频ID
     */
    public native int getLocalStmID();


    /**
     * 音频设备改变通知
     */
    public native void notifyAudioDeviceChange();

    /**
     * 设置音频设备回调接口
     */
    public native int setAudioDeviceCallback(AudioDeviceNotify callback);


    /**
     * 移除音频设备回调接口
     */
    public native void releaseAudioDeviceCallback(int objID);

    /**
     * 设置参数
     */
    public native void setParam(int type, int value);

    /**
     * 开始延时检测
     *
     * @param audioFile 声音档回环路径
     */
    public native void startDelayDetect(String audioFile);


    /**
     * 初始化
     */
    public native void initAudioDevice(RoomUserInfo userInfo);


    /**
     * 添加对原始采持数据的监听
     */
    public native int addRawCapDataSink(int type, AudioDeviceNotify callback);

    /**
     * 移除对原始采持数据的监听
     *
     * @param id 添加接口返回的ID
     */
    public native void removeRawCapDataSink(int id);

}
