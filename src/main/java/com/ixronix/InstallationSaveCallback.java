/*
 * Callback run when an AVInstallation save finishes; whatever the outcome, even with a non-null
 * exception, it starts another background save of the current installation.
 */
package com.ixronix;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;

/**
 * 注册设备回调函数
 */
class InstallationSaveCallback extends SaveCallback
{
  InstallationSaveCallback(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void done(AVException e)
  {
    AVInstallation.getCurrentInstallation().saveInBackground();
  }
  
  final TabhostActivity tabhostActivity;
}
