/*
 * Shows the connection-state dialogs and toasts a presenter asks for through ConnectStateContract,
 * and turns some dialog actions into EventBus events or receive-rule changes. Each dialog is kept
 * in a field while it exists, and this object is the dismiss listener of every dialog it builds.
 * onDismiss sets the matching field back to null, so a non-null field means that dialog has not
 * been dismissed yet. setPresenter must be called before onResume or onDestroy, which forward to
 * the presenter without a null check.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.ConnectStateContract;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.NetworkDisableDialog;
import com.drabefen.fastmeetingcloud.dialog.SettingDialog;
import com.drabefen.fastmeetingcloud.dialog.SingleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.StandardDialog;
import com.drabefen.fastmeetingcloud.model.DialogFactory;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class ConnectStateView implements ConnectStateContract.IConnectStateView, DialogInterface.OnDismissListener {
    public Activity                             activity;
    public DoubleButtonDialog                   mobileNetDialog;
    public DoubleButtonDialog                   neverReceiveDialog;
    public SingleButtonDialog                   reconnectingDialog;
    public NetworkDisableDialog                 netDisableDialog;
    /**
     * Null until setPresenter runs; onResume and onDestroy dereference it directly.
     */
    public ConnectStateContract.IConnectStatePresenter presenter;
    public SingleButtonDialog                   meetingDisableDialog;

    /**
     * 构造函数
     *
     * @param activity Activity
     */
    public ConnectStateView(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registering this as dismiss listener lets onDismiss clear whichever field ends up holding
     * the dialog.
     */
    private SingleButtonDialog createDialogWithDismissListener(int content) {
        SingleButtonDialog dialog = DialogFactory.createMiddleSingleButtonDialog(activity, content);
        dialog.setOnDismissListener(this);

        return dialog;
    }

    private SingleButtonDialog createMeetingDisableDialog(int content) {
        final SingleButtonDialog dialog = createDialogWithDismissListener(content);
        dialog.setButtonClickListener(new StandardDialog.SimpleButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                // The button and the back key both dismiss the dialog and then send
                // MEETINGACTIVITY_QUIT_ROOM_NORMAL on the bus.
                dismissDialogWithQuitRoom(dialog);
            }
        });
        dialog.setOnBackClickListener(new StandardDialog.OnBackClickListener() {
            @Override
            public void onBackClick(DialogInterface dialogInterface) {
                dismissDialogWithQuitRoom(dialog);
            }
        });
        // With outside touches turned off, the button and the back key are the ways a user can
        // leave, and both send the quit-room event.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void dismissDialogWithQuitRoom(SingleButtonDialog dialog) {
        dialog.dismiss();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL, EventBus.getDefault());
    }

    private void dismissReconnectingDialog() {
        if (reconnectingDialog != null && reconnectingDialog.isShowing()) {
            reconnectingDialog.dismiss();
        }
    }

    /**
     * A fresh dialog is built on every call and overwrites the field, so the field always points
     * at the newest kicked or closed dialog.
     */
    private SingleButtonDialog getMeetingDisableDialog(int content) {
        meetingDisableDialog = createMeetingDisableDialog(content);
        return meetingDisableDialog;
    }

    /**
     * @return 创建网络切换提示框
     */
    private DoubleButtonDialog getMobileNetDialog() {
        // Left button: a receive type of 2 becomes 1, any other value stays, then listeners are
        // notified with false. Right button: 1 becomes 2, any other value stays, then listeners
        // are notified with true. Both close the dialog first.
        mobileNetDialog = new DoubleButtonDialog(activity, activity.getString(R.string.hst_warn),
                activity.getString(R.string.hst_non_wifi_tip), activity.getString(R.string.hst_receive_audio_data_only),
                activity.getString(R.string.hst_receive_video_data));
        mobileNetDialog.setOnDismissListener(this);
        mobileNetDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
            @Override
            public void leftButtonClick(Dialog dialog) {
                dialog.dismiss();

                if (ReceiveDataRules.getReceiveType() == 2) {
                    ReceiveDataRules.setReceiveType(1);
                }

                ReceiveDataRules.notifyReceiveVideoTypeChanged(false);
            }

            @Override
            public void rightButtonClick(Dialog dialog) {
                dialog.dismiss();

                if (ReceiveDataRules.getReceiveType() == 1) {
                    ReceiveDataRules.setReceiveType(2);
                }

                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
            }
        });

        return mobileNetDialog;
    }

    /**
     * Built anew on each call and cannot be closed by a touch outside it.
     */
    private NetworkDisableDialog getNetDisableDialog() {
        netDisableDialog = new NetworkDisableDialog(activity);
        netDisableDialog.setOnDismissListener(this);
        netDisableDialog.setCanceledOnTouchOutside(false);
        return netDisableDialog;
    }

    private SingleButtonDialog getReconnectingDialog() {
        // Uses the shared builder, so this dialog also reports its dismissal to onDismiss.
        reconnectingDialog = createDialogWithDismissListener(R.string.hst_sessionReconnecting);
        return reconnectingDialog;
    }


    /**
     * 移动网络提示框是否正在显示
     *
     * @return 移动网络提示框是否正在显示
     */
    private boolean mobileNetDialogShowing() {
        return mobileNetDialog != null && mobileNetDialog.isShowing();
    }

    @Override
    public boolean hideMobileNetTips() {
        if (mobileNetDialogShowing()) {
            mobileNetDialog.dismiss();
            return true;
        }
        return false;
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Compares by reference and clears only the first matching field; a dialog no longer held
        // by any field, such as a meeting-disable dialog replaced by a newer one, changes nothing.
        if (dialog == mobileNetDialog) {
            mobileNetDialog = null;
        } else if (dialog == meetingDisableDialog) {
            meetingDisableDialog = null;
        } else if (dialog == netDisableDialog) {
            netDisableDialog = null;
        } else if (dialog == reconnectingDialog) {
            reconnectingDialog = null;
        } else if (dialog == neverReceiveDialog) {
            neverReceiveDialog = null;
        }
    }

    public void onResume() {
        presenter.start();
    }

    @Override
    public void showChangeNeverReceiveTip() {
        // Built once and reused while the field holds it; onDismiss nulls the field, so the first
        // call after a dismissal builds it again.
        if (neverReceiveDialog == null) {
            neverReceiveDialog = new DoubleButtonDialog(activity, R.string.hst_warn, R.string.hst_change_receive_rules_tip,
                    R.string.hst_cancel, R.string.hst_goto_setting);
            neverReceiveDialog.setCancelable(true);
            neverReceiveDialog.setOnDismissListener(this);
            neverReceiveDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {

                @Override
                public void rightButtonClick(Dialog dialog) {
                    // The setting dialog gets whether the screen is currently portrait, and is
                    // shown before this one closes.
                    new SettingDialog(activity, ScreenUtils.isPortrait(activity)).show();
                    dialog.dismiss();
                }

                @Override
                public void leftButtonClick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        if (!neverReceiveDialog.isShowing()) {
            neverReceiveDialog.show();
        }
    }

    @Override
    public void showConnectedWifiReceiveVideoToast() {
        ToastUtils.shortToast(R.string.hst_connected_wifi_receive_video);
    }

    @Override
    public void showKicked() {
        // The event is sent after the dialog is shown, and the room-closed case does the same.
        getMeetingDisableDialog(R.string.hst_kickRoom).show();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUICK_ABANDON, EventBus.getDefault());
    }

    @Override
    public void showMobileNetTips() {
        // Skips when the dialog is already showing, so repeated requests keep a single dialog on
        // screen.
        if (!mobileNetDialogShowing()) {
            getMobileNetDialog().show();
        }
    }

    @Override
    public void showNetworkDisable() {
        // Closes any reconnecting dialog first so it does not stay up alongside the
        // network-disabled dialog.
        dismissReconnectingDialog();
        getNetDisableDialog().show();
    }

    @Override
    public void showRoomClosed() {
        getMeetingDisableDialog(R.string.hst_closeRoom).show();
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_QUICK_ABANDON, EventBus.getDefault());
    }

    @Override
    public void showSessionReconnectedToast() {
        // A successful reconnect removes the reconnecting dialog before the toast appears.
        dismissReconnectingDialog();
        ToastUtils.shortToast(R.string.hst_sessionReconnected);
    }

    @Override
    public void showSessionReconnecting() {
        // Rebuilds the dialog when the field is null or the kept dialog is hidden; a showing one
        // is left alone.
        if (reconnectingDialog == null || !reconnectingDialog.isShowing()) {
            getReconnectingDialog().show();
        }
    }

    @Override
    public void setPresenter(ConnectStateContract.IConnectStatePresenter presenter) {
        this.presenter = presenter;
    }

}
