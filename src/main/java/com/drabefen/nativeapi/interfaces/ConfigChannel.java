/*
 * Lazily created singleton over a native key/value configuration store. The constructor calls
 * native init, and release undoes it. setPropGetInterface registers a single GetClientProperty
 * callback and keeps its id in objId so that it can be removed later. isHardwareDecode reads the
 * HW_DECODE key from local settings and turns it into a boolean.
 */
package com.drabefen.nativeapi.interfaces;

import android.text.TextUtils;

import com.drabefen.nativeapi.adaptor.GetClientProperty;
import com.drabefen.nativeapi.adaptor.LocalConfig;

public class ConfigChannel {

	/**
	 * volatile so the double-checked locking in getInstance and release publishes a fully
	 * constructed instance.
	 */
	public static volatile ConfigChannel instance;

	public static ConfigChannel getInstance() {
		if (instance == null) {
			synchronized (ConfigChannel.class) {
				if (instance == null) {
					instance = new ConfigChannel();
				}
			}
		}
		return instance;
	}

	/**
	 * Unregisters the property callback, uninitializes native state and clears instance,
	 * so getInstance later creates a fresh object.
	 */
	public static void release() {
		if (instance == null) {
			return;
		}

		synchronized (ConfigChannel.class) {
			if (instance == null) {
				return;
			}

			if (instance.objId != 0) {
				instance.removePropInquiryInterface(instance.objId);
				instance.objId = 0;
			}

			instance.unInit();
			instance = null;
		}
	}

	public static final String SVC_ENABLE_KEY = "avcore.video.svc2.onoff";
	public static final String SVC_MAX_FRAME_RATE_KEY = "avcore.video.svc2.maxfr";
	public static final String SVC_MAX_SIZE_KEY = "avcore.video.svc2.maxwh";

	public static final String HW_DECODE = "avcore.video.gpu.dec.num";

	/**
	 * Holds the id of the current property callback registration, or 0 when none is registered.
	 * release and setPropGetInterface both check it before removing.
	 */
	public int objId;

	public ConfigChannel() {
		objId = 0;
		init();
	}

	private native boolean init();
	private native void unInit();



	/**
	 * Returns true only for a digit-only value above zero. For example, "2" gives true, while "0",
	 * "-1", "abc", empty and null give false. A digit string too large for an int makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public boolean isHardwareDecode() {
		String gpuNumStr = localGet(HW_DECODE);
		if (TextUtils.isEmpty(gpuNumStr)) {
			return false;
		}
		if (TextUtils.isDigitsOnly(gpuNumStr)) {
			int gpuNum = Integer.parseInt(gpuNumStr);
			if (gpuNum > 0) {
				return true;
			}
		}
		return false;
	}

	private native int setPropInquiryInterface(GetClientProperty callback);
	private native void removePropInquiryInterface(int obj);

	/**
	 * Any earlier registration is removed first, so this object holds at most one native callback
	 * at a time. The new id replaces objId.
	 */
	public void setPropGetInterface(GetClientProperty getClientProperty) {
		if (objId != 0) {
			removePropInquiryInterface(objId);
		}
		objId = setPropInquiryInterface(getClientProperty);
	}

	public native boolean localSet(String key, LocalConfig.Condition[] vec, String value);

	public native boolean set(String key,String value);

	public native String get(String key);

	public native String localGet(String key);

	public native boolean remove(String key);

	public native boolean clear();

	public native int size();

}
