/*
 * Opens a notice attachment when its list row is tapped. The local file name is built from the
 * attachment name and the activity's fileTag. A file that already exists in the download directory
 * is opened at once. Otherwise a confirmation dialog asks before downloading through the shared
 * FileDownloader and then opens the downloaded file. Open and download failures show dialogs, and
 * dialogs raised from downloader callbacks are routed through runOnUiThread.
 */
package app.notice.callback;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;

import analytics.agent.AppUtils2;
import app.chat.ui.ToastDialog;
import app.util4.FileDownloader;

import java.io.File;

public class AttachmentClickListener implements AdapterView.OnItemClickListener {

    public final ReceivedNoticeContentActivity activity;

    public AttachmentClickListener(ReceivedNoticeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each fileList entry is a map that holds at least url and name.
        final String url = activity.fileList.get(position).get("url");
        final String name = activity.fileList.get(position).get("name");
        // Inserts fileTag before the extension, e.g. "report.pdf" with tag "12" becomes
        // "report_12.pdf". A name without a dot gets the tag appended at the end.
        final int dot = name.lastIndexOf(".");
        final String fileName = (dot < 0 ? name : name.substring(0, dot)) + "_" + activity.fileTag + (dot < 0 ? "" : name.substring(dot));
        // The same name serves for the existence check and as the download target, so a file
        // downloaded once is opened directly on the next tap.
        File file = new File(ReceivedNoticeContentActivity.downloadDir + "/" + fileName);
        //存在就直接打开
        if (file.exists()) {
            try {
                AppUtils2.openFile(activity.activityContext, file); //打开文件
            } catch (Exception e) {
                // Any exception from openFile is reported as having no app to open the file.
                activity.showWarningDialog("无可用打开方式", 1500);
                e.printStackTrace();
            }
        } else {  //下载后打开
            final ToastDialog dialog = new ToastDialog(activity.activityContext, "文件将下载后打开，确定下载吗？", new ToastDialog.ToastDialogCallback() {
                @Override
                public void onSubmit() {
                    // The downloader is created on first use and kept in the static instance, so
                    // later downloads reuse it.
                    if (FileDownloader.instance == null) {
                        FileDownloader.instance = new FileDownloader();  //文件下载器
                    }
                    FileDownloader downloader = FileDownloader.instance;
                    Activity context = activity.activityContext;
                    String downloadUrl = url;
                    String fileDirectory = ReceivedNoticeContentActivity.downloadDir;
                    FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {

                        @Override
                        public void onProgress(int currProgress) {
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // The dialog is posted through runOnUiThread so it is shown on the UI
                            // thread whichever thread calls onFailure.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.showErrorDialog("下载失败", 1500);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                // openFile is called directly on the thread that delivers
                                // onSuccess; only the warning dialog is moved to the UI thread.
                                AppUtils2.openFile(activity.activityContext, file); //打开文件
                            } catch (Exception e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.showWarningDialog("无可用打开方式", 1500);
                                    }
                                });
                                e.printStackTrace();
                            }
                        }
                    };
                    downloader.download(downloadUrl, fileDirectory, fileName, listener);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNeutral() {
                }
            });
            // The title and button labels are set on the constructed dialog before show is called.
            dialog.title = "提示";
            dialog.submitLabel = "确定";
            dialog.cancelLabel = "取消";
            dialog.show();
        }
    }
}
