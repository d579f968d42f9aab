package app.contacts.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统的权限设置页
 */
public class PermissionSettings {

    public final Activity activity;

    public final String packageName;

    public PermissionSettings(Activity activity) {
        this.activity = activity;
        this.packageName = activity.getPackageName();
    }

    /**
     * 本应用的详情页
     */
    public void openAppDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        try {
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开厂商的安全中心；没有时打开本应用的详情页
     */
    public void openPackage(String managerPackage) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(managerPackage);
        if (intent == null) {
            openAppDetails();
            return;
        }
        try {
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            openAppDetails();
        }
    }
}
