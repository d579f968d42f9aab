/*
 * Downloads an APK in the background with OkHttp, resuming from the bytes already on disk, and
 * reports to a DownloadService. doInBackground first asks getContentLength for the full size. It
 * then requests the rest with a Range header and appends each chunk to a file in the public
 * Downloads folder, calling publishProgress as it goes. onProgressUpdate and onPostExecute run on
 * the UI thread and reach the service through the listener, which must be a DownloadBinder.
 * Another thread sets the cancelled and paused flags to stop the loop; a pause keeps the partial
 * file for the next run, while a cancel deletes it.
 */
package app.download;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.ixronix.jytusm.download.DownloadService;
import com.ixronix.jytusm.download.DownloadService.DownloadBinder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import app.util2.TextUtils2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public class ApkDownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Checked before each chunk is written; when set, the loop returns 3 and the finally block
     * deletes the partial file.
     */
    public boolean cancelled = false;

    /**
     * Checked after cancelled on each chunk; when set, the loop returns 2 and the partial file
     * stays, so the next run resumes from its length.
     */
    public boolean paused = false;

    /**
     * Highest percentage handled so far; it starts at 0, so a progress of 0 is never broadcast.
     */
    public int lastProgress;

    public DownloadListener listener;

    public ApkDownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    //返回值：0成功，1失败，2暂停，3取消
    @Override
    public Integer doInBackground(String... params) {
        InputStream is = null;
        RandomAccessFile raf = null;
        File downloadFile = null;
        try {
            long startPosition = 0;

            // params[0] is the URL and params[1] the version that goes into the file name; fewer
            // than two params throws, which the catch below turns into failure.
            String downloadUrl = params[0];
            String fileName = "/云南教育(v" + params[1] + ").apk";

            String directory = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

            downloadFile = new File(directory + fileName);
            // An existing file with the same name is taken as a partial download, and its length
            // becomes the resume offset.
            if (downloadFile.exists()) {
                startPosition = downloadFile.length();
            }

            long totalLength = getContentLength(downloadUrl);

            // A failed size request yields 0 and ends as failure; a file whose length already
            // equals the server's size counts as done, with nothing downloaded again.
            if (totalLength == 0) {
                return 1;
            } else if (totalLength == startPosition) {
                return 0;
            }

            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            // Asks only for the bytes from startPosition to the end, e.g. bytes=4096- when 4096
            // bytes are already on disk.
            builder.addHeader("RANGE",
                    "bytes=" + startPosition + "-");
            builder.url(downloadUrl);
            Request request = builder.build();

            RealCall call = (RealCall) client.newCall(request);
            Response response = call.execute();

            is = response.body().byteStream();
            raf = new RandomAccessFile(downloadFile, "rw");
            //只有将当前所指向的文件按照startPosition进行偏移之后，才能从断点继续下载，否则仍然会是从头开始
            raf.seek(startPosition);
            byte[] b = new byte[1024];
            int len;
            int total = 0;

            while ((len = is.read(b)) != -1) {
                if (cancelled) {
                    return 3;
                } else if (paused) {
                    return 2;
                } else {
                    total += len;
                    raf.write(b, 0, len);
                    // startPosition is a long, so the sum and the product are computed as long and
                    // cannot overflow int; e.g. 4,000,000 bytes on disk plus 1,000,000 read, out
                    // of 10,000,000, gives 50.
                    int progress = (int) ((total + startPosition) * 100 / totalLength);
                    publishProgress(progress);
                }
            }
            response.body().close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns inside the loop, so the streams are
            // closed and a cancelled download's file is removed whichever path ended the task.
            try {
                if (is != null) {
                    is.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (cancelled && downloadFile != null) {
                    downloadFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only rising values act; repeated values from consecutive chunks are skipped, so the
        // broadcast goes out once per new percentage.
        if (progress > lastProgress) {
            // The listener must be a DownloadBinder, or this cast throws ClassCastException.
            DownloadService service = ((DownloadBinder) listener).getService();
            Intent intent = new Intent("action.updateUI").putExtra("updateProgress", progress);
            service.sendBroadcast(intent);
            //进度超过10后每10%更新一次通知，之前每2%更新一次
            if (progress > 10) {
                // A notification needs an exact multiple, so a jump that skips one, say from 18 to
                // 21, posts nothing until 30.
                if (progress % 10 == 0) {
                    DownloadService.getNotificationManager(service)
                            .notify(1,
                                    DownloadService.buildNotification(service,
                                            TextUtils2.toBuilder("云南教育 最新版本").append(service.versionName)
                                                    .toString(), "", progress));
                }
            } else if (progress % 2 == 0) {
                DownloadService.getNotificationManager(service)
                        .notify(1,
                                DownloadService.buildNotification(service,
                                        TextUtils2.toBuilder("云南教育 最新版本").append(service.versionName).toString(),
                                        "", progress));
            }
            lastProgress = progress;
        }
    }

    @Override
    public void onPostExecute(Integer status) {
        // Every branch clears service.downloadTask so a new task can be started; notifications
        // reuse id 1, so each one replaces the progress notification.
        switch (status) {
            case 0: {
                DownloadService service = ((DownloadBinder) listener).getService();
                // 101 is above any real percentage; it tells receivers the download finished and
                // carries the APK path with it.
                Intent intent = new Intent("action.updateUI").putExtra("updateProgress", 101)
                        .putExtra("apkPath", service.apkPath);
                service.sendBroadcast(intent);
                service.downloadTask = null;
                DownloadService.getNotificationManager(service)
                        .notify(1,
                                DownloadService.buildNotification(service, "云南教育",
                                        TextUtils2.appendTwo(TextUtils2.toBuilder("已下载新版本"), service.versionName,
                                                "，点击安装"), -1));
                Toast.makeText(service, "新版本下载成功", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                DownloadService service = ((DownloadBinder) listener).getService();
                // -1 tells receivers the download failed; stopForeground(true) removes the ongoing
                // notification before a failure notice is posted under the same id.
                Intent intent = new Intent("action.updateUI").putExtra("updateProgress", -1);
                service.sendBroadcast(intent);
                service.downloadTask = null;
                service.stopForeground(true);
                DownloadService.getNotificationManager(service)
                        .notify(1,
                                DownloadService.buildNotification(service, "云南教育",
                                        "新版本下载失败，请尝试重新下载",
                                        -2));
                Toast.makeText(service, "下载失败", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                DownloadService service = ((DownloadBinder) listener).getService();
                // A pause leaves the foreground state and the notification in place; only the task
                // reference is cleared.
                service.downloadTask = null;
                Toast.makeText(service, "下载已暂停", Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                DownloadService service = ((DownloadBinder) listener).getService();
                service.downloadTask = null;
                service.stopForeground(true);
                Toast.makeText(service, "下载已取消", Toast.LENGTH_SHORT).show();
            }
            default:
                break;
        }
    }

    /**
     * Issues a full GET without a Range header just to read the body's declared length, and closes
     * the response before returning it; any unsuccessful status returns 0, which doInBackground
     * treats as failure.
     */
    public final long getContentLength(String downloadUrl) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(downloadUrl);
        Request request = builder.build();

        RealCall call = (RealCall) client.newCall(request);
        Response response = call.execute();

        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        } else {
            return 0;
        }
    }
}
