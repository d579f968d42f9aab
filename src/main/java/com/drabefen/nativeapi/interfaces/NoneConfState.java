/*
 * Keeps the handle that setUICallBack returns for a NoneConfStateNotify listener in jniObjID.
 * release passes that handle to destroy and zeroes it, so a repeated release skips destroy.
 */
package com.drabefen.nativeapi.interfaces;

/**
 *
 * Android upper java class
 *
 */
public class NoneConfState {
	
	public int jniObjID;

	public NoneConfState() {
		jniObjID = 0;
	}
	
	public void initAction(NoneConfStateNotify notify) {
		jniObjID = setUICallBack(notify);
	}

	public void release() {
		if (jniObjID != 0) {
			destroy(jniObjID);
			jniObjID = 0;
		}
	}

	public native void destroy(int id);
	public native void startUpRoom(); //connect room
	public native int setUICallBack(NoneConfStateNotify notify);
	public native void startLoginServer();
	
}
