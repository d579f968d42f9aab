/*
 * Declares the listener for whiteboard events. It covers boards being added, activated and closed,
 * and page, zoom, rotation, scroll and indicator changes. It also covers graphic objects added,
 * modified or removed, file receive, send and conversion progress, and login, logout and
 * readiness. Many callbacks carry a long pagerId or subId naming the board, so an implementer
 * keeps per-board state keyed on that value.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;

public interface MultiWhiteBroadNotify {
	
	void onInitWB(long pagerId, WbData.PWBData wbData);	
	void onGetDocRep();
	void onSetCurPage(long pagerId, int page);
	void onSetTotalPage(long pagerId, int nTotal);
	void onSetRotateAngle(long pagerId, int nType);
	void onSetCurZoom(long pagerId, int zoomIdx);
	void onSetScrollPosition(long pagerId, long scrollX, long scrollY);
	void onSetIndicator(long pagerId, long index, long pages);
	void onAddWB(long pagerId, long creater, long whiteBoradId, String wbGuid, int wbType);
	void onActiveWB(long pagerId);
	void onCloseWB(long pagerId);
	void onCloseAllWB();
	void onAddWBObject(long pagerId, int cmdType, WBGraphics.WBGraphicsObj wbObject);
	void onModifyWBObject(long pagerId, int cmdType, WBGraphics.WBGraphicsObj wbObject);
	/**
	 * Removal passes a userId instead of a graphics object, unlike the add and modify callbacks
	 * above.
	 */
	void onRemoveWBObject(long pagerId, int cmdType, long userId);
	void onSetWBBkColor(long pagerId, int color, long subId);
	void onAction(long userId, String action);
	void onMessage(long pagerId, long packetSn, String content);
	void onConnectFail();
	
	void onWillRecvFile(long userId, String wbGuid);
	void onStopRecvFile(long userId, String wbGuid);
	void onRecvFileProgress(long userId, String wbGuid, int percent);
	void onRecvFileComplete(long userId, String wbGuid);
	/**
	 * Reports the sub board id and its guid together with the user id, plus a WBPictureGraphics
	 * describing the received file.
	 */
	void onRecvSubFileComplete(long subId, String subWbGuid, long userId, WBGraphics.WBPictureGraphics fileInfo);

	void onCanSendFile(long subId, String wbGuid);
	void onSendFileProgress(long subId, String path, int percent);
	void onSendFileComplete(long subId, String path);

	void onWBFileConvertProgress(long subId, int status);
	void onWBFileConvertComplete(long subId);
	
	void onLoginRep(int error);

	void onWBReady(long subId);

	void onLogout(boolean isKickedOut);
}
