/*
 * Handles a tap on a notice attachment row. It builds a local file name from the attachment name
 * and the fragment's notice id, then opens the file if it already exists in the download folder.
 * Otherwise it asks for confirmation, downloads the file under that same name and opens it.
 * Because the download is saved under the exact name the existence check looks for, a second tap
 * on the same attachment opens the saved copy instead of downloading again.
 */
package app.notice.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;

import analytics.agent.AppUtils2;
import app.chat.ui.ToastDialog;
import app.util2.TextUtils2;
import app.util4.FileDownloader;

import java.io.File;

public class AttachmentClickListener implements AdapterView.OnItemClickListener {
    public final NoticeContentFragment fragment;

    public AttachmentClickListener(NoticeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each entry of attachmentList is a map with "name" and "url" keys, as
        // NoticeDetailCallback fills it; position indexes that list directly, so the list and the
        // adapter rows must stay in the same order.
        final String url = fragment.attachmentList.get(position).get("url");
        // getName keeps only the part after the last path separator, so a name such as
        // "docs/report.pdf" is treated as "report.pdf".
        String filename = new File(fragment.attachmentList.get(position).get("name")).getName();

        // The notice id is added before the extension, so "report.pdf" on notice 42 becomes
        // "report_42.pdf" and same-named files from different notices do not collide. A name with
        // no "." gets the notice id appended at the end.
        final int dot = filename.lastIndexOf(".");
        final String strippedName = (dot < 0 ? filename : filename.substring(0, dot)) + "_" + fragment.noticeId;
        final String fullName = strippedName + (dot < 0 ? "" : filename.substring(dot));
        // The path is downloadDir, "/" and the derived name; the download below passes the same
        // folder and name, so the existence check and the saved file agree.
        File file = new File(TextUtils2.appendThree(new StringBuilder(), NoticeContentFragment.downloadDir, "/", fullName));

        if (file.exists()) {
            try {
                // If no app can open this file type, the exception is caught and a short dialog is
                // shown for 1500 ms instead.
                AppUtils2.openFile(fragment.context, file);
            } catch (Exception e) {
                fragment.showSuccessDialog("无可用打开方式", 1500);
                e.printStackTrace();
            }
        } else {
            ToastDialog toastDialog = new ToastDialog(fragment.context, "文件将下载后打开，确定下载吗？", new ToastDialog.ToastDialogCallback() {
                @Override
                public void onSubmit() {
                    // The downloader is a shared static instance, created on first use and reused
                    // for later downloads.
                    if (FileDownloader.instance == null) {
                        FileDownloader.instance = new FileDownloader();
                    }
                    NoticeContentFragment.showLoading(fragment);
                    FileDownloader.instance.download(url, NoticeContentFragment.downloadDir, fullName, new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(final File file) {
                            try {
                                // The file opened here is the one the downloader reports as saved,
                                // opened with the fragment's context obtained through contextOf.
                                AppUtils2.openFile(NoticeContentFragment.contextOf(fragment), file);
                            } catch (Exception e) {
                                // The dialog is posted with runOnUiThread so it is shown on the
                                // main thread, whichever thread delivers this callback.
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.showSuccessDialog("无可用打开方式", 1500);
                                    }
                                });
                                e.printStackTrace();
                            }
                        }

                        // Progress is ignored, so no percentage is shown while the download runs.
                        @Override
                        public void onProgress(int percent) {
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Download failure is reported with the same main-thread posting as
                            // the open failure above.
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragment.showWarningDialog("下载失败", 1500);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNeutral() {
                }
            });
            // Title and button labels are set on the dialog's fields before show() is called.
            toastDialog.title = "提示";
            toastDialog.submitLabel = "确定";
            toastDialog.cancelLabel = "取消";
            toastDialog.show();
        }
    }
}
