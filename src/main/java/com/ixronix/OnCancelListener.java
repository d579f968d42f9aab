/*
 * No-argument callback that MessageDialog stores as its cancel listener.
 */
package com.ixronix;

public interface OnCancelListener {
    void onCancel();
}
