/*
 * Click listener that starts SetipActivity, using the owning Login_message activity as both the
 * Intent context and the launcher.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
	final Login_message owner;
	OpenSettingsClickListener(Login_message owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner,SetipActivity.class);
		owner.startActivity(intent);
		
	}
}
