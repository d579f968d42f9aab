/*
 * Main-thread handler that turns download result messages into short toasts on the fragment's
 * context.
 */
package com.ixronix.NewUI;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadStatusHandler extends Handler {

	final APPFragment fragment;

	DownloadStatusHandler(APPFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// what 0 shows a download-complete toast and 1 a download-failed, tap-again toast; any
		// other code is ignored.
		switch(msg.what) {
		case 0:
			Toast.makeText(fragment.context, "下载完成", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(fragment.context, "下载失败，请重新点击下载", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
        }
		
	}
}
