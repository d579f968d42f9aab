package com.ixronix.util;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts text fields and files as one multipart form to the URL it is executed with. Each file
 * field names the path of the file to send. The listeners hear on the main thread that the upload
 * starts, and then its answer or why it failed.
 */
public class FileUploadTask extends AsyncTask<String, Void, String> {

	public interface OnStartListener {
		void onStart();
	}

	public interface OnSuccessListener {
		void onSuccess(String result);
	}

	public interface OnFailListener {
		void onFail(String message);
	}

	private static final String BOUNDARY = "----legacy-upload-boundary";
	private final Map<String, String> fields;
	private final Map<String, String> files;
	private OnStartListener startListener;
	private OnSuccessListener successListener;
	private OnFailListener failListener;
	private String failure;

	public FileUploadTask(Map<String, String> fields, Map<String, String> files) {
		this.fields = fields;
		this.files = files;
	}

	public FileUploadTask setOnStartListener(OnStartListener listener) {
		startListener = listener;
		return this;
	}

	public FileUploadTask setOnSuccessListener(OnSuccessListener listener) {
		successListener = listener;
		return this;
	}

	public FileUploadTask setOnFailListener(OnFailListener listener) {
		failListener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		if (startListener != null) {
			startListener.onStart();
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(20000);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
				for (Map.Entry<String, String> field : fields.entrySet()) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
							+ "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
				}
				for (Map.Entry<String, String> file : files.entrySet()) {
					File f = new File(file.getValue());
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
							+ "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
							.getBytes(StandardCharsets.UTF_8));
					try (InputStream in = new FileInputStream(f)) {
						byte[] buffer = new byte[4096];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					}
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
				out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				failure = "上传失败(" + connection.getResponseCode() + ")";
				return null;
			}
			try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
				return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			}
		} catch (Exception e) {
			failure = "上传失败:" + e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			if (successListener != null) {
				successListener.onSuccess(result);
			}
		} else if (failListener != null) {
			failListener.onFail(failure);
		}
	}
}
