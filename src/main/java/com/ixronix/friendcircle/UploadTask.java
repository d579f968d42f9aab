/*
 * Background multipart POST of string fields and files, run as an AsyncTask started with
 * execute(url). upload() adds common query parameters, can switch the URL to the configured https
 * prefix, and writes text parts and then file parts separated by a random boundary. It publishes
 * per-file percentages while streaming and reads the body on HTTP 200. onPostExecute hands
 * succeeded and the body to the UploadCallback on the UI thread, and progress flows through
 * onProgressUpdate to progressListener.
 */
package com.ixronix.friendcircle;

import android.os.AsyncTask;
import android.util.Log;

import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.config.AppConstants;
import com.ixronix.util.Md5Util;
import com.ixronix.util.StringUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;

public class UploadTask extends AsyncTask {
	Map params = new HashMap();
	/**
	 * Keys must be the strings "0".."n-1" mapped to file paths; upload looks them up by index.
	 */
	Map files;
	StartListener startListener = null;
	UploadCallback callback = null;
	ProgressCallback progressListener = null;
	FinishListener finishListener = null;
	/**
	 * Written on the worker thread and read in onPostExecute; AsyncTask makes the background
	 * writes visible there. It stays false unless the response code is 200.
	 */
	boolean succeeded = false;
	
	public UploadTask(Map params,Map files){
		
		this.params = params;
		this.files = files;
	}
	/**
	 * Returns this so it can be chained before execute.
	 */
	public UploadTask setCallback(UploadCallback callback){
		this.callback = callback;
		return this;
	}
	protected String upload(String... params){
		String actionUrl = null;
		if(params[0].contains("?")){
			params[0] = params[0]+"&"+StringUtils.buildCommonParams(WZApplication.context);
		}else{
			params[0] = params[0]+"?"+StringUtils.buildCommonParams(WZApplication.context);
		}
		
		if(params[0].startsWith("http://")&&params[0].contains(AppConstants.defaultHost)){
			params[0] = params[0].replace("http://", AppConstants.httpsPrefix);
		}
		actionUrl = params[0];
		Map <String,File> uploadFiles=new HashMap<String, File>();
		for(int i=0;i<files.size();i++){
			// A missing key gives a null path and new File throws. Paths that are not regular
			// files are skipped without error.
			File file=new File((String)files.get(String.valueOf(i)));
			if(file.isFile()){
				// The part name is an MD5 of current millis plus file name, so two same-named
				// files hashed in the same millisecond share a key and the later one replaces the
				// earlier.
				uploadFiles.put(Md5Util.md5((new Date().getTime()+file.getName())), file);
			}
		}
	
		try 
		{
			String BOUNDARY = java.util.UUID.randomUUID().toString();
			String PREFIX = "--" , LINE_END = "\r\n";
			String CONTENT_TYPE = "multipart/form-data"; // 内容类型
			URL uri = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
		    //设置userAgent
			String oldUserAgent = System.getProperty("http.agent");
			StringBuilder userAgentBuilder = new StringBuilder().append("wizdom ");
			if(null!=oldUserAgent){
				userAgentBuilder.append(oldUserAgent);
			}
			// Trimming leaves just "wizdom" when no system agent is set.
			String updatedAgent = userAgentBuilder.toString().trim();
			conn.setRequestProperty("User-Agent", updatedAgent);
			
			String cookeStr = StringUtils.buildCookie(AppConstants.pendingValue);
			conn.setRequestProperty("Cookie", cookeStr);
			conn.setDoInput(true);			// 允许输入流
			conn.setDoOutput(true);			// 设置开始输出
			conn.setUseCaches(false);		// 不允许使用缓存
			conn.setRequestMethod("POST");	// 请求方式
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

			StringBuilder sb = new StringBuilder();
			//处理字符串参数
			for (Iterator it=this.params.entrySet().iterator();it.hasNext();) {
				Entry entry = (Entry) it.next();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
			
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()+"\"" + LINE_END);	
				sb.append(("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END));
				sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
				sb.append(LINE_END);
				sb.append(entry.getValue());
				sb.append(LINE_END);
				Log.v("UploadUtil Params--->",entry.getKey()+"----"+entry.getValue());
			}
			
			DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
			// getBytes uses the platform default charset, which is UTF-8 on Android, matching the
			// declared charset.
			outStream.write(sb.toString().getBytes());
			
			/**
			 * 发送文件数据
			 */
			for (Iterator it=uploadFiles.entrySet().iterator();it.hasNext();) {
				 Entry entry = (Entry) it.next();
				 Log.v("UploadUtil--->",entry.getKey()+"---"+entry.getValue());
				 
				// The filename sent equals the hashed part name, not the file's real name.
				String fileName = entry.getKey()+""; 
				StringBuilder f= new StringBuilder();
				f.append(PREFIX);
				f.append(BOUNDARY);
				f.append(LINE_END);
				f.append("Content-Disposition: form-data; name=\"" + entry.getKey()+ "\"; filename=\"" + fileName + "\"" + LINE_END);
				f.append(("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END));
				f.append(LINE_END);
				outStream.write(f.toString().getBytes());
				InputStream is = new FileInputStream((File)(entry.getValue()));
				// available() serves as the file's total size; progress restarts at 0 for each
				// file.
				int size = is.available();
				byte[] buffer = new byte[1024];
				int len = 0;

				int position = 0;
				while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
					position += len;
					
					// Example: a 2048-byte file reports 50 after the first 1024 bytes and 100
					// after the second. An empty file reports nothing.
					this.publishProgress(new Integer[]{(int)((float)position/(float)size*100)});
				}
				is.close();
				outStream.write(LINE_END.getBytes());
			}
			

			// 请求结束标志
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
			outStream.write(end_data);
			outStream.flush();
			
			// 得到响应码
			int res = conn.getResponseCode();
			String resault = null;
			if (res == HttpURLConnection.HTTP_OK) 
			{
				// 得到返回的数据
				InputStream in = conn.getInputStream();
				// The \A delimiter makes the whole body one token.
				resault = (new Scanner(in, "UTF-8").useDelimiter("\\A")).next();
				StringBuilder sb2 = new StringBuilder();

				while (true) {
					int ch = in.read();
					if (ch == -1) {
						break;
					}
					sb2.append((char) ch);
					System.out.println(sb2.toString());
				}
				succeeded = true;
			} 
			outStream.close();
			conn.disconnect();
			return resault;
		} 
		catch (IOException e) 
		{
			// On any I/O failure the task reports failure with a null result.
			succeeded = false;
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Runs on the UI thread from onPostExecute; with no callback set, the result is dropped.
	 */
	protected void onUploadFinished(String result){
		if(this.callback!=null){
			callback.onResult(succeeded,result); 
		}
	}
	
	//反馈进度
	protected void reportProgress(Integer... integers){
		if(this.progressListener!=null){
			progressListener.onProgress(integers[0]);
		}
	}

	/**
	 * Arrays.copyOf into String[] throws ArrayStoreException if execute received anything but
	 * Strings.
	 */
	@Override
	protected Object doInBackground(Object[] params) {
		// execute(url) on this raw task hands over an Object[], so it is copied into the String[]
		// upload takes, with the URL at index 0.
		return upload(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onCancelled() {
		
		
	}

	@Override
	protected void onPostExecute(Object result) {
		onUploadFinished((String)result);
		
	}

	/**
	 * The cast holds because upload publishes an Integer[].
	 */
	@Override
	protected void onProgressUpdate(Object[] values) {
		reportProgress((Integer[]) values);
	}
}
