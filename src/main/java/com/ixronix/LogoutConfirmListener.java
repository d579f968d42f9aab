/*
 * Confirm handler for the exit dialog. It clears the signed-in user's profile fields in
 * userSettings, marks the user as neither logged in nor initialised, and blanks the number and
 * gesture passwords. It then turns off the gesture, number and fingerprint unlock flags in prefs,
 * closes the settings screen and opens Login_message.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

import com.ixronix.util.AlertDialogBuilder;

class LogoutConfirmListener
  implements View.OnClickListener
{
  LogoutConfirmListener(SettingClickListener listener, AlertDialogBuilder alertDialogBuilder)
  {
	  this.settingClickListener = listener;
	  this.dialog = alertDialogBuilder;
  }
  
  public void onClick(View v)
  {
    // open and loadServer run before any setter, the same sequence StartupInfoLoader follows
    // before using its store.
    this.settingClickListener.settingActivity.userSettings.open();
    this.settingClickListener.settingActivity.userSettings.loadServer();
    this.settingClickListener.settingActivity.userSettings.setPhoneNumber(null);
    this.settingClickListener.settingActivity.userSettings.setOrgName(null);
    this.settingClickListener.settingActivity.userSettings.setGroupName(null);
    this.settingClickListener.settingActivity.userSettings.setGroupCode(null);
    
    this.settingClickListener.settingActivity.userSettings.setOrgCode(null);
    this.settingClickListener.settingActivity.userSettings.setRealName(null);
    
    
    
    this.settingClickListener.settingActivity.userSettings.setLogin(false);
    this.settingClickListener.settingActivity.userSettings.setInit(false);
    this.settingClickListener.settingActivity.userSettings.setZwmc(null);
    this.settingClickListener.settingActivity.userSettings.setBmmc(null);
    this.settingClickListener.settingActivity.userSettings.setSfzNumber(null);
    this.settingClickListener.settingActivity.userSettings.setUid(null);
    // Unlike the profile fields above, which become null, the two passwords become empty strings.
    this.settingClickListener.settingActivity.userSettings.setNumberPwd("");
	this.settingClickListener.settingActivity.userSettings.setGesturePwd("");
	// Each flag is written through its own editor and commit, which writes synchronously, so all
	// three read "0" before the login screen starts.
	this.settingClickListener.settingActivity.prefs.edit().putString("IsGesturePassword", "0").commit();
	this.settingClickListener.settingActivity.prefs.edit().putString("IsNumberPassword", "0").commit();
	this.settingClickListener.settingActivity.prefs.edit().putString("IsFingerPassword", "0").commit();
    this.dialog.dismiss();
    // Finishing the settings screen keeps Back on Login_message from returning to it.
    this.settingClickListener.settingActivity.finish();
    Intent intent =new Intent(this.settingClickListener.settingActivity.context,Login_message.class);
	this.settingClickListener.settingActivity.startActivity(intent);
    
  }
  
  final AlertDialogBuilder dialog;
  final SettingClickListener settingClickListener;
}
