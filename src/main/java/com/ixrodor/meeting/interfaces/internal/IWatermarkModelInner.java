package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.IWatermarkModel;

/**
 * Internal side of the watermark model, which receives watermark updates.
 */
public interface IWatermarkModelInner extends IWatermarkModel {
    /**
     * 水印更新回调
     *
     * @param state state
     * @param type  type
     */
    void updateWaterMarkState(boolean state, int type);
}
