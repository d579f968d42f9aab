// Stand-in for the old AVOS (LeanCloud) SDK's AVException: why a save failed, with its code.
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }
}
