/*
 * Timer task that sets the static TabhostActivity.exitPending flag back to false when it fires.
 */
package com.ixronix;

import java.util.TimerTask;

class TabhostResetTask extends TimerTask
{
  TabhostResetTask(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void run()
  {
	  TabhostActivity.exitPending = false;
  }
  
  final TabhostActivity tabhostActivity;
}
