/*
 * Opens the document at the activity's downloadUrl and publishes the stream through the static
 * field WpsActivity.inputStream. On success it sends message 0 to the activity's handler; on
 * failure it dismisses the progress dialog and shows an error on the UI thread.
 */
package app.apply;

import com.ixronix.jytusm.activity.WpsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

/**
 * @Description: 获取 WPS 文档输入流
 */

public class WpsDownloadTask implements Runnable {
    public final WpsActivity activity;

    public WpsDownloadTask(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.downloadUrl;
        InputStream inputStream = null;
        try {
            // The stored URL is percent-decoded as UTF-8 before use, and connecting waits at most
            // 5 * 1000 = 5000 ms.
            URL docUrl = new URL(URLDecoder.decode(url, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) docUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            inputStream = conn.getInputStream();
        } catch (IOException e) {
            // inputStream stays null and the failure is reported below
        }
        // Assigned even when null, so a failed attempt also replaces any stream left from an
        // earlier run.
        WpsActivity.inputStream = inputStream;
        if (null != inputStream) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.progressDialog.dismiss();
            // The dialog goes through runOnUiThread so it is shown on the UI thread, whichever
            // thread runs this task.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showInfoDialog("文件加载失败，请检查网络连接", 1500);
                }
            });
        }
    }
}
