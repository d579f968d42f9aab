/*
 * Downloads the update from the shared UpdateManager's downloadUrl into its apkPath on a
 * background thread, reporting through the manager's handler. Redirect responses only rewrite
 * downloadUrl and send message 3 without writing anything. Otherwise the body streams to the file,
 * with progress stored and message 1 sent per read. Message 2 ends the download, at end of stream
 * or on an I/O error. The loop polls the manager's cancelled flag, which other code can set.
 */
package com.ixronix;

import com.ixronix.config.AppConstants;
import com.ixronix.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

    final  UpdateManager updater;

    DownloadTask(UpdateManager manager){
        updater=manager;
    }
	@Override
	public void run() {
		try {
			URL url = new URL(updater.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			String agent = System.getProperty("http.agent");
			// With no system agent this yields plain "wizdom", since the trailing space is
			// trimmed.
			agent = (agent != null ? "wizdom " + agent : "wizdom ").trim();
			conn.setRequestProperty("User-Agent", agent);
			conn.setRequestProperty(
					"Cookie",
					StringUtils.getCookie(AppConstants.pendingValue));
			conn.connect();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
						|| conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
						|| conn.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER
						|| conn.getResponseCode() == 307) {
					updater.downloadUrl = new URL(url, conn.getHeaderField("Location")).toString();
					conn.disconnect();
					updater.handler.sendEmptyMessage(3);
					return;
				}
			}
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			File file = new File("/sdcard/updateapps/");
			if (!file.exists()) {
				file.mkdir();
			}
			String apkFile = updater.apkPath;
			File ApkFile = new File(apkFile);
			FileOutputStream fos = new FileOutputStream(ApkFile);

			int count = 0;
			byte buf[] = new byte[1024];

			do {
				int numread = is.read(buf);
				count += numread;
				// For example, 512 of 2048 bytes stores 25.
				updater.progress = (int) (((float) count / length) * 100);
				updater.handler.sendEmptyMessage(1);
				if (numread <= 0) {
					updater.handler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!updater.cancelled);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// An error status or a dropped connection leaves nothing to install: the partial file
			// goes and the progress dialog closes, as at the end of a download.
			new File(updater.apkPath).delete();
			updater.handler.sendEmptyMessage(2);
		}
	}

}
