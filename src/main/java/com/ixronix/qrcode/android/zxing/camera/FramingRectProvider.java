package com.ixronix.qrcode.android.zxing.camera;

import android.graphics.Rect;

/**
 * Gives ViewfinderView the screen rectangle where the code is scanned; null while it is unknown.
 */
public interface FramingRectProvider {

    Rect getFramingRect();
}
