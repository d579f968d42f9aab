/*
 * Runs one HTTP request on an Android AsyncTask and reports back through listener callbacks. A
 * caller sets a result listener, then calls doGet or doPost, which store the URL and request type
 * and start the task. onPreExecute opens and configures the connection, doInBackground sends any
 * form body, follows at most one redirect and reads the reply, and onPostExecute hands the success
 * flag and result to the result listener. Errors, states and download percentages all travel as
 * single integers through publishProgress and are sorted by dispatchProgress into the error, state
 * and progress listeners.
 */
package com.ixronix.wzlib.wzweboa.c;

import android.os.AsyncTask;
import android.util.Log;

import com.ixronix.wzlib.wzweboa.config.PrefsStore;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.activity.AppContextHolder;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class HttpRequestTask extends AsyncTask {
    /**
     * Only resultListener has a setter here; the other three are package-visible and stay null
     * unless code in this package assigns them, in which case their callbacks are skipped.
     */
    ErrorListener errorListener = null;
    ResultListener resultListener = null;
    ProgressListener progressListener = null;
    StateListener stateListener = null;

    /**
     * Opened in prepareConnection and replaced there again when a redirect is followed;
     * performRequest disconnects whichever connection is current when it ends.
     */
    HttpURLConnection connection;
    String url = null;
    File tempFile = null;
    /**
     * Set to true only on the background thread once a reply was read while running is still true;
     * onPostExecute passes it to the result listener.
     */
    boolean succeeded = false;
    /**
     * Checked between download chunks and before marking success; a false value stops the copy
     * loop and deletes the partial file.
     */
    boolean running = true;
    /**
     * Holds one of the RequestType constants; the initial 0 matches none, so prepareConnection
     * sets no method and the response switches read nothing.
     */
    int requestType = 0;
    /**
     * doPost replaces this with the caller's map, and every value must be a String because the
     * body writer casts each one.
     */
    Map params = new HashMap();
    /**
     * Created anew on each prepareConnection call, so a followed redirect reads the stored phone
     * and cookie again.
     */
    PrefsStore session;

    /**
     * Returns this so it can be chained before doGet or doPost; it must be set before the task
     * finishes, since onPostExecute reads the field then.
     */
    public HttpRequestTask setResultListener(ResultListener listener) {
        resultListener = listener;
        return this;
    }

    /**
     * Runs from onPreExecute on the UI thread, and again on the background thread after a
     * redirect, so url and requestType must already be set. It publishes -7 first, then builds the
     * user agent from the system http.agent property with a fixed prefix and attaches the cookie
     * for the stored phone. Timeouts are in milliseconds: 20 seconds to connect, 3 seconds per
     * read.
     */
    private void prepareConnection() {
        publishProgress(new Integer[]{-7});
        try {
            Log.v("MyNetPrgress url--->", "" + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            String userAgent = System.getProperty("http.agent");
            // With no http.agent property the value is the prefix plus a trailing space, which
            // trim then removes.
            userAgent = userAgent != null ? "wizdom " + userAgent : "wizdom ";
            userAgent = userAgent.trim();
            session = new PrefsStore(AppContextHolder.appContext);
            session.init();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setRequestProperty("Cookie", AppUtils.getCookie(session.getPhone()));
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(3000);

            switch (requestType) {
                // Downloads leave the method unset, so HttpURLConnection uses its default GET.
                case RequestType.DOWNLOAD:
                    break;
                case RequestType.ZGET:
                    connection.setRequestMethod("GET");
                    break;
                case RequestType.ZPOST:
                    connection.setRequestMethod("POST");

                    session.getToken();
                    // Required so that getOutputStream is allowed when the form body is written
                    // later.
                    connection.setDoOutput(true);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-6});
        }
    }


    /**
     * Second pass used after a redirect. Only a 200 gives a result; any other code returns null.
     * Exceptions report -6 and are rethrown unchecked.
     */
    private Object fetchResponse() {
        Object result = null;
        try {

            connection.connect();
            if (requestType == RequestType.ZPOST) {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                for (String key : (Set<String>) params.keySet()) {
                    Log.v("key", key);
                    // Writes the same body as performRequest, so a POST that was redirected sends
                    // its fields again to the new location.
                    out.writeBytes(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode((String) params.get(key), "UTF-8") + "&");
                }
                out.flush();
                out.close();

            }

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream input;
                OutputStream output;
                float contentLength;
                switch (requestType) {
                    case RequestType.DOWNLOAD:
                        contentLength = connection.getContentLength();
                        input = connection.getInputStream();

                        if (tempFile == null) {
                            tempFile = File.createTempFile("temp", null);
                        }

                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                            Log.v("output--->", tempFile.toString());
                        }

                        output = new FileOutputStream(tempFile);

                        byte buffer[] = new byte[1024];
                        int over = 0;
                        float current = 0;
                        int progress = 0;
                        int lastProgress = 0;

                        while (running) {
                            over = input.read(buffer);

                            if (over == -1) {
                                break;
                            }

                            current += over;
                            output.write(buffer, 0, over);
                            progress = (int) ((current / contentLength) * 100);
                            if (lastProgress != progress) {
                                publishProgress(new Integer[]{progress});
                                lastProgress = progress;
                            }
                        }

                        if (!running) {
                            tempFile.delete();
                        }

                        output.flush();
                        output.close();
                        input.close();
                        result = tempFile;
                        break;
                    case RequestType.ZPOST:
                    case RequestType.ZGET:
                        input = connection.getInputStream();
                        Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
                        // The \A delimiter reads the whole body as one token. An empty body makes
                        // next() throw, which reports -6.
                        result = scanner.next();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-6});
            throw new RuntimeException(e);
        }

        return result;
    }

    /**
     * Values stored in requestType: DOWNLOAD copies the body to a file, while ZGET and ZPOST
     * return the body as one String.
     */
    static public class RequestType {
        static public final int DOWNLOAD = -3;
        static public final int ZPOST = -2;
        static public final int ZGET = -1;
    }

    public HttpRequestTask doGet(String urlString) {
        String cated = urlString.contains("?") ? "&" : "?";
        url = urlString + cated + AppUtils.getAuthParams(AppContextHolder.appContext);
        String requestUrl = url;
        if (url.startsWith("http://") && url.contains(ServerConfig.ssoHost)) {
            url = url.replace("http://", ServerConfig.httpScheme);
        }
        requestType = RequestType.ZGET;
        // Logs the URL as it was before that scheme rewrite.
        Log.e("doGet: ", requestUrl + "====");
        // execute must come last because onPreExecute reads url and requestType; an AsyncTask can
        // be executed only once, so each instance serves a single request.
        this.execute(new Void[0]);

        return this;
    }

    /**
     * Unlike doGet, no auth query is appended; the timestamp and key code from AppUtils go into
     * the form body instead.
     */
    public HttpRequestTask doPost(String urlString, Map params) {
        url = urlString;
        if (url.startsWith("http://") && url.contains(ServerConfig.ssoHost)) {
            url = url.replace("http://", ServerConfig.httpScheme);
        }
        String _timestamp = AppUtils.getTimestamp();

        String _keycode = AppUtils.getKeyCode(AppContextHolder.appContext, _timestamp);

        // These puts change the caller's own map, which the task then keeps as its body; a null
        // map fails here before the task starts.
        params.put("_timestamp", "" + _timestamp);
        params.put("_keycode", "" + _keycode);

        this.params = params;
        requestType = RequestType.ZPOST;

        this.execute(new Void[0]);

        return this;
    }

    /**
     * Runs on the background thread. A 404 reports -4 and returns null. A 301, 302, 303 or 307
     * reconnects once using the Location header and reads through fetchResponse. Any other code,
     * including 5xx, is read as a success.
     */
    protected Object performRequest(Void... args) {
        // Marks the start of background work, following the -7 published during preparation.
        publishProgress(new Integer[]{-8});
        Object result = null;
        try {
            connection.connect();

            if (requestType == RequestType.ZPOST) {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                for (String key : (Set<String>) params.keySet()) {
                    Log.v("key", key);
                    // Each pair is written as key=value& with both parts URL-encoded in UTF-8,
                    // leaving a trailing ampersand; a field q with value a b becomes q=a+b&.
                    out.writeBytes(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode((String) params.get(key), "UTF-8") + "&");
                }
                out.flush();
                out.close();

            }
            Log.v("mnp--ResponseCode---->", url + "--------------" + connection.getResponseCode() + "-------" + url.length());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                publishProgress(new Integer[]{-4});
                // Returning inside try still runs the finally block, so the connection is
                // disconnected; succeeded stays false because the -9 step is skipped.
                return result;
            } else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                    connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ||
                    connection.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER ||
                    connection.getResponseCode() == 307
                    ) {
                Log.v("responseCode--->", connection.getURL().toString());
                url = new URL(connection.getURL(), connection.getHeaderField("Location")).toString();
                // Runs on the background thread here, publishing -7 again and opening the
                // connection that fetchResponse then uses.
                prepareConnection();
                // A RuntimeException from fetchResponse lands in the generic catch below, which
                // publishes no code of its own since -6 was already sent.
                result = fetchResponse();
            } else {
                InputStream input;
                OutputStream output;
                float contentLength;
                switch (requestType) {
                    case RequestType.DOWNLOAD:
                        contentLength = connection.getContentLength();
                        input = connection.getInputStream();

                        // A preset tempFile is reused; otherwise a new file is created in the
                        // default temporary directory.
                        if (tempFile == null) {
                            tempFile = File.createTempFile("temp", null);
                        }

                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                            Log.v("output--->", tempFile.toString());
                        }

                        output = new FileOutputStream(tempFile);

                        byte buffer[] = new byte[1024];
                        int over = 0;
                        float current = 0;
                        int progress = 0;
                        int lastProgress = 0;

                        while (running) {
                            over = input.read(buffer);
                            if (over == -1) {
                                break;
                            }

                            current += over;
                            output.write(buffer, 0, over);
                            // Percentages are truncated to integers: with a content length of
                            // 2048, after 1024 bytes current/contentLength is 0.5 and progress is
                            // 50. A value is published only when the integer changes, so each
                            // percent is reported at most once.
                            progress = (int) ((current / contentLength) * 100);
                            if (lastProgress != progress) {
                                publishProgress(new Integer[]{progress});
                                lastProgress = progress;
                            }
                        }

                        // When the loop stopped because running became false, the partial file is
                        // removed before the streams close.
                        if (!running) {
                            tempFile.delete();
                        }

                        output.flush();
                        output.close();
                        input.close();
                        result = tempFile;
                        break;
                    case RequestType.ZPOST:
                    case RequestType.ZGET:
                        // HttpURLConnection throws an IOException from getInputStream for a status
                        // of 400 or above, which reaches the -6 handler.
                        input = connection.getInputStream();
                        Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
                        // An empty body makes next() throw NoSuchElementException, which only the
                        // generic catch handles, so no error code is published and the result
                        // stays null.
                        result = scanner.next();
                        break;
                    default:
                        break;
                }
            }

            // Skipped when running is false, so a stopped download ends with succeeded still
            // false.
            if (running) {
                publishProgress(new Integer[]{-9});
                succeeded = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A bad URL reports -5, other I/O failures below report -6; dispatchProgress sends
            // both to the error listener.
            publishProgress(new Integer[]{-5});
        } catch (IOException e) {
            e.printStackTrace();
            publishProgress(new Integer[]{-6});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.v("HTTP", "close");
            // The null check covers an openConnection that failed in prepareConnection, which
            // leaves the field unset.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * Runs on the UI thread through onProgressUpdate and sorts each published integer by value:
     * -4, -5 and -6 clear succeeded and go to the error listener, -7, -8 and -9 go to the state
     * listener, and anything else, here the download percentages from 0 to 100, goes to the
     * progress listener.
     */
    protected void dispatchProgress(Integer... value) {
        switch (value[0]) {
            case -4:
            case -5:
            case -6:
                succeeded = false;
                if (errorListener != null) {
                    errorListener.onError(value[0]);
                }
                break;
            case -7:
            case -8:
            case -9:
                if (stateListener != null) {
                    stateListener.onState(value[0]);
                }
                break;
            default:
                if (progressListener != null) {
                    progressListener.onProgress(value[0]);
                }
                break;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // doGet and doPost pass new Void[0] to execute, and that same array arrives here, so the
        // cast to Void[] holds.
        return this.performRequest((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread after doInBackground; result is a String for ZGET and ZPOST, the
        // temp File for downloads, or null when nothing was read.
        if (resultListener != null) {
            resultListener.onResult(succeeded, result);
        }
    }

    @Override
    protected void onPreExecute() {
        // Opening and configuring the connection here happens on the UI thread before
        // doInBackground starts.
        this.prepareConnection();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // AsyncTask delivers each publishProgress call here on the UI thread as an Integer array
        // of length one.
        this.dispatchProgress((Integer[]) values);
    }
}
