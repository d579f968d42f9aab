/*
 * Callback through which native VNC view code reports event codes.
 */
package com.drabefen.nativeapi.interfaces;

public interface VncViewMPNotify {
    void onVncViewMPNotify(int code, long vncMPobj, long obj);
}
