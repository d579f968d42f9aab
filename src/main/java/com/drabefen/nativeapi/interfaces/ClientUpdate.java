/*
 * checkUpdate stores the native handle returned by startUpdate. release destroys it only when it
 * is nonzero and then zeros it, so a second release does nothing.
 */
package com.drabefen.nativeapi.interfaces;

public class ClientUpdate {
	public int objId;

	public ClientUpdate() {
		objId = 0;
	}

	public native void stop();
	public native int startUpdate(ClientUpdateNotify callback);
	public native void destroy(int obj);

	public void checkUpdate(ClientUpdateNotify callback) {
		objId = startUpdate(callback);
	}

	public void release() {
		if (objId != 0) {
			destroy(objId);
			objId = 0;
		}
	}
}
