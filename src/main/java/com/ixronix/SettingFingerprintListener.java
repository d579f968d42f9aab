/*
 * Receives the four FingerprintCore result callbacks for SettingActivity; every handler body is
 * empty, so no start result, error, failure or success changes the settings screen.
 */
package com.ixronix;

import com.ixronix.Fingerprint.FingerprintCore;

class SettingFingerprintListener
  implements FingerprintCore.IFingerprintResultListener
{
  SettingFingerprintListener(SettingActivity activity)
  {
	  this.settingActivity = activity;
  }
  
  public void onAuthenticateError(int errorCode)
  {
    
	  
  }
  
  public void onAuthenticateFailed(int failCode)
  {
    
	  
  }
  
  public void onAuthenticateSuccess()
  {
    
	  
  }
  
  public void onStartAuthenticateResult(boolean success)
  {

  }
  
  private final SettingActivity settingActivity;
}
