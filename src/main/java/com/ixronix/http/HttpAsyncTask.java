/*
 * Runs one HTTP request off the main thread and reports its stages, errors and result through
 * optional listeners. A caller sets listeners with the chained setters, then calls getSigned,
 * postSigned, postOptionallySigned or getPlain. Each of these stores the URL, parameters and
 * requestMode and calls execute; AsyncTask runs an instance only once, so every request needs a
 * new task. onPreExecute opens the connection, performRequest sends and reads, and onPostExecute
 * hands success and data to the ResultListener. Negative values sent through publishProgress serve
 * as status and error codes.
 */
package com.ixronix.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixronix.config.PreferenceStore;
import com.ixronix.util.Md5Util;
import com.ixronix.util.StringUtils;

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

public class HttpAsyncTask extends AsyncTask {

	ErrorListener errorListener = null;
	ResultListener resultListener = null;
	ProgressListener2 progressListener = null;
	StatusListener statusListener = null;

	public HttpAsyncTask setResultListener(ResultListener listener) {
		resultListener = listener;
		return this;
	}

	public HttpAsyncTask setErrorListener(ErrorListener listener) {
		errorListener = listener;
		return this;
	}

	String url = null;
	HttpURLConnection connection;
	Context context;
	PreferenceStore userStore;
	// 文件输出路径
	File tempFile = null;
	
	/**
	 * Signs a GET by appending _timestamp and _keycode, joined with "&" when the URL already has a
	 * query and "?" otherwise. The keycode is the MD5 of the stored phone number, its last four
	 * characters and the timestamp, so a phone number shorter than four characters makes substring
	 * throw.
	 */
	public HttpAsyncTask getSigned(String url, Context context) {
		this.context = context;
		userStore = new PreferenceStore(this.context);
		userStore.open();
		String timestamp = StringUtils.currentTimestamp();
		Log.e("doGet: ", userStore.getPhoneNumber());//电话号码
		if (url.contains("?")) {
			this.url = url
					+
					"&_timestamp="
					+ timestamp
					+ "&_keycode="
					+ Md5Util.md5(userStore.getPhoneNumber()
							+ userStore.getPhoneNumber().substring(
									userStore.getPhoneNumber().length() - 4,
									userStore.getPhoneNumber().length())
							+ timestamp);
		} else {
			this.url = url
					+
					"?_timestamp="
					+ timestamp
					+ "&_keycode="
					+ Md5Util.md5(userStore.getPhoneNumber()
							+ userStore.getPhoneNumber().substring(
									userStore.getPhoneNumber().length() - 4,
									userStore.getPhoneNumber().length())
							+ timestamp);
		}
		requestMode = -1;
		this.execute(new Void[0]);
		return this;
	}
	
	// 带验证码的post请求
	public HttpAsyncTask postSigned(String url, Map<String, String> params,
			Context context) {
		this.url = url;
		this.context = context;
		userStore = new PreferenceStore(this.context);
		userStore.open();
		String timestamp = StringUtils.currentTimestamp();
		params.put("_timestamp", timestamp);
		params.put(
				"_keycode",
				Md5Util.md5(userStore.getPhoneNumber()
						+ userStore.getPhoneNumber().substring(
								userStore.getPhoneNumber().length() - 4,
								userStore.getPhoneNumber().length())
						+ timestamp));
		this.params = params;
		requestMode = -2;
		this.execute(new Void[0]);
		return this;
	}

	/**
	 * Unsigned GET: the URL is used exactly as given.
	 */
	public HttpAsyncTask getPlain(String url, Context context) {
		this.context = context;
		userStore = new PreferenceStore(this.context);
		userStore.open();
		this.url = url;
		requestMode = -1;
		this.execute(new Void[0]);
		return this;
	}
	
	/**
	 * 	实际请求逻辑
	 */
	protected Object performRequest(Void... params) {
		Object data = null;
		publishProgress(new Integer[]{-8});
		try {
			connection.connect();
			DataOutputStream out = null;
			// 如果是POST请求，向服务器发送更多信息
			if (requestMode == -2) {
				// 实例化数据输出流
				out = new DataOutputStream(connection.getOutputStream());
				for (String key : this.params.keySet()) {
					android.util.Log.v("key", key);
					// Each pair is URL-encoded as key=value& in map iteration order, so the body
					// ends with "&"; a null value throws into the generic catch.
					out.writeBytes(URLEncoder.encode(key, "UTF-8") + "="
							+ URLEncoder.encode(this.params.get(key), "UTF-8") + "&");
				}
				out.flush();
				out.close();
			}
			android.util.Log.v("mnp--ResponseCode---->", url + "--------------"
					+ connection.getResponseCode());
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				publishProgress(new Integer[]{-4});
				return data;
			} else {
				float percent = 0;
				switch (requestMode) {
				case -3:
					// 获取文件长度，用于计算下载百分比
					float length = connection.getContentLength();
					InputStream input = connection.getInputStream();
					if (tempFile == null)
						tempFile = File.createTempFile("temp", null);
					if (!tempFile.exists()) {
						tempFile.createNewFile();
						android.util.Log.v("output--->", tempFile.toString());
					}
					FileOutputStream output = new FileOutputStream(tempFile);
					byte[] buffer = new byte[1024];// 缓冲区设定1K
					int read;// 每次写入的字节数
					int previous = 0;
					// 将输入流写入到文件输出流
					while (active && (read = input.read(buffer)) != -1) {
						percent += read;
						output.write(buffer, 0, read);
						int progress = (int) (percent / length * 100);
						if (previous != progress) {
							publishProgress(new Integer[]{progress});
							previous = progress;
						}
					}
					if (!active) {
						tempFile.delete();
					}
					output.flush();
					output.close();
					input.close();
					data = tempFile;
					break;
				case -2:
				case -1:
					// The \A delimiter makes next() return the whole stream as one UTF-8 string.
					// An empty body throws NoSuchElementException instead, which leaves data null.
					data = new Scanner(connection.getInputStream(), "UTF-8")
							.useDelimiter("\\A").next();
					break;
				default:
					break;
				}
			}
			if (active) {
				publishProgress(new Integer[]{-9});
				success = true;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// 路径错误
			publishProgress(new Integer[]{-5});
		} catch (IOException e) {
			e.printStackTrace();
			// 请求失败
			publishProgress(new Integer[]{-6});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Log.v("HTTP", "close");
			if (connection != null)
				connection.disconnect();
		}
		return data;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return performRequest((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread after every progress message posted earlier, so an error code
		// seen in dispatchProgress has already cleared success.
		if (resultListener != null) {
			resultListener.onResult(success, result);
		}
	}

	/**
	 * success is set true only at the end of performRequest and set false by failure codes. active
	 * is never set false in this class. In requestMode, -1 means GET, -2 POST and -3 download,
	 * while 0 reads no body.
	 */
	boolean success = false;
	boolean active = true;
	int requestMode = 0;
	Map<String, String> params = new HashMap<String, String>();

	@Override
	protected void onPreExecute() {
		// Opens and configures the connection on the main thread before doInBackground. The
		// User-Agent is the system http.agent prefixed with "wizdom", or just "wizdom" when that
		// property is absent. Connect and read timeouts are 5 seconds each. If opening fails, -6
		// is published and connection may stay null.
		publishProgress(new Integer[]{-7});
		try {
			android.util.Log.v("MyNetPrgress url--->", url);
			connection = (HttpURLConnection) new java.net.URL(url)
					.openConnection();
			String userAgent = System
					.getProperty("http.agent");
			if (userAgent != null) {
				userAgent = "wizdom " + userAgent;
			} else {
				userAgent = "wizdom ";
			}
			userAgent = userAgent.trim();
			connection.setRequestProperty("User-Agent", userAgent);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			switch (requestMode) {
			case -3:
				break;
			case -2:
				userStore = new PreferenceStore(context);
				userStore.open();
				connection.setRequestMethod("POST");
				String token = userStore.getToken();
				connection.setDoOutput(true);
				break;
			case -1:
				connection.setRequestMethod("GET");
				userStore = new PreferenceStore(context);
				userStore.open();
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// 请求失败
			publishProgress(new Integer[]{-6});
		}

	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		dispatchProgress((Integer[])values);
	}

	protected void dispatchProgress(Integer... values) {
		// Routes by value. -7, -8 and -9 go to the StatusListener; they are published before
		// opening, before connecting and after a successful run. -4, -5 and -6 clear success and
		// go to the ErrorListener. Any other value is a download percentage for the
		// ProgressListener2.
		switch (values[0]) {
		case -9:
		case -8:
		case -7:
			if (statusListener != null) {
				statusListener.onStatus(values[0]);
			}
			break;
		case -6:
		case -5:
		case -4:
			success = false;
			if (errorListener != null) {
				errorListener.onError(values[0]);
			}
			break;
		default:
			if (progressListener != null) {
				progressListener.onProgress(values[0]);
			}
			break;

		}
	}

	// 手机号非空时附带验证码的post请求
	public HttpAsyncTask postOptionallySigned(String url,
			Map<String, String> params, Context context) {
		this.url = url;
		this.context = context;
		userStore = new PreferenceStore(this.context);
		userStore.open();
		if (!StringUtils.isEmpty(userStore.getPhoneNumber())) {
			String timestamp = StringUtils.currentTimestamp();
			params.put("_timestamp", timestamp);
			params.put(
					"_keycode",
					Md5Util.md5(userStore.getPhoneNumber()
                            + userStore.getPhoneNumber().substring(
									userStore.getPhoneNumber().length() - 4,
									userStore.getPhoneNumber().length())
                            + timestamp));
		}
		this.params = params;
		requestMode = -2;
		this.execute(new Void[0]);
		return this;
	}


}
