/*
 * Handles the permission result for a blank whiteboard. On success it numbers a new board name,
 * opens it through wbCore with no size and a zero length, then shows the board, requests the
 * broadcast right and reports the board to the listener. A nonzero errorCode goes straight to the
 * listener.
 */
package app.meeting.model;

import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import app.util2.TextUtils2;

public class NewWbObserver extends RolePermissionEngine.ObserverWrapper {
    public final WhiteBoardModel2 owner;
    public final WbCreateListener listener;
    public final String title;

    public NewWbObserver(WhiteBoardModel2 owner, String title, WbCreateListener listener) {
        this.owner = owner;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, long userId, long oldValue, long newValue, long topicId) {
        owner.running = false;
        if (errorCode == 0) {
            WhiteBoard whiteBoard;
            //获取主题名字
            owner.pendingCount++;
            String topicName = title == null ? "WhiteBoard" : title;
            // The counter goes after what concatPair builds from the title and a space; with no
            // title and pendingCount now 3, the name starts with "WhiteBoard" and ends in 3.
            String wbName = TextUtils2.concatPair(topicName, " ").append(owner.pendingCount).toString();
            long token;
            owner.wbCore.setAccessMode(65535L);
            token = owner.wbCore.openLocalFile(userId, topicId, wbName, null, 0L);
            // A token of 0 or below means the open failed; a WHITEBOARD_SHARE request is then sent
            // for the topic and the listener gets UNKNOWN_ERROR.
            if (token <= 0) {
                owner.shareModel.sendRightRequest(userId, RolePermissionEngine.WHITEBOARD_SHARE, (int) topicId);

                //通知创建失败
                listener.onWbCreateFailed(WbCreateListener.UNKNOWN_ERROR);
                return;
            }
            //获取或创建白板实例
            whiteBoard = owner
                    .getWhiteBoard(userId, token, wbName, 1, (int) topicId);

            owner.shareModel.switchShareTab(whiteBoard);
            //自动获取白板绘画权限
            owner.meetingModel.requestBroadcastRight();
            listener.onWbCreated(whiteBoard);
        } else {
            listener.onWbCreateFailed(errorCode);
        }
    }
}
