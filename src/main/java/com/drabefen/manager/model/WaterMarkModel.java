/*
 * Singleton that passes watermark open or close changes, with an int type, to a single registered
 * listener. A later setOnListener replaces the earlier one.
 */
package com.drabefen.manager.model;

public class WaterMarkModel {
    public final static String TAG = "WaterMarkModel";
    public static WaterMarkModel instance;

    public OnListener onListener;

    public static WaterMarkModel getInstance() {
        if (instance == null) {
            synchronized (WaterMarkModel.class) {
                instance = new WaterMarkModel();
            }
        }
        return instance;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public void updateWaterMarkState(boolean isOpen, int type) {
        // With no listener set, the update is dropped and not kept for later.
        if (onListener != null) {
            onListener.openWaterMark(isOpen, type);
        }
    }

    public interface OnListener {
        void openWaterMark(boolean isOpen, int type);
    }
}
