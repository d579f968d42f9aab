/*
 * Performs one HTTP request per call on a new thread and hands the outcome to the native
 * onRequestCompleted on that same thread. getConnection builds either a form-encoded POST whose
 * body is onlineToID, or a GET that appends onlineToID, URL-encoded, as the param query value. The
 * HTTP status and the first line of a 200 response are passed on. A non-200 status gives an empty
 * result, and any exception turns the code into -1 with an empty result.
 */
package com.drabefen.nativeapi.interfaces;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class OnlineManagerRequest {

    /***
     * Executing network request
     */
    public volatile boolean isExecuting;
    
    public OnlineManagerRequest() {
    }

    /**
     * For GET, the path must already contain a query string, because the ID is appended after '&'
     * rather than '?'. For example, a path ending "?a=1" with ID "a b" becomes
     * "...?a=1&param=a+b".
     */
    private HttpURLConnection getConnection(boolean onlineMethodOption, String path, String onlineToID) throws IOException {
        HttpURLConnection connection;
        if (onlineMethodOption) {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // setDoOutput(true) must be set before getOutputStream is called to write the POST
            // body.
            connection.setDoOutput(true);
        } else {
            URL url;
            if (null != onlineToID) {
                String account = URLEncoder.encode(onlineToID, "UTF-8");
                String urlTemp = path + "&param=" + account;
                url = new URL(urlTemp);
            } else {
                url = new URL(path);
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type",
                    "plain/text; charset=UTF-8");
        }
        connection.setRequestProperty("accept", "*/*");
        // Allows 15 s to connect and 20 s to read. A timeout throws inside onlineRequest and is
        // reported as -1.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);

        return connection;
    }

    public void onlineRequest(final boolean onlineMethodOption, final String urlPath, final String onlineToID) {
        // Runs off the caller's thread, so onRequestCompleted fires on this worker thread, not on
        // the thread that called onlineRequest.
        new Thread(() -> {
            String result = "";
            int responseCode = -1;
            // 读写流
            InputStream inputStream = null;
            OutputStream writeStream = null;
            HttpURLConnection connection = null;

            BufferedReader reader = null;
            try {
                connection = getConnection(onlineMethodOption, urlPath, onlineToID);
                if (onlineMethodOption) {
                    // With a null or empty onlineToID the POST sends no body; getResponseCode
                    // below still sends the request.
                    if (null != onlineToID && onlineToID.length() > 0) {
                        writeStream = connection.getOutputStream();
                        // getBytes() uses the platform default charset, which on Android is UTF-8.
                        writeStream.write(onlineToID.getBytes());
                    }
                } else {
                    // Connects explicitly for GET, though getResponseCode below would also connect
                    // implicitly.
                    connection.connect();
                }

                responseCode = connection.getResponseCode();
                // 请求成功
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    // Keeps only the first line, so a multi-line body loses the rest and an empty
                    // body leaves result as "".
                    reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    String line = reader.readLine();
                    if (line != null) {
                        result = line;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Resets the code so that a failure after getResponseCode, for example while
                // reading the body, still reports -1 instead of the HTTP status.
                responseCode = -1;
            } finally {
                try {
                    if (null != reader) {
                        reader.close();
                    }
                    if (null != writeStream) {
                        writeStream.close();
                    }
                    if (null != inputStream) {
                        inputStream.close();
                    }
                    if (null != connection) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs after cleanup in every outcome, with the HTTP status or -1 passed as the taskID
            // argument. The length counts UTF-16 chars, so a body line "ok" gives 2.
            onRequestCompleted(responseCode, result, result.length());
        }).start();
    }

    /***
     * 请求完成后在请求线程中回调;result是响应内容的第一行,length是result长度
     */
    public native void onRequestCompleted(int taskID, String result, int length);
}
