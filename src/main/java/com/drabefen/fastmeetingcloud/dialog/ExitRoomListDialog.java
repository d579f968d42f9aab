/*
 * Asks the user to confirm leaving the room list. Confirming with the right button puts the dialog
 * into a waiting state: both buttons are hidden, the message changes, and outside touches and the
 * back key no longer close it.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

public class ExitRoomListDialog extends StandardDialog {

	public boolean isCanceling = false;

	public ExitRoomListDialog(Context context) {
		super(context, DialogLayout.LARGE_151_HEIGHT_MATCH_PARENT_WIDTH);
	}

	@Override
	public void initViews() {
		super.initViews();

		msgTextView.setText(R.string.hst_exitLoginTip);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_button) {
			// The state changes before super.onClick, which still receives the click; this class
			// never sets isCanceling back to false.
			isCanceling = true;
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			setCanceledOnTouchOutside(false);
			msgTextView.setText(R.string.hst_quit_room_list_tips);
		}
		super.onClick(v);
	}

	@Override
	public void onBackPressed() {
		if (!isCanceling) {
			super.onBackPressed();
		}
	}
}
