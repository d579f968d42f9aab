/*
 * Server-side failure codes held as hexadecimal int constants running from 0x3201 to 0x320A.
 */
package com.ixrodor.meeting.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops the annotation itself, while the constants stay usable
 * because they are compile-time values inlined where referenced.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServerRcFailCode {

    /**
     * 没有权限
     */
    int SERVER_ERROR__NOT_PERMISSION = 0x3201;

    /**
     * 服务器限制，未购买服务器
     */
    int SERVER_ERROR__NOT_BUY = 0x3202;

    /**
     * 媒体结束（会议模块不用关注）
     */
    int SERVER_ERROR__MEDIA_TIMEOUT = 0x3203;

    /**
     * 心跳超时（会议模块不用关注）
     */
    int SERVER_ERROR__HEART_TIMEOUT = 0x3204;

    /**
     * 未启动时的暂停（会议模块不用关注）
     */
    int SERVER_ERROR__NOTSTART_PAUSE = 0x3205;

    /**
     * 服务器内部出错
     */
    int SERVER_ERROR__ERROR = 0x3206;

    /**
     * JSON解析错误
     */
    int SERVER_ERROR__JSON_ERROR = 0x3207;

    /**
     * 延迟停止时间到（会议模块不用关注）
     */
    int SERVER_ERROR__DELAY_STOP_TIMER_TIMEOUT = 0x3208;

    /**
     * 无可用的录制服务器
     */
    int SERVER_ERROR__NO_AVAILABLE_RECORD_SRV = 0x3209;

    /**
     * 服务端发生异常
     */
    int SERVER_ERROR__SRV_ERROR = 0x320A;


}
