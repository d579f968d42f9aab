/*
 * loggedIn is set before message 2 is sent, so TabhostInitHandler sees true and runs checkUpdates.
 */
package com.ixronix;

/**
 * 标记已登录，并向handler发送消息2
 *
 */
class TabhostReadyRunnable implements Runnable
{
  TabhostReadyRunnable(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void run()
  {
	  this.tabhostActivity.loggedIn = true;
	  this.tabhostActivity.messageHandler.sendEmptyMessage(2);
  }
  
  final TabhostActivity tabhostActivity;
}
