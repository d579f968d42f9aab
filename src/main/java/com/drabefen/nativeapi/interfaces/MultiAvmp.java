/*
 * Holds one instance, created eagerly in the static block and returned by getInstance, through
 * which callers reach three native media-receiving methods.
 */
package com.drabefen.nativeapi.interfaces;

public class MultiAvmp {
	
    public static MultiAvmp instance;
    
    public static MultiAvmp getInstance(){
        return instance;
    }
    
    static {
        instance = new MultiAvmp();
    };
    
	public native void stopRecvMedia(long param, byte flag, byte id);
	public native void startRecvMedia(long id, byte address, byte count, long data);
	public native void pauseRecvMedia(long reserved, byte flag, byte data, boolean param);
}
