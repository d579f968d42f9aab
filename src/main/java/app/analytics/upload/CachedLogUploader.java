/*
 * Background thread that uploads a cached log file as a single request body and deletes the file
 * once the server reports success. The file sits on external storage and is named after the app's
 * package. A missing file ends the run at once, and any exception is swallowed with the file kept.
 * Call start() so that run() executes off the caller's thread.
 */
package app.analytics.upload;

import android.content.Context;
import android.os.Environment;

import app.analytics.model.SendResult;
import analytics.agent.AgentConfig;
import analytics.agent.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CachedLogUploader extends Thread {

    public Context context;

    public final String uploadUrl = AgentConfig.baseUrl + "/postAllLogs";

    public CachedLogUploader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {

        FileInputStream fis = null;
        try {
            String fileName = "/mobclick_agent_cached_" + context.getPackageName();

            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileName);
            if (!file.exists()) {
                return;
            }

            fis = new FileInputStream(file);
            StringBuilder error = new StringBuilder();
            byte[] data = new byte[1024 * 4];
            int length;
            // Reads in 4 KB chunks until end of stream, appending each chunk decoded as a string.
            while ((length = fis.read(data)) != -1) {
                error.append(new String(data, 0, length));
            }

            SendResult sendResult = HttpUtil.postForResult(this.uploadUrl, error.toString());
            // A null result or a failed send leaves the file in place for a later run.
            if (sendResult != null && sendResult.success) {
                File delf = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + fileName);
                delf.delete();
            }

        } catch (Exception e) {
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }
    }
}
