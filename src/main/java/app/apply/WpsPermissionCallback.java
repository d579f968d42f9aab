/*
 * Once storage permissions are granted, prepares a placeholder file and starts the floating
 * service on it. The extension taken from downloadUrl chooses the placeholder's suffix, and the
 * file is created under WpsActivity.fileDir when absent. Its path goes to FloatServiceTest through
 * a static field before the service starts. Denial does nothing, and a rationale denial shows a
 * long toast.
 */
package app.apply;

import com.ixronix.jytusm.activity.WpsActivity;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.wps.floatingview.service.FloatServiceTest;
import com.wizhe.jytusm.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import android.content.Intent;

/**
 * @Description: WPS 权限申请回调
 */

public class WpsPermissionCallback implements BaseActivity.PermissionCallback {

    public final WpsActivity activity;

    public WpsPermissionCallback(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {

    }

    @Override
    public void onAllGranted() {
        String fileNameType = activity.downloadUrl;
        String temp = "";
        // Takes the last path segment and cuts it at the first '?' so query parameters drop out;
        // for example, ".../a/Report.DOCX?t=1" gives "Report.DOCX".
        if (fileNameType.indexOf("?") == -1) {
            temp = fileNameType.substring(fileNameType.lastIndexOf("/") + 1);
        } else {
            temp = fileNameType.substring(fileNameType.lastIndexOf("/") + 1, fileNameType.indexOf("?"));
        }
        // Keeps only the extension, ".DOCX" in that example. A name with no '.' gives an empty
        // extension.
        temp = temp.lastIndexOf(".") == -1 ? "" : temp.substring(temp.lastIndexOf("."));
        // Word types collapse to .doc and Excel types to .xls, so ".DOCX" becomes ".doc"; any
        // other extension keeps its original case, so ".PDF" stays ".PDF".
        String type = temp.toLowerCase();
        if (type.endsWith(".doc") || type.endsWith(".docx")) {
            temp = ".doc";
        } else if (type.endsWith(".xls") || type.endsWith(".xlsx")) {
            temp = ".xls";
        }

        // Missing parent directories are created first, since createNewFile below needs them.
        File file = new File(WpsActivity.fileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The placeholder name is fixed, so one file per extension is reused across all documents.
        File tmpFile = new File(new StringBuilder().append(WpsActivity.fileDir).append("/临时文件").append(temp).toString());
        // An existing placeholder is reused as is, without being rewritten.
        if (tmpFile.exists()) {
            FloatServiceTest.filePath = tmpFile.getAbsolutePath();
            activity.startService(new Intent(activity.activity, FloatServiceTest.class));
        } else {
            try {
                // If createNewFile returns false, the service is not started and no message is
                // shown.
                if (tmpFile.createNewFile()) {
                    Writer fw = new FileWriter(tmpFile);
                    fw.write("请忽略此文件");
                    fw.close();
                    FloatServiceTest.filePath = tmpFile.getAbsolutePath();
                    activity.startService(new Intent(activity.activity, FloatServiceTest.class));
                }
            } catch (IOException e) {
                // On an I/O error the progress dialog is closed and the exception text is shown to
                // the user.
                activity.progressDialog.dismiss();
                activity.showInfoDialog(e.toString(), 1500);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRationaleDenied(List<String> deniedPermissions) {
        activity.showLongToast(activity.getString(R.string.permissions_storage_denied));
    }
}
