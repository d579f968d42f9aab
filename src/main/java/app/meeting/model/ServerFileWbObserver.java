/*
 * Handles the permission result for a file from the server list. On success it opens the
 * WbFileListItem through wbCore.openServerFile and creates the board under the item's file name.
 * It then switches the share tab to the board, requests the broadcast right and reports the board
 * to the listener.
 */
package app.meeting.model;

import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

public class ServerFileWbObserver extends RolePermissionEngine.ObserverWrapper {
    public final WhiteBoardModel2 owner;
    public final WbFileListItem item;
    public final WbCreateListener listener;

    public ServerFileWbObserver(WhiteBoardModel2 owner, WbFileListItem item, WbCreateListener listener) {
        this.owner = owner;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, long userId, long oldValue, long newValue, long topicId) {
        // Cleared on every result, before either branch runs.
        owner.running = false;
        if (errorCode == 0) {
            long token;
            WhiteBoard whiteBoard;
            owner.wbCore.setAccessMode(65535L);
            token = owner.wbCore.openServerFile(userId, topicId, item);

            // A token of 0 or below is a failed open; a WHITEBOARD_SHARE request is then sent for
            // the topic and the listener gets UNKNOWN_ERROR.
            if (token <= 0) {
                //白板打开失败
                owner.shareModel.sendRightRequest(userId, RolePermissionEngine.WHITEBOARD_SHARE, (int) topicId);
                //通知创建失败
                listener.onWbCreateFailed(WbCreateListener.UNKNOWN_ERROR);
                return;
            }
            //获取或创建白板实例
            String fileName = item.wszFileName;
            whiteBoard = owner
                    .getWhiteBoard(userId, token, fileName, 1, (int) topicId);
            owner.shareModel.switchShareTab(whiteBoard);
            //自动获取白板绘画权限
            owner.meetingModel.requestBroadcastRight();
            listener.onWbCreated(whiteBoard);

        } else {
            // A refused request reaches the listener with its own code and opens nothing.
            listener.onWbCreateFailed(errorCode);
        }
    }
}
