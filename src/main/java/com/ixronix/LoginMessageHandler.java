/*
 * On message code 1, builds two LoginMessagePanel objects for the owner's phone, "1" into
 * noticeViewB and "2" into noticeViewA; other codes do nothing.
 */
package com.ixronix;

import android.os.Handler;
import android.os.Message;

class LoginMessageHandler extends Handler {
	final Login_message owner;
	LoginMessageHandler(Login_message owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1)
		{
			owner.noticeViewB = new LoginMessagePanel(owner.context,
					"1", owner.phone);
			owner.noticeViewA = new LoginMessagePanel(owner.context,
					"2", owner.phone);
		}
	}
}
