/*
 * Checks whether the configured entrance server may be used by this app and routes the user
 * accordingly. Constructing the object immediately requests the entrance configuration.
 * EntranceCallBack then calls the supplied OnServerVersionSupport, opens IssueActivity on failure,
 * or shows a dialog offering to leave the screen or switch to the low-version app. Every path uses
 * the Activity passed to the constructor.
 */
package com.drabefen.fastmeetingcloud.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.IssueActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.dialog.DialogHelper;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

public class RequestCesVersionUtil {
    public Activity context;

    public OnServerVersionSupport onServerVersionSupport;

    public RequestCesVersionUtil(Activity activity, OnServerVersionSupport onServerVersionSupport) {
        context = activity;
        this.onServerVersionSupport = onServerVersionSupport;
        // The request starts before the constructor returns, so both fields are assigned first
        // because the callback reads them.
        EntranceConfigModel.getInstance().requestEntranceConfig(new EntranceCallBack());
    }

    /**
     * entrance config request result
     */
    public class EntranceCallBack implements EntranceConfigNotify {

        @Override
        public void onEntranceConfigFailed(int retcode) {
            // The toast is shown and IssueActivity opened; the current activity stays open and
            // retcode is not used.
            ToastUtils.shortToast(context.getString(R.string.entrance_config_fail));
            Intent intent = new Intent(context, IssueActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void onEntranceConfigRep(String entranceType, String releaseVersion, String version) {
            // A public entrance is always accepted without looking at the version.
            if ("public".equals(entranceType)) {
                onServerVersionSupport.serverVersionSupport();
            } else {
                // 内网地址只有从4.30开始才支持
                boolean serverVersionSupport = false;
                if (!TextUtils.isEmpty(releaseVersion)) {
                    // Only the first two dot-separated numbers count, and the second is compared
                    // as an integer. "4.30.2" and "5.0" pass, "4.3" and "4.29" fail, and "4" alone
                    // has one part and falls through to the dialog. A non-numeric part makes
                    // Integer.valueOf throw NumberFormatException.
                    String[] splits = releaseVersion.split("\\.");
                    if (splits.length > 1) {
                        int main = Integer.valueOf(splits[0]);
                        int last = Integer.valueOf(splits[1]);
                        if (main > 4 || (main == 4 && last >= 30)) {
                            serverVersionSupport = true;
                            onServerVersionSupport.serverVersionSupport();
                        }
                    }
                }
                // Also reached when releaseVersion is null or empty.
                if (!serverVersionSupport) {
                    showUseSpecificAppDialog();
                }
            }
        }
    }

    private void showUseSpecificAppDialog() {
        DialogHelper.showLowVersionApkDialog(context, new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();
                // IssueActivity is started only when the bottom activity tracked by
                // ActivityManager is a LoadingActivity; this activity is finished in either case.
                Activity currentBottom = ActivityManager.getInstance().getBottomActivity();
                boolean bottomIsLoadingActivity = currentBottom != null && currentBottom instanceof LoadingActivity;
                if (bottomIsLoadingActivity) {
                    Intent intent = new Intent(context, IssueActivity.class);
                    context.startActivity(intent);
                }
                context.finish();
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                // The same package name drives both the installed check and the launch intent.
                // When the app is missing, the download URL opens through ACTION_VIEW, and this
                // button does not dismiss the dialog.
                boolean isPackageExist = PackageInfoUtil.isPackageExist(context, Constant.getLowVersionPackageName());
                if (isPackageExist) {
                    Intent startMainActivity = context.getPackageManager().getLaunchIntentForPackage(Constant.getLowVersionPackageName());
                    context.startActivity(startMainActivity);
                } else {
                    Uri uri = Uri.parse(Constant.getLowVersionDownloadUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Called only for a public entrance or a supported private version, never on failure or for an
     * unsupported version.
     */
    public interface OnServerVersionSupport {
        void serverVersionSupport();
    }

}
