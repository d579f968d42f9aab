/*
 * OK handler for a MessageDialog that just dismisses the dialog it was given; it also keeps the
 * PhotoItemClickListener that created it.
 */
package com.ixronix.friendcircle;

import com.ixronix.MessageDialog;
import com.ixronix.OnOkListener;

class DismissDialogAction implements OnOkListener {
	final PhotoItemClickListener owner;
	final MessageDialog dialog;
	DismissDialogAction(PhotoItemClickListener owner,MessageDialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onOk() {
		dialog.dismiss();
	}

}
