/*
 * Switches the main screen between three tabs, each reachable through three view ids: a layout, a
 * text label and a radio button. Every click first resets the three labels to the plain colour.
 * The matched tab then gets its highlighted icon and green label and is selected in tabHost by
 * tag. The first two tabs show the banner and title and send message 1 to autoScrollHandler; the
 * settings tab hides the banner, the title and the offline notice.
 */
package com.ixronix;

import android.view.View;

import com.wizhe.jytusm.R;

class TabSwitchListener
  implements View.OnClickListener
{
  TabSwitchListener(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void onClick(View v)
  {
	  this.tabhostActivity.tabLabel1.setTextColor(this.tabhostActivity.getResources().getColor(R.color.blank_color));
	  this.tabhostActivity.tabLabel2.setTextColor(this.tabhostActivity.getResources().getColor(R.color.blank_color));
	  this.tabhostActivity.tabLabel3.setTextColor(this.tabhostActivity.getResources().getColor(R.color.blank_color));
    
    // An unknown id returns after the reset, leaving every label uncoloured while the icons and
    // current tab stay as they were.
    switch (v.getId())
    {
    default: 
      return;
      
    case R.id.main_ll_button3:     
    case R.id.main_tv_button3:
    case R.id.radio_button3: 
    	this.tabhostActivity.bannerLayout.setVisibility(View.GONE);
    	this.tabhostActivity.titleLayout.setVisibility(View.GONE);
    	this.tabhostActivity.tabIcon1.setImageResource(R.drawable.indexjy);
    	this.tabhostActivity.tabIcon2.setImageResource(R.drawable.insys);
    	this.tabhostActivity.tabIcon3.setImageResource(R.drawable.wodepress);
    	this.tabhostActivity.tabLabel3.setTextColor(this.tabhostActivity.getResources().getColor(R.color.new_green));
    	this.tabhostActivity.tabHost.setCurrentTabByTag("tab_setting");
    	// The settings tab always hides the offline notice, matching TabhostNetworkReceiver, which
    	// shows it only on the two other tabs.
    	this.tabhostActivity.networkLayout.setVisibility(View.GONE);
      break;
    case R.id.main_ll_button2:       
    case R.id.main_tv_button2:
    case R.id.radio_button2:
	    this.tabhostActivity.bannerLayout.setVisibility(View.VISIBLE);
	    this.tabhostActivity.titleLayout.setVisibility(View.VISIBLE);
	    this.tabhostActivity.tabIcon1.setImageResource(R.drawable.indexjy);
	    this.tabhostActivity.tabIcon2.setImageResource(R.drawable.insyspress);
	    this.tabhostActivity.tabIcon3.setImageResource(R.drawable.wode);
	    this.tabhostActivity.tabLabel2.setTextColor(this.tabhostActivity.getResources().getColor(R.color.new_green));
	    this.tabhostActivity.tabHost.setCurrentTabByTag("tabinsystem");
	    this.tabhostActivity.autoScrollHandler.sendEmptyMessage(1);
      break;
    case R.id.main_ll_button1:    
    case R.id.main_tv_button1:
    case R.id.radio_button1:
		this.tabhostActivity.bannerLayout.setVisibility(View.VISIBLE);
		this.tabhostActivity.titleLayout.setVisibility(View.VISIBLE);
		this.tabhostActivity.tabIcon1.setImageResource(R.drawable.indexpress);
		this.tabhostActivity.tabIcon2.setImageResource(R.drawable.insys);
		this.tabhostActivity.tabIcon3.setImageResource(R.drawable.wode);
		this.tabhostActivity.tabLabel1.setTextColor(this.tabhostActivity.getResources().getColor(R.color.new_green));
		this.tabhostActivity.tabHost.setCurrentTabByTag("tabindex");
		this.tabhostActivity.autoScrollHandler.sendEmptyMessage(1);
      break;
    }
   
  }

  final TabhostActivity tabhostActivity;
}
