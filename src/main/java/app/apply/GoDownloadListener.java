package app.apply;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixronix.jytusm.activity.WpsActivity;

/**
 * @Description: 去下载：打开应用市场中 WPS 专业版的页面
 */
public class GoDownloadListener implements DialogInterface.OnClickListener {

    public final WpsActivity activity;

    public GoDownloadListener(WpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kingsoft.moffice_pro")));
        activity.finish();
    }
}
