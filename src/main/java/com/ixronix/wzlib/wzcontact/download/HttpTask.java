/*
 * Runs one HTTP request as an AsyncTask. loadUrl completes the URL and calls execute, and
 * onPreExecute opens the connection on the UI thread. doInBackground sends the request, follows at
 * most one redirect and reads the result, which onPostExecute hands to the ResultCallback with the
 * success flag. Through publishProgress, stages (-7, -8, -9) reach the ProgressListener, errors
 * (-4, -5, -6) reach the ErrorListener, and 0 to 100 reach the PercentListener.
 */
package com.ixronix.wzlib.wzcontact.download;

import android.os.AsyncTask;
import android.util.Log;

import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.database.ImConfig;
import com.ixronix.wzlib.wzcontact.sync.CookieUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

@SuppressWarnings("unused")
public class HttpTask extends AsyncTask<Void, Integer, Object> {

	/**
	 * Listeners are optional; each notification checks for null first.
	 */
	ErrorListener errorListener = null;
	ResultCallback resultCallback = null;
	PercentListener percentListener = null;
	ProgressListener progressListener = null;

	String url = null;
	HttpURLConnection connection;

	File tempFile = null;

	/**
	 * Set true in doInBackground only when no exception escaped and running is true; error codes
	 * reset it to false in onProgressUpdate.
	 */
	boolean success = false;
	boolean running = true;
	
	/**
	 * -1 GET, -2 form POST of params, -3 stream to a temp file; with any other value no request
	 * method is set and no body is read.
	 */
	int mode = 0;
	Map params = new HashMap();
	ContactPrefs session;

	public HttpTask setResultCallback(ResultCallback resultCallback) {
		this.resultCallback = resultCallback;
		return this;
	}

	public HttpTask setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
		return this;
	}
	
	/**
	 * Starts the task, so callbacks must be set before calling it; an AsyncTask executes only
	 * once, so each request needs a new HttpTask.
	 */
	public HttpTask loadUrl(String url) {
		if (url.contains("?")) {
			this.url = url + "&" + CookieUtil.getQueryString(WZApplication.context);
		} else {
			this.url = url + "?" + CookieUtil.getQueryString(WZApplication.context);
		}
		if (this.url.startsWith("http://") && this.url.contains(ImConfig.ssoServer)) {
			this.url = this.url.replace("http://", ImConfig.protocol);
		}
		mode = -1;
		execute();
		return this;
	}

	@Override
	protected void onPreExecute() {
		prepareConnection();
	}

	/**
	 * Opens but does not connect, so it can run on the UI thread first and again on the background
	 * thread after a redirect.
	 */
	private void prepareConnection() {
		publishProgress(-7);
		try {
			Log.v("MyNetPrgress url--->", url + "");
			connection = (HttpURLConnection) new URL(url).openConnection();
			String user_agent = System.getProperty("http.agent");
			// Prefixes the system agent with "wizdom "; with no system agent the header is just
			// "wizdom".
			user_agent = (user_agent != null ? "wizdom " + user_agent
					: "wizdom ").trim();
			session = new ContactPrefs(WZApplication.context);
			session.init();
			connection.setRequestProperty("User-Agent", user_agent);
			connection.setRequestProperty("Cookie",
					CookieUtil.getCookie(session.getPhoneNumber()));
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(3000);
			switch (mode) {
			case -1:
				connection.setRequestMethod("GET");
				break;
			case -2:
				connection.setRequestMethod("POST");
				session.getToken();
				connection.setDoOutput(true);
				break;
			}
		} catch (IOException e) {
			// On failure connection keeps its previous value, null on the first call, so the later
			// connect also fails.
			e.printStackTrace();
			publishProgress(-6);
		}
	}

	// Connects again after a redirect and reads the body only on HTTP 200
	private Object readRedirected() {
		try {
			connection.connect();
			if (mode == -2) {
				DataOutputStream wr = new DataOutputStream(
						connection.getOutputStream());
				for (Object obj : params.keySet()) {
					Log.v("key", (String) obj + "------------"
							+ (String) params.get((String) obj));
					wr.writeBytes(URLEncoder.encode((String) obj, "UTF-8")
							+ "="
							+ URLEncoder.encode(
									(String) params.get((String) obj),
									"UTF-8") + "&");
				}
				wr.flush();
				wr.close();
			}
			// Any status other than 200 after a redirect, or any exception, gives null, while
			// success can still become true in doInBackground.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				Object object;
				switch (mode) {
				case -1:
				case -2:
					InputStream input = connection.getInputStream();
					Scanner scanner = new Scanner(input, "UTF-8");
					// The \\A delimiter makes next() return the whole stream as one token; an
					// empty body throws NoSuchElementException.
					object = scanner.useDelimiter("\\A").next();
					break;
				case -3:
					float file_size = connection.getContentLength();
					InputStream input2 = connection.getInputStream();
					if (tempFile == null) {
						tempFile = File.createTempFile("temp", null);
					}
					if (!tempFile.exists()) {
						tempFile.createNewFile();
						Log.v("output--->", tempFile.toString());
					}
					FileOutputStream output = new FileOutputStream(tempFile);
					float total = 0;
					byte data[] = new byte[1024];
					int count;
					int p = 0;
					while (running && (count = input2.read(data)) != -1) {
						total += count;
						output.write(data, 0, count);
						int progress = (int) ((total / file_size) * 100);
						if (p != progress) {
							p = progress;
							publishProgress(progress);
						}
					}
					if (!running) {
						tempFile.delete();
					}
					output.flush();
					output.close();
					input2.close();
					object = tempFile;
					break;
				default:
					object = null;
					break;
				}
				return object;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public HttpTask() {
		super();
	}

	@Override
	protected Object doInBackground(Void... params) {
		publishProgress(-8);
		Object object = null;
		try {
			connection.connect();
			if (mode == -2) {
				DataOutputStream wr = new DataOutputStream(
						connection.getOutputStream());
				for (Object obj : this.params.keySet()) {
					Log.v("key", (String) obj + "------------"
							+ (String) this.params.get((String) obj));
					wr.writeBytes(URLEncoder.encode((String) obj, "UTF-8")
							+ "="
							+ URLEncoder.encode(
									(String) this.params.get((String) obj),
									"UTF-8") + "&");
				}
				wr.flush();
				wr.close();
			}
			Log.v("mnp--ResponseCode---->", url + "--------------"
					+ connection.getResponseCode() + "-------" + url.length());
			// A 404 publishes -4 and returns null before success is set; finally still
			// disconnects.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				publishProgress(-4);
				return object;
			} else if ((connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM)
					|| (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
					|| (connection.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER)
					|| (connection.getResponseCode() == 307)) {
				Log.v("responseCode--->", connection.getURL().toString());
				// Resolves Location against the current URL, so a relative Location keeps the
				// current scheme and host; the new connection is then opened and read once.
				url = new URL(connection.getURL(), connection.getHeaderField("Location")).toString();
				prepareConnection();
				object = readRedirected();
			} else {
				// Every other status reads the body here; getInputStream throws IOException on
				// error statuses such as 500, which publishes -6.
				switch (mode) {
				case -1:
				case -2:
					InputStream input = connection.getInputStream();
					Scanner scanner = new Scanner(input, "UTF-8");
					object = scanner.useDelimiter("\\A").next();
					break;
				case -3:
					float file_size = connection.getContentLength();
					InputStream input2 = connection.getInputStream();
					if (tempFile == null) {
						tempFile = File.createTempFile("temp", null);
					}
					if (!tempFile.exists()) {
						tempFile.createNewFile();
						Log.v("output--->", tempFile.toString());
					}
					FileOutputStream output = new FileOutputStream(tempFile);
					float total = 0;
					byte data[] = new byte[1024];
					int count;
					int p = 0;
					while (running && (count = input2.read(data)) != -1) {
						total += count;
						output.write(data, 0, count);
						// Float division gives fractions, e.g. 512 of 2048 bytes gives 25; p
						// starts at 0, so 0 is never published and each later percent only once.
						int progress = (int) ((total / file_size) * 100);
						if (p != progress) {
							p = progress;
							publishProgress(progress);
						}
					}
					if (!running) {
						tempFile.delete();
					}
					output.flush();
					output.close();
					input2.close();
					object = tempFile;
					break;
				}
			}
			// Reached only without an exception; -9 and success true mark completion even when
			// object is null.
			if (running) {
				publishProgress(-9);
				success = true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			publishProgress(-5);
		} catch (IOException e) {
			e.printStackTrace();
			publishProgress(-6);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.v("HTTP", "close");
			if (connection != null) {
				connection.disconnect();
			}
		}
		return object;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Runs on the UI thread in publish order, so an error code resets success before
		// onPostExecute reads it.
		switch (values[0]) {
		case -6:
		case -5:
		case -4:
			success = false;
			if (errorListener != null) {
				errorListener.onError(values[0]);
			}
			break;
		case -7:
		case -8:
		case -9:
			if (progressListener != null) {
				progressListener.onProgress(values[0]);
			}
			break;
		default:
			if (percentListener != null) {
				percentListener.onPercent(values[0]);
			}
		}
	}

	@Override
	protected void onPostExecute(Object object) {
		 // The callback also gets null results, with success true or false, so it must check both.
		 if (resultCallback != null) {
		 resultCallback.onResult(success, object);
		 }
	}
}
