/*
 * Lazily created singleton around native audio energy detection. getInstance builds it with
 * double-checked locking. release runs releaseInner and then nulls instance, so the next
 * getInstance builds a fresh object. Native start, stop, interval and threshold settings are
 * direct native calls on that instance.
 */
package com.drabefen.nativeapi.interfaces;

public class AudioEnergy {

    public static volatile AudioEnergy instance;

    public static AudioEnergy getInstance() {
        if (instance == null) {
            synchronized (AudioEnergy.class) {
                if (instance == null) {
                    instance = new AudioEnergy();
                }
            }
        }
        return instance;
    }

    /**
     * The unlocked null check is a fast exit. The repeated check under the lock covers another
     * thread releasing between the two checks, so releaseInner runs at most once per instance.
     */
    public static void release() {
        if (instance == null) {
            return;
        }

        synchronized (AudioEnergy.class) {
            if (instance == null) {
                return;
            }

            instance.releaseInner();
            instance = null;
        }
    }

    /**
     * A nonzero value marks a native object that releaseInner must destroy. It is reset to 0
     * afterwards, so repeated releases never destroy the same id twice.
     */
    public int objId = 0;


    public AudioEnergy() {

    }

    public interface AudioEnergyNotify {
        void energyListener(long sourceID, int energy);
    }

    public void setAudioEnergyNotify(AudioEnergyNotify callback) {

    }

    public void startAudioEnergy() {

    }

    /**
     * //启动能量检测
     *
     * @param callback 结果回调
     * @return =0启动失败，>0启动成功, 可以通过stopAudioEnergy关闭此实例
     */
    public native int startAudioEnergy(AudioEnergyNotify callback);

    //关闭能量检测
    public native void stopAudioEnergy();

    public native void destroy(int obj);


    /**
     * 频谱检测心跳包 间隔
     */
    public native void setEnergyInterval(int interval);

    /**
     * 能量返回回调间隔
     */
    public native void setCallbackInterval(int interval);

    /**
     * 设置上次有效值
     */
    public native void setInfluenceValue(int value);

    /**
     * 设置有效范围值
     */
    public native void setEffectiveValue(int value);

    public native boolean isStart();


    /**
     * Does nothing when objId is 0.
     */
    private void releaseInner() {
        if (objId != 0) {
            destroy(objId);
            objId = 0;
        }
    }
}
