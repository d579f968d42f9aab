/*
 * Dispatches clicks on the settings screen by view id. The information row opens
 * PersonalInformationActivity and the update row starts a VersionChecker request. The exit row
 * shows a confirm dialog wired to DialogCancelListener and LogoutConfirmListener, and the feedback
 * row opens a signed feedback page in an external viewer when the network is up. Other ids reach
 * default and do nothing.
 */
package com.ixronix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.wizhe.jytusm.R;
import com.ixronix.config.AppConstants;
import com.ixronix.http.NetworkChecker;
import com.ixronix.util.AlertDialogBuilder;
import com.ixronix.util.Md5Util;
import com.ixronix.util.StringUtils;

class SettingClickListener
  implements View.OnClickListener
{
  SettingClickListener(SettingActivity activity)
  {
    this.settingActivity = activity;
  }
  
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default: 
        break;
    case R.id.ll_information:
      Intent intent = new Intent(this.settingActivity, PersonalInformationActivity.class);
      this.settingActivity.startActivity(intent);
      break;
    case R.id.ll_update_app:
      new VersionChecker(this.settingActivity, "0").requestVersion();
      break;
    case R.id.ll_tuichu:
      final AlertDialogBuilder dialog = new AlertDialogBuilder(this.settingActivity);
      // Both listeners get this same dialog instance so either can dismiss it; only the positive
      // one clears the login state.
      dialog.setTitle("提示").setMessage("确定要退出程序吗？").setCancelable(false).setCanceledOnTouchOutside(true).setWidth(300).setButtonText("取消", "确定").setNegativeListener(new DialogCancelListener(this, dialog)).setPositiveListener(new LogoutConfirmListener(this, dialog)).show();
      break;
    case R.id.ll_feedback:
      if (NetworkChecker.isNetworkAvailable(this.settingActivity))
      {
        String timestamp = StringUtils.currentTimestamp();
        String pagePath = "/servlet/home?_page=com.wz.Advice.advicePage";
        // The _keycode is the MD5 of the phone number, then its last four characters, then the
        // timestamp. For example, number 12345678901 and timestamp T hash the text 12345678901 +
        // 8901 + T. The number needs at least four characters for the substring to succeed.
        String urlStr = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName + pagePath + "&sjhm=" + this.settingActivity.userSettings.getPhoneNumber() + "&_timestamp=" + timestamp + "&_keycode=" + Md5Util.md5(this.settingActivity.userSettings.getPhoneNumber() + this.settingActivity.userSettings.getPhoneNumber().substring(this.settingActivity.userSettings.getPhoneNumber().length() - 4, this.settingActivity.userSettings.getPhoneNumber().length()) + timestamp);
        intent = new Intent();
        intent.setData(Uri.parse(urlStr));
        intent.setAction("android.intent.action.VIEW");
        this.settingActivity.startActivity(intent);
        this.settingActivity.loaded = true;
      }
      else
      {
        Toast.makeText(this.settingActivity, "当前网络连接不可用", Toast.LENGTH_SHORT).show();
      }
      break;
    }
  }
  
  final SettingActivity settingActivity;
}
