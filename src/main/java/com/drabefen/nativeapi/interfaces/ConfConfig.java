/*
 * Eagerly created singleton giving native read and write access to the login, network, video,
 * audio, system, OEM and client configuration sections. saveConfig and setDeviceId are further
 * native calls. Only the client configuration is cached on the Java side, in clientConfig.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.OemInfo;
import com.drabefen.nativeapi.adaptor.SysParam;
import com.drabefen.nativeapi.adaptor.VideoParam;

public class ConfConfig {
    public static ConfConfig s_Config = new ConfConfig();
    public ClientConfig clientConfig;

    public static ConfConfig getInstance() {
        return s_Config;
    }

    public native LoginParam readLoginParam();
    public native void writeLoginParam(LoginParam param);

    public native NetworkParam readNetworkParam();
    public native void writeNetworkParam(NetworkParam param);

    public native VideoParam readVideoParam(byte streamID);
    public native void writeVideoParam(VideoParam param, byte streamID);

    public native AudioParam readAudioParam();
    public native void writeAudioParam(AudioParam param);

    public native SysParam readSysParam();
    public native void writeSysParam(SysParam param);

    public native OemInfo	readOEMInfoParam  ();
    public native void		writeOEMInfoParam (OemInfo param);

    public native void		saveConfig	();
    public native void      setDeviceId    (String deviceId);

    public native ClientConfig readClientConfig();
    public native void writeClientConfig(ClientConfig clientConfig);

    public native boolean isEqualOEMInfo(OemInfo compareData);

    /**
     * The first call reads from native and caches the result. Later calls return the cached object
     * without rereading, so writeClientConfig called directly leaves the cache stale. A null read
     * is not cached, so the next call reads again.
     */
    public ClientConfig getClientConfig() {
        if (this.clientConfig == null) {
            clientConfig = this.readClientConfig();
        }
        return clientConfig;
    }

    /**
     * A null argument is ignored. Native is written before the cache is replaced, so
     * getClientConfig returns the object that was written.
     */
    public void setClientConfig(ClientConfig clientConfig) {
        if (clientConfig == null) return;
        writeClientConfig(clientConfig);
        this.clientConfig = clientConfig;
    }
}
