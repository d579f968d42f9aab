/*
 * Confirmation prompt in StandardDialog's wrap-height layout. The cancel button just closes it;
 * the sure button closes it and then sends the normal quit-room event.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether to save the whiteboard. Confirming posts the quit event on the default EventBus.
 */
public class SaveWbDialog extends StandardDialog {

    public SaveWbDialog(Context context) {
        super(context, DialogLayout.WRAP_HEIGHT);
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
                // The dialog is dismissed before the event is sent, so it is already closing when
                // quit-event subscribers react.
                dismiss();
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Message and button texts are set after super.initViews has prepared the base views.
        setMsgText(R.string.hst_save_wb_or_not);
        setCancelButtonText(R.string.hst_cancel);
        setOkButtonText(R.string.hst_sure);
    }
}
