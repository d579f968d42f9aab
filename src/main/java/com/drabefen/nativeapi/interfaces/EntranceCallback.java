/*
 * Receives EntranceConfig results on the requesting Looper's thread: the reply fields or a failure
 * code.
 */
package com.drabefen.nativeapi.interfaces;

public interface EntranceCallback {
    void onEntranceRequestRep(String resourceType, String serviceVersion, String centerConfigIP);

    void onEntranceRequestFailed(int code);
}
