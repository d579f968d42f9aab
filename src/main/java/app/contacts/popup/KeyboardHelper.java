/*
 * Shows and hides the soft keyboard for an EditText through a lazily fetched InputMethodManager.
 * It also holds the current screen orientation, which ChatLayoutListener compares and updates to
 * tell rotations apart from keyboard changes.
 */
package app.contacts.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import common.view.ViewUtils;

/**
 * 聊天窗口键盘显示隐藏控制
 */
public class KeyboardHelper {

    public Context context;

    public InputMethodManager imm;

    public int orientation;

    /**
     * Seeds orientation from the current screen, so the first layout change after creation is not
     * taken for a rotation.
     */
    public KeyboardHelper(Context context) {
        this.context = context;
        if (ViewUtils.isPortrait(context.getApplicationContext())) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    /**
     * 隐藏软键盘
     */
    public synchronized void hideSoftInput(EditText editText) {
        // synchronized stops concurrent callers from both initialising imm. The manager is fetched
        // even when editText is null.
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }

        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public synchronized void showSoftInput(EditText editText) {
        if (imm == null) {
            imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
        }
        imm.showSoftInput(editText, 0);
    }

    /**
     * Empty type. ChatLayoutListener casts its instance to MeetingChatView to deliver keyboard
     * events.
     */
    public interface KeyboardListener {
    }
}
