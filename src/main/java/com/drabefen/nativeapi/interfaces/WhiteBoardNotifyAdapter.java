package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

/**
 * Gives an empty body to each whiteboard callback it overrides, so a subclass overrides only the
 * events it cares about. Every method here does nothing and returns immediately. Callbacks are
 * grouped by concern: connection and login, whiteboard open and close, page, zoom, rotation and
 * scroll state, drawing objects, and file send, receive and conversion progress. Most board-level
 * events identify the board by pagerId, file transfer events use userId or subId with a wbGuid,
 * and object events carry a command type. The class is abstract only so that it cannot be used
 * directly, because it declares no abstract methods of its own.
 */
public abstract class WhiteBoardNotifyAdapter implements MultiWhiteBroadNotify {
    @Override
    public void onConnectFail() {

    }

    @Override
    public void onLoginRep(int error) {

    }

    @Override
    public void onLogout(boolean isKickedOut) {

    }

    @Override
    public void onGetDocRep() {

    }

    @Override
    public void onWillRecvFile(long userId, String wbGuid) {

    }

    @Override
    public void onRecvFileComplete(long userId, String wbGuid) {

    }

    /**
     * Also carries the picture graphics for the finished sub-file.
     */
    @Override
    public void onRecvSubFileComplete(long subId, String subWbGuid, long userId, WBGraphics.WBPictureGraphics wbPictureGraphics) {

    }

    @Override
    public void onSendFileProgress(long subId, String path, int percent) {

    }

    @Override
    public void onSendFileComplete(long subId, String path) {

    }

    @Override
    public void onWBReady(long subId) {

    }

    @Override
    public void onInitWB(long pagerId, WbData.PWBData pwbData) {

    }

    @Override
    public void onAddWB(long pagerId, long creater, long whiteBoradId, String wbGuid, int wbType) {

    }

    @Override
    public void onCloseWB(long pagerId) {

    }

    @Override
    public void onCloseAllWB() {

    }

    @Override
    public void onSetScrollPosition(long pagerId, long scrollX, long scrollY) {

    }

    @Override
    public void onActiveWB(long pagerId) {

    }

    @Override
    public void onSetWBBkColor(long pagerId, int color, long subId) {

    }

    @Override
    public void onSetCurPage(long pagerId, int page) {

    }

    /**
     * Takes a whiteboard ID, where the neighbouring page callbacks take pagerId.
     */
    @Override
    public void onSetTotalPage(long wbID, int totalPage) {
    
    }

    @Override
    public void onSetCurZoom(long pagerId, int zoomIdx) {

    }

    @Override
    public void onSetRotateAngle(long pagerId, int nType) {

    }

    @Override
    public void onSetIndicator(long pagerId, long index, long pages) {

    }

    @Override
    public void onAction(long userId, String action) {

    }

    @Override
    public void onMessage(long pagerId, long wbId, String msgBuffer) {

    }

    @Override
    public void onAddWBObject(long pagerId, int cmdType, WBGraphics.WBGraphicsObj wbGraphicsObj) {

    }

    @Override
    public void onModifyWBObject(long pagerId, int cmdType, WBGraphics.WBGraphicsObj wbGraphicsObj) {

    }

    /**
     * Identifies the user behind the removal rather than the removed object.
     */
    @Override
    public void onRemoveWBObject(long pagerId, int cmdType, long userId) {

    }

    @Override
    public void onWBFileConvertProgress(long subId, int status) {

    }

    @Override
    public void onWBFileConvertComplete(long subId) {

    }

    @Override
    public void onStopRecvFile(long userId, String wbGuid) {

    }

    @Override
    public void onRecvFileProgress(long userId, String wbGuid, int percent) {

    }

    @Override
    public void onCanSendFile(long subId, String wbGuid) {

    }
}
