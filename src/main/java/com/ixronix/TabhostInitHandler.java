/*
 * Handles message 2, which TabhostReadyRunnable sends after setting loggedIn; while loggedIn is
 * true it calls checkUpdates on TabhostActivity. Other message codes are ignored.
 */
package com.ixronix;

import android.os.Handler;
import android.os.Message;

class TabhostInitHandler extends Handler
{
  TabhostInitHandler(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
      break;
    case 2: 
      if (this.tabhostActivity.loggedIn)
      {
    	  this.tabhostActivity.loggedIn = true;
    	  this.tabhostActivity.checkUpdates();
      }
      break;    
    }
  }
  
  final TabhostActivity tabhostActivity;
}
