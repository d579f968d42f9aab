/*
 * A no-network prompt on StandardDialog's wrap-height layout. One button tries to open the system
 * settings screen, and the other closes the dialog and posts the normal quit-room event. Text and
 * handlers are set in the initViews and initListener overrides, after the base versions run.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

/**
 * 无网络时弹框提示
 */
public class NetworkDisableDialog extends StandardDialog {
    public static final String TAG = "NetworkDisDialog";

    public NetworkDisableDialog(Context context) {
        // No listeners or texts are set here; they come from the overridden init methods the base
        // class calls.
        super(context, DialogLayout.WRAP_HEIGHT);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Replaces any button listener the base initListener set, since it runs after
        // super.initListener.
        setButtonClickListener(new IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // The new-task flag is required because the activity is started from the
                    // application context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ApplicationInstance.getInstance().getApplicationContext().startActivity(intent);
                    // The event is sent only when the settings screen opens without an exception;
                    // the dialog closes either way.
                    EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL));
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                // Runs after the try block, so the dialog closes even if starting settings failed.
                dismiss();
            }

            @Override
            public void onRightButtonClick(View view) {
                dismiss();
                // Right button: shown as exit, it closes and posts the quit event.
                TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The exit and check-network texts label the two buttons whose handlers initListener sets.
        setMsgText(R.string.hst_nonet_title);
        setOkButtonText(R.string.hst_exit);
        setCancelButtonText(R.string.hst_nonet_check);
    }
}
