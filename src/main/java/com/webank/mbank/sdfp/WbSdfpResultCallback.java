package com.webank.mbank.sdfp;

/**
 * 安全环境检测回调接口
 *
 */

public interface WbSdfpResultCallback {
    /**
     * 检测成功回调
     *
     * @param dsId 检测结果
     */
    void onSuccess(String dsId);


    /**
     * 检测失败回调
     *
     * @param errType 错误代码
     */
    void onFail(int errType);
}
