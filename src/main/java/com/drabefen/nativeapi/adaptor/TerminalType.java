package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：TerminalType
 * 功 能 描 述：终端类型
 */
public enum  TerminalType {

    ///桌面客户端
    DESKTOP_CLIENT(1),
    ///硬件客户端
    HADRDWARE_CLIENT(2),
    ///移动客户端
    MOBILE_CLIENT(3),
    ///电话客户端
    TELEPHONE_CLIENT(4),
    ///未知的客户端
    UNKNOWN_CLIENT(5);

    public int value = 0;

    private TerminalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
