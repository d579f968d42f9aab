package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

/**
 * Empty implementations of every callback, so subclasses only override the ones they need.
 */
public abstract class WhiteBoardNotifyAdapter implements MultiWhiteBroadNotify {
    @Override
    public void onConnectFail() {

    }

    @Override
    public void onLoginRep(int i) {

    }

    @Override
    public void onLogout(boolean b) {

    }

    @Override
    public void onGetDocRep() {

    }

    @Override
    public void onWillRecvFile(long l, String s) {

    }

    @Override
    public void onRecvFileComplete(long l, String s) {

    }

    @Override
    public void onRecvSubFileComplete(long l, String s, long l1, WBGraphics.WBPictureGraphics wbPictureGraphics) {

    }

    @Override
    public void onSendFileProgress(long l, String s, int i) {

    }

    @Override
    public void onSendFileComplete(long l, String s) {

    }

    @Override
    public void onWBReady(long l) {

    }

    @Override
    public void onInitWB(long l, WbData.PWBData pwbData) {

    }

    @Override
    public void onAddWB(long l, long l1, long l2, String s, int i) {

    }

    @Override
    public void onCloseWB(long l) {

    }

    @Override
    public void onCloseAllWB() {

    }

    @Override
    public void onSetScrollPosition(long l, long l1, long l2) {

    }

    @Override
    public void onActiveWB(long l) {

    }

    @Override
    public void onSetWBBkColor(long l, int i, long l1) {

    }

    @Override
    public void onSetCurPage(long l, int i) {

    }

    /**
     * Empty by default; override to track the total page count of a whiteboard.
     */
    @Override
    public void onSetTotalPage(long wbID, int totalPage) {
    
    }

    @Override
    public void onSetCurZoom(long l, int i) {

    }

    @Override
    public void onSetRotateAngle(long l, int i) {

    }

    @Override
    public void onSetIndicator(long l, long l1, long l2) {

    }

    @Override
    public void onAction(long l, String s) {

    }

    /**
     * Empty by default; override to receive whiteboard messages.
     */
    @Override
    public void onMessage(long l, long wbId, String msgBuffer) {

    }

    @Override
    public void onAddWBObject(long l, int i, WBGraphics.WBGraphicsObj wbGraphicsObj) {

    }

    @Override
    public void onModifyWBObject(long l, int i, WBGraphics.WBGraphicsObj wbGraphicsObj) {

    }

    @Override
    public void onRemoveWBObject(long l, int i, long l1) {

    }

    @Override
    public void onWBFileConvertProgress(long l, int i) {

    }

    @Override
    public void onWBFileConvertComplete(long l) {

    }

    @Override
    public void onStopRecvFile(long l, String s) {

    }

    @Override
    public void onRecvFileProgress(long l, String s, int i) {

    }

    @Override
    public void onCanSendFile(long l, String s) {

    }
}
