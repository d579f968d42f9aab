/*
 * Sends workflow messages to Logger at debug level under the "WorkFlow" tag.
 */
package com.drabefen.fastmeetingcloud.kits.workflow;

import com.drabefen.log.Logger;

/**
 * 日志系统
 *
 */
public class LogUtils {

    public static void log(String message) {
        Logger.debug("WorkFlow", message);
    }

}
