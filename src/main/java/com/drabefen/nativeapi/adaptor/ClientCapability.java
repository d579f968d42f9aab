/*
 * Pairs a client mode with a download bitrate value.
 */
package com.drabefen.nativeapi.adaptor;

public class ClientCapability {
    public int clientMode;
    public int downloadBitrate;
}
