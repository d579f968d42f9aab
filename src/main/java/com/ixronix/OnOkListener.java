/*
 * No-argument callback that MessageDialog stores through setOkListener.
 */
package com.ixronix;

public interface OnOkListener {
    void onOk();
}
