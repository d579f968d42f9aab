/*
 * Turns whiteboard callbacks into Android Handler messages, so they are processed on the handler's
 * thread rather than the caller's. Each forwarding callback builds a Message through newMessage
 * with its own what code and puts the document id under "WB_ID" in the data Bundle. It places
 * small integers in arg1 or arg2 and objects in obj, then calls sendToTarget. Callbacks with empty
 * bodies are not forwarded at all, and receivers must read the same what codes and Bundle keys
 * written here.
 */
package app.meeting.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroadNotify;

/**
 * 一个消息转发类，用户转发MultiWhiteBroad回调过来的消息，将其转成Handler消息发出去。
 */
public class WhiteboardMessageForwarder implements MultiWhiteBroadNotify {

    /**
     * Target of every forwarded message; it must be non-null, since newMessage calls obtainMessage
     * on it.
     */
    public final Handler handler;

    public WhiteboardMessageForwarder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes a possibly recycled Message from the handler's pool. Any Bundle found by peekData,
     * which does not create one, is emptied so only keys set by the caller are delivered; callers
     * then use getData, which creates the Bundle when absent.
     */
    public final Message newMessage(int what, Object obj) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        Bundle bundle = message.peekData();
        if (bundle != null) {
            bundle.clear();
        }
        return message;
    }

    @Override
    public void onConnectFail() {

    }

    @Override
    public void onWBReady(long docID) {

    }

    @Override
    public void onActiveWB(long docID) {
        Message message = newMessage(4, null);
        message.getData().putLong("WB_ID", docID);
        message.sendToTarget();
    }

    @Override
    public void onAddWB(long docID, long creatorID, long pageCount, String docTitle, int docType) {
        Message message = newMessage(2, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        bundle.putLong("WB_USER_ID", creatorID);
        // The long page count is narrowed to int, so values beyond int range are truncated.
        bundle.putInt("WB_RIGHT_INDEX", (int) pageCount);
        bundle.putString("WB_NAME", docTitle);
        bundle.putInt("WB_TYPE", docType);
        message.sendToTarget();
    }

    @Override
    public void onSetWBBkColor(long docID, int nColor, long nScheme) {
        Message message = newMessage(19, null);
        // The color goes in arg1 and the scheme, narrowed to int, in arg2, rather than in the
        // Bundle.
        message.arg1 = nColor;
        message.arg2 = (int) nScheme;
        message.getData().putLong("WB_ID", docID);
        message.sendToTarget();
    }

    @Override
    public void onSetScrollPosition(long docID, long nHPos, long nVPos) {

    }

    @Override
    public void onSetIndicator(long docID, long nIndicatorX, long nIndicatorY) {

    }

    @Override
    public void onInitWB(long docID, WbData.PWBData pWB) {
        // The page data object travels in obj for the handler to consume.
        Message message = newMessage(3, pWB);
        message.getData().putLong("WB_ID", docID);
        message.sendToTarget();
    }

    @Override
    public void onWillRecvFile(long docID, String strSubPath) {
        Message message = newMessage(8, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        // The sub-path is stored under "WB_GUID"; the other file messages use the same key for it.
        bundle.putString("WB_GUID", strSubPath);
        message.sendToTarget();
    }

    @Override
    public void onStopRecvFile(long docID, String strSubPath) {
        Message message = newMessage(12, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        bundle.putString("WB_GUID", strSubPath);
        message.sendToTarget();
    }

    @Override
    public void onSetCurPage(long docID, int nCurPage) {
        Message message = newMessage(7, null);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nCurPage;
        message.sendToTarget();
    }

    @Override
    public void onSetTotalPage(long docID, int nPageCnt) {
        Message message = newMessage(6, null);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nPageCnt;
        message.sendToTarget();
    }

    @Override
    public void onCloseWB(long docID) {
        Message message = newMessage(5, null);
        message.getData().putLong("WB_ID", docID);
        message.sendToTarget();
    }

    @Override
    public void onAddWBObject(long docID, int nIndex, WBGraphics.WBGraphicsObj obj) {
        // The graphics object goes in obj and its index in arg1; onModifyWBObject uses the same
        // layout under a different what code.
        Message message = newMessage(13, obj);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nIndex;
        message.sendToTarget();
    }

    @Override
    public void onRemoveWBObject(long docID, int nIndex, long nObjID) {
        Message message = newMessage(24, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        message.arg1 = nIndex;
        // The removed object's id is a long, so it goes in the Bundle instead of arg2.
        bundle.putLong("WB_OBJ_ID", nObjID);
        message.sendToTarget();
    }

    @Override
    public void onCloseAllWB() {
        // Carries no document id or data; the what code alone signals the event.
        newMessage(1, null).sendToTarget();
    }

    @Override
    public void onAction(long docID, String msgData) {

    }

    @Override
    public void onMessage(long docID, long userID, String msgData) {

    }

    @Override
    public void onSendFileProgress(long docID, String strSubPath, int nProgress) {

    }

    @Override
    public void onRecvFileProgress(long docID, String strSubPath, int nProgress) {
        Message message = newMessage(9, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        bundle.putString("WB_GUID", strSubPath);
        message.arg1 = nProgress;
        message.sendToTarget();
    }

    @Override
    public void onRecvSubFileComplete(long docID, String strSubPath, long nfileSize, WBGraphics.WBPictureGraphics pWBPicture) {
        Message message = newMessage(10, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        bundle.putString("WB_GUID", strSubPath);
        // arg1 holds the file size plus one, narrowed to int: a 0-byte file gives 1 and a
        // 4096-byte file gives 4097, while sizes near the int limit wrap.
        message.arg1 = (int) (nfileSize + 1);
        // obj is set after newMessage was given null, so the picture still reaches the handler.
        message.obj = pWBPicture;
        message.sendToTarget();
    }

    @Override
    public void onRecvFileComplete(long docID, String strSubPath) {
        Message message = newMessage(11, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", docID);
        bundle.putString("WB_GUID", strSubPath);
        message.sendToTarget();
    }

    @Override
    public void onLogout(boolean bLoginConflict) {

    }

    @Override
    public void onSetRotateAngle(long docID, int nAngle) {
        // The angle here and the zoom below each travel in arg1, with the document id in the
        // Bundle.
        Message message = newMessage(22, null);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nAngle;
        message.sendToTarget();
    }

    @Override
    public void onSetCurZoom(long docID, int nZoom) {
        Message message = newMessage(21, null);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nZoom;
        message.sendToTarget();
    }

    @Override
    public void onModifyWBObject(long docID, int nIndex, WBGraphics.WBGraphicsObj obj) {
        Message message = newMessage(23, obj);
        message.getData().putLong("WB_ID", docID);
        message.arg1 = nIndex;
        message.sendToTarget();
    }

    @Override
    public void onLoginRep(int res) {

    }

    @Override
    public void onWBFileConvertProgress(long docID, int nProgress) {
        Message message = newMessage(17, null);
        message.getData().putLong("WB_ID", docID);
        // Progress goes in arg1, the same as in onRecvFileProgress.
        message.arg1 = nProgress;
        message.sendToTarget();
    }

    @Override
    public void onWBFileConvertComplete(long docID) {
        Message message = newMessage(18, null);
        message.getData().putLong("WB_ID", docID);
        message.sendToTarget();
    }

    @Override
    public void onGetDocRep() {

    }

    @Override
    public void onCanSendFile(long nDocID, String strSubPath) {
        // Uses the same WB_ID and WB_GUID keys as the receive-file messages, under its own what
        // code.
        Message message = newMessage(14, null);
        Bundle bundle = message.getData();
        bundle.putLong("WB_ID", nDocID);
        bundle.putString("WB_GUID", strSubPath);
        message.sendToTarget();
    }

    @Override
    public void onSendFileComplete(long docID, String strSubPath) {

    }

}
