package com.drabefen.nativeapi.interfaces;

/**
 * Reports direction changes of the current speaker.
 */
public interface AngleCallback {
    /**
     * 当前发言的人的角度变化回调
     *
     * @param degreeDouble 角度
     */
    void onAngleCallback(int degreeDouble);
}
