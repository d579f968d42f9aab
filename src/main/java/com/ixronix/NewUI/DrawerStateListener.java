/*
 * Drawer listener whose only effect is to make the opened drawer view clickable, so taps on it are
 * consumed by the drawer; the other callbacks are empty.
 */
package com.ixronix.NewUI;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener{
	
	final IndexActivity activity;
	
	DrawerStateListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
					
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		drawerView.setClickable(true);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		
	}

	@Override
	public void onDrawerStateChanged(int newState) {
			
	}
}
