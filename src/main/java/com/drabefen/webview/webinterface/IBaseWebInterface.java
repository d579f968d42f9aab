/*
 * Message direction flags: 0 is native to H5, 1 is H5 to native.
 */
package com.drabefen.webview.webinterface;

/**
 * 基础H5处理接口
 */
public interface IBaseWebInterface {

    int NATIVE_2_H5 = 0;
    int H5_2_NATIVE = 1;
}
