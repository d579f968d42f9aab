/*
 * Watches layout changes of the chat content view and turns a large jump in its bottom edge into
 * keyboard shown or hidden calls on the chat view. It ignores changes caused by rotation and
 * records the new orientation in the shared KeyboardHelper.orientation instead.
 */
package app.contacts.popup;

import android.content.res.Configuration;
import android.view.View;

import com.bravodex.meetingui.widget.chat.MeetingChatView;

import common.view.ViewUtils;

/**
 * 聊天窗口内容取布局变化监听类
 */
public class ChatLayoutListener implements View.OnLayoutChangeListener {

    /**
     * Shared helper: its context supplies screen metrics, and its orientation field is both read
     * and updated here.
     */
    public final KeyboardHelper keyboard;

    public final KeyboardHelper.KeyboardListener chatView;

    public ChatLayoutListener(KeyboardHelper keyboard, KeyboardHelper.KeyboardListener chatView) {
        this.keyboard = keyboard;
        this.chatView = chatView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenWidth = ViewUtils.getScreenWidth(keyboard.context.getApplicationContext());
        boolean portView = ViewUtils.isPortrait(keyboard.context.getApplicationContext());
        int portRotation;
        if (portView) {
            portRotation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            portRotation = Configuration.ORIENTATION_LANDSCAPE;
        }
        // 屏幕方向变化引起的布局变化只记录新方向，不处理
        if (keyboard.orientation != portRotation) {
            keyboard.orientation = portRotation;
            return;
        }

        // 底部变化超过三分之一屏幕时视为软键盘弹出或收起
        int k = screenWidth / 3;
        // Zero bottoms, such as before a first layout, are skipped. With a 1080-pixel-wide screen
        // k is 360, so a bottom moving from 1900 to 1400 (500) counts as shown, and a move from
        // 1400 to 1900 counts as hidden. chatView must be a MeetingChatView, or the cast throws
        // ClassCastException.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > k) {
            ((MeetingChatView) chatView).onKeyboardShown(0);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > k) {
            ((MeetingChatView) chatView).onKeyboardHidden(0);
        }
    }
}
