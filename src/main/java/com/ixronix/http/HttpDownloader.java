/*
 * Performs blocking HTTP GET requests on the calling thread and hands the outcome to optional
 * callbacks set through chained setters. The three request methods build a connection with the
 * same headers and 3-second timeouts. On a redirect status they call a request method again with
 * the new URL, and on status 200 they read the body into a string or into a file. The connection,
 * URL and target file are instance fields that every call overwrites, so calls running at once on
 * one instance share them. Any status other than 200 or a handled redirect ends the call without
 * any callback.
 */
package com.ixronix.http;

import android.util.Log;

import com.ixronix.jytusm.application.WZApplication;
import com.ixronix.config.PreferenceStore;
import com.ixronix.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

public class HttpDownloader {
    private PreferenceStore prefs;
    private HttpURLConnection huc;
    private String url;
    private File downloadedFile;
    private ProgressListener progressListener;
    private ResultCallback resultCallback;
    private ErrorCallback errorCallback;
    private ChunkListener chunkListener;
    /**
     * Checked before every buffer read. It is package-private, so code in this package can clear
     * it to stop a transfer at the next loop pass; in downloadToFile that also deletes the partial
     * file.
     */
    boolean running = true;


    /**
     * The setters return this, so a caller can chain them before starting a request; listeners
     * left unset are skipped.
     */
    public HttpDownloader setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public HttpDownloader setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }

    public HttpDownloader setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    public void download(String url) {
        this.url = url;

        try {
            URL helpUrl = new URL(url);
            huc = (HttpURLConnection) helpUrl.openConnection();

            // Puts "portalapp " in front of the platform's http.agent value; when that property is
            // unset, the trim leaves just "portalapp".
            String agentPref = System.getProperty("http.agent");
            String mine = "portalapp ";

            if (agentPref != null) {
                mine = mine + agentPref;
            }

            mine = mine.trim();
            // A fresh PreferenceStore is opened on each request, so the cookie uses the phone
            // number stored at that moment.
            prefs = new PreferenceStore(WZApplication.context);
            prefs.open();

            huc.setRequestProperty("User-Agent", mine);
            huc.setRequestProperty("Cookie", StringUtils.getCookie(prefs.getPhoneNumber()));
            // Both timeouts are 3000 ms. A slower connect, or a read that stalls longer than that,
            // throws SocketTimeoutException, an IOException, which reaches errorCallback.
            huc.setConnectTimeout(3000);
            huc.setReadTimeout(3000);
            huc.setRequestMethod("GET");
            huc.connect();
            // On a redirect status this retries with the Location target and recurses
            // without any depth limit.
            if (huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || huc.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER || huc.getResponseCode() == 307) {
                this.url = new URL(huc.getURL(), huc.getHeaderField("Location")).toString();
                download(this.url);

            } else if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = huc.getInputStream();
                // The "\A" delimiter makes the Scanner read the whole stream in one token, so the
                // loop that follows sees the stream already at its end; an empty body gives "".
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                String content = scanner.hasNext() ? scanner.next() : "";

                // The ratio below is computed in float, so 512 bytes of 2048 give 25 rather than
                // the 0 that integer division would give. getContentLength is -1 when the server
                // sends no length.
                float fileLen = huc.getContentLength();
                ByteArrayOutputStream outbo = new ByteArrayOutputStream();
                float totalLen = 0;
                int bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int lastPercent = 0;
                while (running) {
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    totalLen += len;
                    outbo.write(buffer, 0, len);
                    if (null != chunkListener) {
                        // The listener receives the same growing stream each time, holding every
                        // byte read so far, not just the new chunk.
                        chunkListener.onChunk(outbo);
                    }

                    int percent = (int) ((totalLen / fileLen) * 100);
                    // Only a change is reported, and lastPercent starts at 0, so the listener
                    // never hears 0 and never hears the same percent twice in a row.
                    if (lastPercent != percent) {
                        if (progressListener != null) {
                            progressListener.onProgress(percent);
                        }
                        lastPercent = percent;
                    }
                }

                if (resultCallback != null) {
                    resultCallback.onResult(content);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    /**
     * Streams the response into targetFile and reports success by comparing lengths. Before
     * reading the body it writes the expected length as float text into a side file named after
     * the target plus ".dhtxt"; for example, 2048 bytes gives "2048.0" and an unknown length gives
     * "-1.0".
     */
    public void downloadToFile(String url, File targetFile) {
        this.url = url;
        this.downloadedFile = targetFile;

        try {
            URL helpUrl = new URL(url);
            huc = (HttpURLConnection) helpUrl.openConnection();
            String agentPref = System.getProperty("http.agent");
            String mine = "portalapp ";

            if (agentPref != null) {
                mine = mine + agentPref;
            }

            mine = mine.trim();
            prefs = new PreferenceStore(WZApplication.context);
            prefs.open();

            huc.setRequestProperty("User-Agent", mine);
            huc.setRequestProperty("Cookie", StringUtils.getCookie(prefs.getPhoneNumber()));
            huc.setConnectTimeout(3000);
            huc.setReadTimeout(3000);
            huc.setRequestMethod("GET");
            // Asks for an unencoded body, so the Content-Length counts the same bytes that reach
            // the file; the final length check relies on this.
            huc.setRequestProperty("Accept-Encoding", "identity");
            huc.connect();
            if (huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || huc.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER || huc.getResponseCode() == 307) {
                this.url = new URL(huc.getURL(), huc.getHeaderField("Location")).toString();
                // The current downloadedFile is passed on, so the redirected call writes to the
                // same file.
                downloadToFile(this.url, downloadedFile);

            } else if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                float fileLen = huc.getContentLength();
                StringUtils.writeFile(downloadedFile.getParent() + "/" +
                        downloadedFile.getName() + ".dhtxt", fileLen + "");


                InputStream in = huc.getInputStream();

                if (targetFile == null) {
                    targetFile = File.createTempFile("temp", null);
                }

                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                    Log.v("output--->", targetFile.toString());
                }

                FileOutputStream out = new FileOutputStream(targetFile);
                float totalLen = 0;
                int bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int lastPercent = 0;
                while (running) {
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    totalLen += len;
                    out.write(buffer, 0, len);
                    int percent = (int) ((totalLen / fileLen) * 100);
                    if (lastPercent != percent) {
                        if (progressListener != null) {
                            progressListener.onProgress(percent);
                        }
                        lastPercent = percent;
                    }
                }

                // The file is deleted before the length check, so a cancelled download has length
                // 0 and reaches errorCallback unless the expected length was also 0.
                if (!running) {
                    targetFile.delete();
                }
                out.flush();
                out.close();
                in.close();
                // Compares written bytes with the float content length; a -1 length counts as
                // success unless the read was cancelled.
                if (targetFile.length() == fileLen || (fileLen < 0 && running)) {

                    if (resultCallback != null) {
                        // Success passes null, since the result is the file itself.
                        resultCallback.onResult(null);
                    }
                } else {
                    // A size mismatch is reported with a bare Exception that carries no message.
                    Exception e = new Exception();
                    if (errorCallback != null) {
                        errorCallback.onError(e);
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    /**
     * Sends the same request as download, but also returns the body text, and returns "" on error,
     * on a non-200 status or on a redirect. On a redirect it hands the connection's own URL, not
     * the Location target, to download, whose text then reaches only resultCallback.
     */
    public String fetchText(String url) {
        this.url = url;

        try {
            URL helpUrl = new URL(url);
            huc = (HttpURLConnection) helpUrl.openConnection();

            String agentPref = System.getProperty("http.agent");
            String mine = "portalapp ";

            if (agentPref != null) {
                mine = mine + agentPref;
            }

            mine = mine.trim();
            prefs = new PreferenceStore(WZApplication.context);
            prefs.open();

            huc.setRequestProperty("User-Agent", mine);
            huc.setRequestProperty("Cookie", StringUtils.getCookie(prefs.getPhoneNumber()));
            huc.setConnectTimeout(3000);
            huc.setReadTimeout(3000);
            huc.setRequestMethod("GET");
            huc.connect();
            if (huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || huc.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP
                    || huc.getResponseCode() == HttpURLConnection.HTTP_SEE_OTHER || huc.getResponseCode() == 307) {
                this.url = huc.getURL().toString();
                download(this.url);

            } else if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = huc.getInputStream();
                Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
                String s = scanner.hasNext() ? scanner.next() : "";

                float fileLen = huc.getContentLength();
                ByteArrayOutputStream outbo = new ByteArrayOutputStream();
                float totalLen = 0;
                int bufSize = 1024;
                byte[] buffer = new byte[bufSize];
                int lastPercent = 0;
                while (running) {
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    totalLen += len;
                    outbo.write(buffer, 0, len);
                    if (null != chunkListener) {
                        chunkListener.onChunk(outbo);
                    }

                    int percent = (int) ((totalLen / fileLen) * 100);
                    if (lastPercent != percent) {
                        if (progressListener != null) {
                            progressListener.onProgress(percent);
                        }
                        lastPercent = percent;
                    }
                }

                if (resultCallback != null) {
                    resultCallback.onResult(s);
                }
                return s;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
        return "";
    }
}
