/*
 * Callback with a single method that a caller implements to run its clear action when notified.
 */
package com.drabefen.fastmeetingcloud.callback;

public interface ClearCallBack  {
    void clearAciton();
}
