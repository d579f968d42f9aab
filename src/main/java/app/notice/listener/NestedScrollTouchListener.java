/*
 * Keeps touch gestures inside the touched view rather than letting its parent container take them
 * over.
 */
package app.notice.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;

public class NestedScrollTouchListener implements View.OnTouchListener {
    public NestedScrollTouchListener(PublishNoticeFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Parent interception is turned off, and returning false still lets the view handle the
        // event itself.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
