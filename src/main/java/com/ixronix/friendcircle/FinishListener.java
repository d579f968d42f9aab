/*
 * Marker interface with no methods; UploadTask holds a field of this type.
 */
package com.ixronix.friendcircle;

public interface FinishListener {
}
