/*
 * Runs one entrance-config request at a time. Each request first releases any pending
 * EntranceConfig, then starts a new one on the main looper with timeOut, wrapping the caller's
 * listener in a proxy that releases the request before it forwards the success or failure result.
 */
package com.drabefen.manager.model;

import android.os.Looper;

import com.drabefen.nativeapi.interfaces.EntranceCallback;
import com.drabefen.nativeapi.interfaces.EntranceConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

/**
 * ClassName   : 迷你直通车入口管理类
 */
public final class EntranceConfigModel {

	public static EntranceConfigModel instance = new EntranceConfigModel();

	public EntranceConfig entranceConfig = null;

	/**
	 * Passed as the timeout to EntranceConfig.requestEntranceConfig, whose code sets its unit.
	 */
	public int timeOut = 100000;

	public static EntranceConfigModel getInstance() {
		return instance;
	}

	/**
	 * @Description 获取入口（底层接口监听一次）
	 */
	public void requestEntranceConfig(EntranceConfigNotify configNotify) {
		// Releases any earlier request, so at most one EntranceConfig is held here at a time.
		cancel();
		ProxyEntranceConfigNotify proxyEntranceConfigNotify = new ProxyEntranceConfigNotify(configNotify);
		entranceConfig = new EntranceConfig();
		entranceConfig.requestEntranceConfig(Looper.getMainLooper(), timeOut, proxyEntranceConfigNotify);
	}

	public void cancel() {
		release();
	}

	/**
	 * @Description 释放资源
	 */
	private void release() {
		if (entranceConfig != null) {
			entranceConfig.release();
			entranceConfig = null;
		}
	}

	public class ProxyEntranceConfigNotify implements EntranceCallback {

		public EntranceConfigNotify notify;

		public ProxyEntranceConfigNotify(EntranceConfigNotify notify) {
			this.notify = notify;
		}

		@Override
		public void onEntranceRequestFailed(int reason) {
			// Releasing before forwarding means a listener that starts a new request right away
			// does not have that new request released afterwards.
			release();
			if (notify != null) {
				notify.onEntranceConfigFailed(reason);
			}

		}

		@Override
		public void onEntranceRequestRep(final String qrcode, String description, String phonenumber) {
			release();
			if (notify != null) {
				notify.onEntranceConfigRep(qrcode, description, phonenumber);
			}
		}

		/**
		 * When run, releases the current request and reports failure with reason code 666 to the
		 * wrapped listener.
		 */
		public Runnable runnable = new Runnable() {
			@Override
			public void run() {
				cancel();
				notify.onEntranceConfigFailed(666);
			}
		};
	}
}
