/*
 * Gives empty static bodies for the whiteboard creation success and failure callbacks; both ignore
 * the listener and their argument.
 */
package app.listener.defaults;

import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.listeners.WbCreateListener;

public final class WbCreateListenerDefaults {
    public static void $default$onWbCreateFailed(WbCreateListener _this, int errorCode) {
    }

    public static void $default$onWbCreated(WbCreateListener _this, WhiteBoard whiteBoard) {
    }
}
