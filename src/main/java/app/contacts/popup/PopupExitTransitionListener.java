/*
 * Undoes the enter listener's effects around the popup's exit transition. Exit start clears the
 * dim background. Exit end shows the title bar, hides the bottom menu and turns the menus back on,
 * then tears down the more-menu presenter held by the meeting menu controller. Teardown
 * unregisters the presenter from its user and meeting models and releases its chat view and chat
 * listener. It then nulls the presenter's collaborators and the controller's reference to it.
 */
package app.contacts.popup;

import android.transition.Transition;
import android.view.View;

import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.widget.chat.MeetingChatView;
import com.drabefen.fastmeetingcloud.R;

import app.meeting.ui.MeetingChatPresenter;
import app.meeting.ui.MeetingMenuController;
import app.meeting.ui.MoreMenuPresenter;
import f.j.b.whiteboard.TransitionCallback;
import f.j.b.whiteboard.TransitionUtils;

public class PopupExitTransitionListener implements TransitionCallback {
    /**
     * 弹窗对象
     */
    public final PopupController popup;

    public PopupExitTransitionListener(final PopupController popup) {
        this.popup = popup;
    }

    @Override
    public void onTransitionStart(final Transition transition) {
        // Only needed when dimming is on, because otherwise the enter listener already left the
        // background transparent.
        if (this.popup.dimBackground) {
            this.popup.rootLayout.setBackgroundResource(R.color.color_transparent);
        }
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        // Requires screenController to be a MeetingMenuController, because it is cast without a
        // check.
        if (this.popup.screenController != null) {
            final MeetingMenuController ownerController = (MeetingMenuController)this.popup.screenController;
            // The title is shown and the bottom menu hidden in both orientations, whichever state
            // the enter listener left them in.
            ownerController.topTitleView.show();
            ownerController.bottomMenuView.hide();
            ownerController.setMenusVisible(true);
            // 弹窗关闭后释放更多菜单相关的监听与视图
            final MoreMenuPresenter presenter = ownerController.mainSpeakerPanel;
            if (presenter != null) {
                final IUserModel userModel = presenter.getUserModel();
                if (userModel != null) {
                    userModel.removeListener(presenter.userListener);
                }
                final IMeetingModel meetingModel = presenter.meetingModel;
                if (meetingModel != null) {
                    meetingModel.removeMeetingModelListener(presenter);
                }
                final MeetingChatPresenter chatPresenter = presenter.sharePresenter;
                if (chatPresenter != null) {
                    final View chatView = chatPresenter.view;
                    if (chatView != null) {
                        ((MeetingChatView)chatView).release();
                        chatPresenter.view = null;
                    }
                    // The chat presenter's own user model listener is removed before the share
                    // presenter reference is dropped.
                    chatPresenter.userModel.removeListener(chatPresenter.userListener);
                    presenter.sharePresenter = null;
                }
                presenter.settingsHelper = null;
                presenter.host = null;
                // presenter.view must still be set when the exit ends, because it is unbound here
                // without a null check.
                presenter.view.unbindListener();
                presenter.view = null;
                presenter.listener = null;
                // Cleared last, so a later exit end finds no presenter and skips the teardown.
                ownerController.mainSpeakerPanel = null;
            }
        }
    }

    @Override
    public void onTransitionCancel(final Transition transition) {
        TransitionUtils.notifyCancel(this, transition);
    }

    @Override
    public void onTransitionPause(final Transition transition) {
        TransitionUtils.notifyPause(this, transition);
    }

    @Override
    public void onTransitionResume(final Transition transition) {
        TransitionUtils.notifyResume(this, transition);
    }
}
