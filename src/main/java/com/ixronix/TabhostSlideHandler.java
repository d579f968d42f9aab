/*
 * Handles two message codes for TabhostActivity. Code 0 advances the banner pager one page and
 * posts message 0 to autoScrollHandler again after 5 seconds, forming a repeating carousel. Code 1
 * refreshes the offline notice by the same rule as TabhostNetworkReceiver.
 */
package com.ixronix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixronix.http.NetworkChecker;

class TabhostSlideHandler extends Handler
{
  TabhostSlideHandler(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    default: 
      break;
    case 0: 
      // An empty banner list ends the loop, because no further message 0 is posted.
      if (this.tabhostActivity.bannerViews.size() == 0) {
        break;
      }
      
      // From the last page it wraps to the first: with 3 banners, item 2 goes to 0, while item 1
      // goes to 2.
      if( this.tabhostActivity.bannerPager.getCurrentItem() == this.tabhostActivity.bannerViews.size() - 1){
    	  this.tabhostActivity.bannerPager.setCurrentItem(0,true);
      }else {
    	  this.tabhostActivity.bannerPager.setCurrentItem(this.tabhostActivity.bannerPager.getCurrentItem() + 1,true);
      }
      
      this.tabhostActivity.autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
      break;
    case 1: 
      if (!NetworkChecker.isNetworkAvailable(this.tabhostActivity)){
    	   if(this.tabhostActivity.tabHost.getCurrentTabTag().equals("tabindex") || this.tabhostActivity.tabHost.getCurrentTabTag().equals("tabinsystem")){
    		   this.tabhostActivity.networkLayout.setVisibility(View.VISIBLE);
    	   }else{
    		   return;
    	   }
      }else{
    	   this.tabhostActivity.networkLayout.setVisibility(View.GONE);
      }
    
      break;
    }
  }
  
  final TabhostActivity tabhostActivity;
}
