/*
 * Callback for camera device readiness, and for errors with access mode and code.
 */
package com.drabefen.manager.model;

public interface CameraDevStateListener {
    void onCameraDevPrepared();
    void onCameraDevError(int accessMode, int errorCode);
}
