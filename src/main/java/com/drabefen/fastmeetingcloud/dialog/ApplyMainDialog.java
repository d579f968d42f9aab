/*
 * Confirmation dialog in which the local user applies for the main-speaker role, or gives up a
 * pending application. show switches the text to the give-up variant when an application is
 * already waiting, then registers a main-speaker listener on UserModel; dismiss removes it again.
 * The right button closes the dialog and then sends the request, turning away listener-role users
 * with a toast. The listener closes the dialog once the local user's own application is settled.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;

public class ApplyMainDialog extends StandardDialog implements StandardDialog.IButtonClickListener {

    public MainSpeakListener mainSpeakerListener = new MainSpeakListener();

    public ApplyMainDialog(Context context) {
        super(context, DialogLayout.WRAP_HEIGHT);
    }

    @Override
    public void show() {
        // 这里需要判断主讲人本人是否处于等待中
        changeViewOfWaitMainSpeaker();
        UserModel.getInstance().addUserStateUpdateListener(mainSpeakerListener);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each path that closes the dialog runs through dismiss: both buttons and the listener. So
        // each of them also unregisters the listener.
        UserModel.getInstance().removeUserStateUpdateListener(mainSpeakerListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        msgTextView.setText(getContext().getString(R.string.hst_applyMainSpeaker));
    }

    @Override
    public void initListener() {
        super.initListener();
        // 设置监听
        setButtonClickListener(this);
    }

    @Override
    public void onLeftButtonClick(View view) {
        dismiss();
    }

    @Override
    public void onRightButtonClick(View view) {
        // 取消dialog
        dismiss();

        // Dismissing first means the dialog closes even when the request below is refused or the
        // attached activity is no longer running.
        applyMainSpeaker();
    }

    private void applyMainSpeaker() {
        if (!isAttachedActivityRunning()) {
            return;
        }

        // 如果是观众，先弹框，无法设置为主讲人
        if (UserModel.getInstance().getLocalUser().isListener()) {
            ToastUtils.shortToast(R.string.hst_listnerNotSpeaker);
            return;
        }

        // 可以直接申请主讲人
        UserModel.getInstance().requestOrGiveUpLocalMainSpeaker();
    }

    /**
     * Switches the message, right-button text and colour to the give-up variant only while the
     * local user's application is pending. In any other state the current text is left as it is.
     */
    private void changeViewOfWaitMainSpeaker() {
        if (!isAttachedActivityRunning()) {
            return;
        }

        if (UserModel.getInstance().getLocalUser().isMainSpeakerWait()) {
            msgTextView.setText(context.getString(R.string.hst_giveUpSpeakerTip));
            rightButton.setText(context.getString(R.string.hst_giveUpApply));
            rightButton.setTextColor(context.getResources().getColor(R.color.textColorRedLight));
        }
    }

    public class MainSpeakListener extends UserHelper.UserStateUpdateListener {

        private MainSpeakListener() {
            // Delivers on the main thread, so dismiss can touch views directly.
            super(UserUpdateType.MAIN_SPEAKER, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int which, BaseUser self, BaseUser[] users) {
            // 本人向主讲人申请完毕，关闭弹框 eg. 接受，拒绝
            if (self.isMainSpeakerDone() && self.isLocalUser() && isShowing()) {
                // Only a finished application by the local user closes the dialog, and only while
                // it is shown. Updates about other users are ignored.
                dismiss();
            }
        }
    }

}
