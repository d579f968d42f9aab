package app.util4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.net.HttpRequest2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载器: saves a URL into a folder under the given name, reporting progress in percent. The
 * listener is called on the download thread.
 */
public class FileDownloader {
    public static FileDownloader instance;

    public void download(String url, String directory, final String fileName, final DownloadListener listener) {
        final File dir = new File(directory);
        Request request = new Request.Builder().url(url).build();
        HttpRequest2.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure(new IOException("HTTP " + response.code()));
                    response.close();
                    return;
                }
                File file = new File(dir, fileName);
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mkdirs(dir, file))) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    listener.onFailure(e);
                    return;
                } finally {
                    response.close();
                }
                listener.onSuccess(file);
            }
        });
    }

    public static File mkdirs(File dir, File file) {
        dir.mkdirs();
        return file;
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onFailure(Exception e);

        void onSuccess(File file);
    }
}
