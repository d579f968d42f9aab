/*
 * Confirmation dialog for leaving a meeting, built on StandardDialog's layout and two-button
 * setup. initViews fills in the message, labels and colours after the parent's own setup.
 * initListener replaces the click handling: cancel only closes the dialog, while exit closes it
 * and posts the quit-room event.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class ExitMeetingDialog extends StandardDialog {

	public ExitMeetingDialog(Context context) {
		super(context, DialogLayout.MIDDLE_134_HEIGHT);
	}

	@Override
	public void initViews() {
		super.initViews();

		setMsgText(R.string.hst_exitMeetingTip);

		setCancelButtonText(R.string.hst_cancel);
		setCancelButtonTextColor(R.color.textColorBlackLight);

		setOkButtonText(R.string.hst_exit);
		setOkButtonTextColor(R.color.textColorRedLight);
	}

	@Override
	public void initListener() {
		super.initListener();

		setButtonClickListener(new IButtonClickListener() {
			@Override
			public void onLeftButtonClick(View view) {
				dismiss();
			}

			@Override
			public void onRightButtonClick(View view) {
				// Dismissal comes first; the quit request then goes out as a BaseDto with
				// MEETINGACTIVITY_QUIT_ROOM_NORMAL on the default EventBus, where any registered
				// subscriber receives it.
				dismiss();
				// 发送退出会议事件
				TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
			}
		});
	}
}
