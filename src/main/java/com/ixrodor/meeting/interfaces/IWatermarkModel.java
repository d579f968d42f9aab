package com.ixrodor.meeting.interfaces;

import android.app.Activity;

/**
 * 水印功能接口
 */
public interface IWatermarkModel {


    /**
     * 初始化实例
     *
     * @param context 上下文
     */
    IWatermarkModel initInstance(Activity context);

    /**
     * 设置水印旋转角度
     *
     * @param rotate 角度
     */
    IWatermarkModel setRotation(float rotate);

    /**
     * 设置水印内容
     *
     * @param watermarkText 水印内容
     */
    IWatermarkModel setText(String watermarkText);

    /**
     * 设置水印字体颜色
     *
     * @param color 水印字体颜色
     */
    IWatermarkModel setTextColor(int color);

    /**
     * 设置水印字体字号
     *
     * @param nSize 水印字体字号
     */
    IWatermarkModel setTextSize(float nSize);


    /**
     * 显示水印
     */
    void showWatermark();

    /**
     * 清除水印
     */
    void clearWatermark();
}
