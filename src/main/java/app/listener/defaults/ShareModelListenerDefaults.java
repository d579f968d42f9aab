/*
 * Holds empty static bodies for share listener callbacks about VNC send and receive state, media
 * share receiving status, whiteboards, votes and share tabs; each takes the listener as _this and
 * ignores every argument.
 */
package app.listener.defaults;

import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.listeners.ShareModelListener;

public final class ShareModelListenerDefaults {
    public static void $default$againInvalidate(ShareModelListener _this) {
    }

    /**
     * The int status is never examined, so every value ends in the empty body.
     */
    public static void $default$onMediaShareReceivingStatusChanged(ShareModelListener _this, BaseShareBean baseShareBean, int status) {
    }

    public static void $default$onNoSharing(ShareModelListener _this) {
    }

    public static void $default$onShareTabChanged(ShareModelListener _this, int type, BaseShareBean baseShareBean) {
    }

    public static void $default$onVncReceivingStateChanged(ShareModelListener _this, BaseShareBean baseShareBean, int state) {
    }

    public static void $default$onVncSendStateChanged(ShareModelListener _this, BaseShareBean baseShareBean, int state) {
    }

    public static void $default$onVoteChanged(ShareModelListener _this, int type, BaseShareBean baseShareBean) {
    }

    /**
     * A null whiteboard does no harm because the body never dereferences it.
     */
    public static void $default$onWhiteBoardChanged(ShareModelListener _this, WhiteBoard whiteBoard) {
    }

    public static void $default$onWhiteBoardStateChanged(ShareModelListener _this, WhiteBoard whiteBoard, int state) {
    }
}
