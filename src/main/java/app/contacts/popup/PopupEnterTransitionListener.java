/*
 * Reacts to the popup's enter transition for both slide and fade. At start it hides the meeting
 * menus of the screen controller, with orientation deciding whether the title bar is shown or
 * hidden. When the animation ends, it paints the popup's root background either dim or
 * transparent. Cancel, pause and resume events are forwarded to TransitionUtils.
 */
package app.contacts.popup;

import android.transition.Transition;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;

import app.meeting.ui.MeetingMenuController;
import f.j.b.whiteboard.TransitionCallback;
import f.j.b.whiteboard.TransitionUtils;
import common.view.ViewUtils;

public class PopupEnterTransitionListener implements TransitionCallback {
    /**
     * 弹窗Popup对象
     */
    public final PopupController popup;

    public PopupEnterTransitionListener(final PopupController popup) {
        this.popup = popup;
    }

    @Override
    public void onTransitionStart(final Transition transition) {
        // Requires screenController to be a MeetingMenuController, because it is cast without a
        // check.
        if (this.popup.screenController != null) {
            final MeetingMenuController ownerController = (MeetingMenuController)this.popup.screenController;
            if (ViewUtils.isLandscape(ownerController.context)) {
                ownerController.topTitleView.show();
                ownerController.bottomMenuView.hide();
            }
            else {
                ownerController.topTitleView.hide();
                // In portrait only the menu content becomes invisible, so the bottom bar keeps its
                // space. PopupExitTransitionListener restores the menus when the exit ends.
                ownerController.bottomMenuView.menuContent.setVisibility(View.INVISIBLE);
            }
            ownerController.setMenusVisible(false);
        }
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        // The background is set only once the enter animation ends. PopupExitTransitionListener
        // clears it again when the exit starts.
        if (this.popup.dimBackground) {
            this.popup.rootLayout.setBackgroundResource(R.color.color_55000000);
        }
        else {
            this.popup.rootLayout.setBackgroundResource(R.color.color_transparent);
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
