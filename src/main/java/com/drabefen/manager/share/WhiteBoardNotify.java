/*
 * Receives white-board callbacks from the native layer through MultiWhiteBroadNotify and re-posts
 * the ones that matter as Messages on handler, so WhiteBoardModel is updated on the thread that
 * created this object rather than on the calling thread. Each forwarding on* callback packs its
 * arguments into a Bundle under shared keys (wbid, page, guid and a few literal keys), plus an
 * optional object, and sendMessage tags it with an ON_* code. handleMessage switches on that code
 * and reads the same keys back. Callbacks that only log send nothing. Object removals are not
 * applied one at a time: SyncBeRemovedObj collects them and flushes them to the model as a list
 * after 200 ms.
 */
package com.drabefen.manager.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroadNotify;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardNotify implements MultiWhiteBroadNotify {

    public final static String clsName = Thread.currentThread()
            .getStackTrace()[2].getClassName();
    public final static String funName = Thread.currentThread()
            .getStackTrace()[2].getMethodName();
    /**
     * Values of Message.what. Each forwarding callback uses one of them, and handleMessage has a
     * case for each. ON_REFRESH_WB has an empty case, and no callback here sends it.
     */
    public static final int ON_CLOSE_ALL_WB = 1;
    public static final int ON_ADD_WB = 2;
    public static final int ON_INIT_WB = 3;
    public static final int ON_ACTIVE_WB = 4;
    public static final int ON_CLOSE_WB = 5;
    public static final int ON_SET_TOTAL_PAGE = 6;
    public static final int ON_SET_CUR_PAGE = 7;
    public static final int ON_WILL_RECV_FILE = 8;
    public static final int ON_RECV_FILE_COMPLETE = 9;
    public static final int ON_ADD_WB_OBJECT = 10;
    public static final int ON_MODIFY_WB_OBJECT = 11;
    public static final int ON_REMOVE_WB_OBJECT = 12;
    public static final int ON_RECV_SUB_FILE_COMPLETE = 13;
    public static final int ON_CAN_SEND_FILE = 14;
    public static final int ON_SET_WB_COLOR = 15;
    public static final int ON_REFRESH_WB = 16;
    public static final int ON_ROTATE_WB = 17;
    public static final int ON_RECV_FILE_FAILED = 18;


    /**
     * 用户ID
     */
    public final static String USER_ID = "UserID";
    /**
     * 白板id
     */
    public final static String wbId = "wbid";
    /**
     * 白板页码
     */
    public final static String wbpage = "page";
    /**
     * Declared next to the other keys, but the callbacks and handleMessage use the literal "guid"
     * string, which is the same key. Inside handleMessage this name is shadowed by a local
     * variable.
     */
    public final static String guid = "guid";

    public WhiteBoardModel whiteBoardModel = null;

    /**
     * The model singleton is fetched once here and shared by every handler case and by
     * SyncBeRemovedObj.
     */
    public WhiteBoardNotify() {
        whiteBoardModel = WhiteBoardModel.getInstance();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * object. handleMessage and every runnable posted to it therefore run on that thread,
     * whichever thread the native callbacks arrive on.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            long wbid;
            String guid;
            switch (msg.what) {
                case ON_ADD_WB:
                    Bundle bundle = msg.getData();

                    String name = bundle.getString("name");
                    int ndocType = bundle.getInt("ndoctype");

                    // The owner id given to onAddWB is not packed, so only the requesting user's
                    // id reaches the model.
                    long addWbIntentionUserID = bundle
                            .getLong(WhiteBoardNotify.USER_ID);
                    whiteBoardModel.addWb(addWbIntentionUserID, getWbId(msg), name,
                            ndocType);
                    break;
                case ON_CLOSE_ALL_WB:
                    whiteBoardModel.closeAllWb();
                    break;
                // 切换当前文档
                case ON_ACTIVE_WB:
                    wbid = getWbId(msg);
                    whiteBoardModel.activeWb(wbid);
                    break;
                case ON_CLOSE_WB:
                    wbid = getWbId(msg);
                    whiteBoardModel.closeWb(wbid);

                    break;
                // 初始化白板数据
                case ON_INIT_WB:
                    long userID = msg.getData().getInt(USER_ID);
                    whiteBoardModel.initWBData(userID, getWbId(msg),
                            (WbData.PWBData) msg.obj);
                    break;
                case ON_SET_TOTAL_PAGE:
                    wbid = getWbId(msg);
                    int page = getWbPage(msg);

                    whiteBoardModel.setTotalPage(wbid, page);
                    break;
                case ON_SET_CUR_PAGE:
                    wbid = getWbId(msg);
                    int page1 = getWbPage(msg);
                    whiteBoardModel.setCurPage(wbid, page1);

                    break;
                // 接收大文件时，首包数据到达时，更新白板数据
                case ON_WILL_RECV_FILE:
                    wbid = getWbId(msg);
                    bundle = msg.getData();
                    guid = bundle.getString("guid");
                    whiteBoardModel.willRecvFile(wbid, guid);

                    break;
                // 大文件接收完成的回调
                case ON_RECV_FILE_COMPLETE:
                    wbid = getWbId(msg);
                    bundle = msg.getData();
                    guid = bundle.getString("guid");
                    whiteBoardModel.recvFileComplete(wbid, guid);

                    break;
                // 在白板上增加有详细信息的图元对象(新增的对象)
                case ON_ADD_WB_OBJECT:
                    wbid = getWbId(msg);
                    // page is the variable declared in the ON_SET_TOTAL_PAGE case. Switch cases
                    // share one scope, so later cases reassign it instead of redeclaring it.
                    page = getWbPage(msg);


                    WBGraphics.WBGraphicsObj wbGraphicsObj = (WBGraphics.WBGraphicsObj) msg.obj;
                    whiteBoardModel.addWbObject(wbid, page,
                            wbGraphicsObj, false);
                    break;
                case ON_MODIFY_WB_OBJECT:
                    wbid = getWbId(msg);
                    page = getWbPage(msg);
                    wbGraphicsObj = (WBGraphics.WBGraphicsObj) msg.obj;
                    whiteBoardModel.modifyWBObject(wbid, page, wbGraphicsObj, false);

                    break;
                case ON_REMOVE_WB_OBJECT:
                    // Created lazily on the first removal. Because this always runs on the
                    // handler's thread, the batcher is never created twice.
                    if (syncBeRemovedObj == null) {
                        syncBeRemovedObj = new SyncBeRemovedObj();
                    }
                    wbid = getWbId(msg);
                    page = getWbPage(msg);
                    bundle = msg.getData();
                    long id = bundle.getLong("dwobjid");
                    // The removal is queued rather than applied. The model sees it only when the
                    // batch is flushed, which is at most 200 ms later.
                    syncBeRemovedObj.addElement(wbid, page, id);

                    break;
                case ON_RECV_SUB_FILE_COMPLETE:
                    wbid = getWbId(msg);
                    page = getWbPage(msg);
                    bundle = msg.getData();
                    guid = bundle.getString("guid");
                    WBGraphics.WBPictureGraphics wbPictureGraphics = (WBGraphics.WBPictureGraphics) msg.obj;
                    // page here is not a page the native side reported. onRecvSubFileComplete
                    // derived it from the sub-file sequence number.
                    whiteBoardModel.recvSubFileComplete(wbid, guid,
                            page, wbPictureGraphics);

                    break;
                case ON_CAN_SEND_FILE:
                    wbid = getWbId(msg);
                    whiteBoardModel.isSendFileToServer(wbid, false);
                    break;
                case ON_SET_WB_COLOR:
                    wbid = getWbId(msg);
                    bundle = msg.getData();
                    int nColor = bundle.getInt("color");
                    long dwColor = bundle.getLong("dwColor");

                    whiteBoardModel.setWBColor(wbid, nColor, dwColor);
                    break;
                case ON_ROTATE_WB:
                    wbid = getWbId(msg);
                    bundle = msg.getData();
                    int angle = bundle.getInt("rotateAngle");

                    // The board object is looked up by id through WhiteBoardManager, and the model
                    // rotates that instance, not an id.
                    WhiteBoard whiteBoard = WhiteBoardManager.getById(wbid);
                    whiteBoardModel.rotateWbByAngle(whiteBoard, angle);

                    break;


                case ON_RECV_FILE_FAILED:
                    wbid = getWbId(msg);
                    bundle = msg.getData();
                    guid = bundle.getString("guid");

                    whiteBoardModel.recvFileFailed(wbid, guid);

                case ON_REFRESH_WB:

                    break;
                default:
                    break;
            }
        }


        ;

        // Message.getData creates an empty Bundle when none was set, and Bundle.getInt returns 0
        // for a missing key. A message without a page therefore yields page 0 rather than failing.
        private int getWbPage(Message msg) {
            return msg.getData().getInt(wbpage);
        }

        // Same defaulting as getWbPage: a message with no wbid entry yields 0.
        private long getWbId(Message msg) {
            return msg.getData().getLong(wbId);
        }

    };


    /**
     * Every forwarding callback funnels through here. The Handler delivers messages in the order
     * they are sent, so model updates keep the native callback order. Null data or obj are simply
     * not attached.
     */
    private void sendMessage(int ntype, Bundle data, Object obj) {
        Message msg = new Message();
        msg.what = ntype;
        if (null != obj) {
            msg.obj = obj;
        }

        if (null != data) {
            msg.setData(data);
        }

        handler.sendMessage(msg);
    }

    @Override
    public void onAction(long action, String data) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onActiveWB(long wbId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);

        sendMessage(ON_ACTIVE_WB, data, null);
    }

    @Override
    public void onAddWB(long wbId, long userId, long owerId, String wbName,
                        int wbType) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putLong(WhiteBoardNotify.USER_ID, userId);
        data.putString("name", wbName);
        data.putInt("ndoctype", wbType);

        sendMessage(ON_ADD_WB, data, null);
    }

    @Override
    public void onAddWBObject(long wbId, int page,
                              WBGraphics.WBGraphicsObj pWBAddInfo) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putInt(wbpage, page);

        sendMessage(ON_ADD_WB_OBJECT, data, pWBAddInfo);
    }

    @Override
    public void onCanSendFile(long wbId, String signedObjId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);

        sendMessage(ON_CAN_SEND_FILE, data, null);
    }

    @Override
    public void onCloseAllWB() {
        Logger.info(clsName, funName);

        sendMessage(ON_CLOSE_ALL_WB, null, null);
    }

    @Override
    public void onCloseWB(long wbId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);

        sendMessage(ON_CLOSE_WB, data, null);
    }

    @Override
    public void onConnectFail() {
        Logger.info(clsName, funName);
    }

    @Override
    public void onGetDocRep() {
        Logger.info(clsName, funName);
    }

    @Override
    public void onInitWB(long wbId, WbData.PWBData data) {
        Logger.info(clsName, funName);
        Bundle bundle = new Bundle();
        bundle.putLong(WhiteBoardNotify.wbId, wbId);
        sendMessage(ON_INIT_WB, bundle, data);
    }

    @Override
    public void onLoginRep(int result) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onLogout(boolean result) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onMessage(long entityId, long userId, String message) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onModifyWBObject(long wbid, int ipage,
                                 WBGraphics.WBGraphicsObj pWBModifyInfo) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbid);
        data.putInt(wbpage, ipage);
        sendMessage(ON_MODIFY_WB_OBJECT, data, pWBModifyInfo);
    }

    @Override
    public void onRecvFileComplete(long wbId, String signedObjId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putString("guid", signedObjId);

        sendMessage(ON_RECV_FILE_COMPLETE, data, null);
    }

    @Override
    public void onRecvFileProgress(long wbId, String signedObjId, int progress) {
        Logger.info(clsName, funName);
        // Only a progress of -1 is forwarded, and it is forwarded as a receive failure. Every
        // other progress value is logged and dropped.
        if (progress == -1) {
            Bundle data = new Bundle();
            data.putLong(WhiteBoardNotify.wbId, wbId);
            data.putString("guid", signedObjId);

            sendMessage(ON_RECV_FILE_FAILED, data, null);
        }
    }

    @Override
    public void onRecvSubFileComplete(long wbId, String signedObjId,
                                      long dwSeqId, WBGraphics.WBPictureGraphics pWBPictureGraphics) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        // The cast applies to dwSeqId before the addition, so the sequence number becomes a
        // 1-based page: sequence 0 gives page 1, and sequence 4 gives page 5.
        data.putInt(wbpage, (int) dwSeqId + 1);
        data.putString("guid", signedObjId);

        sendMessage(ON_RECV_SUB_FILE_COMPLETE, data, pWBPictureGraphics);
    }

    @Override
    public void onRemoveWBObject(long wbId, int page, long dwObjId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putInt(wbpage, page);
        data.putLong("dwobjid", dwObjId);

        // Carries the object id under "dwobjid", which the ON_REMOVE_WB_OBJECT case reads back to
        // feed SyncBeRemovedObj.
        sendMessage(ON_REMOVE_WB_OBJECT, data, null);
    }

    @Override
    public void onSendFileComplete(long wbId, String signedObjId) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onSendFileProgress(long wbId, String signedObjId,
                                   int sendPercent) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onSetCurPage(long wbId, int totalPage) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        // The totalPage argument is stored as the page, and handleMessage passes it to setCurPage,
        // so it is used as the current page.
        data.putInt(wbpage, totalPage);

        sendMessage(ON_SET_CUR_PAGE, data, null);
    }

    @Override
    public void onSetCurZoom(long wbId, int glZoom) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onSetIndicator(long wbid, long x, long y) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onSetRotateAngle(long wbid, int angle) {
        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbid);
        data.putInt("rotateAngle", angle);

        sendMessage(ON_ROTATE_WB, data, null);
    }

    @Override
    public void onSetScrollPosition(long wbid, long x, long y) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onSetTotalPage(long wbId, int totalPage) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putInt(wbpage, totalPage);

        sendMessage(ON_SET_TOTAL_PAGE, data, null);
    }

    @Override
    public void onSetWBBkColor(long wbId, int nColor, long dwColor) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putInt("color", nColor);
        data.putLong("dwColor", dwColor);

        sendMessage(ON_SET_WB_COLOR, data, null);
    }

    @Override
    public void onStopRecvFile(long wbId, String signedObjId) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onWBFileConvertComplete(long wbId) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onWBFileConvertProgress(long wbId, int progress) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onWBReady(long wbId) {
        Logger.info(clsName, funName);
    }

    @Override
    public void onWillRecvFile(long wbId, String signedObjId) {
        Logger.info(clsName, funName);

        Bundle data = new Bundle();
        data.putLong(WhiteBoardNotify.wbId, wbId);
        data.putString("guid", signedObjId);

        sendMessage(ON_WILL_RECV_FILE, data, null);
    }


    /**
     * 延时200ms后，再执行清除操作
     */
    public SyncBeRemovedObj syncBeRemovedObj = null;

    /**
     * Batches removal notifications so the model gets one removeWBObjects call per group instead
     * of one call per object. Each batch is tied to a single board id and page. isSend true means
     * no batch is pending. While a batch is pending, runnable is posted on handler to flush it.
     */
    public class SyncBeRemovedObj {

        /**
         * 待清除的元素的ID
         */
        public List<Long> idList = new ArrayList<Long>();

        /**
         * 标识是否清除完毕
         */
        public boolean isSend = true;

        /**
         * 文档ID
         */
        public long dwwbid = 0L;

        /**
         * 页码
         */
        public int page = 0;


        /**
         * Private, yet the enclosing class can still construct it. Only the ON_REMOVE_WB_OBJECT
         * case does so.
         */
        private SyncBeRemovedObj() {
        }

        /**
         * 待清除元素
         *
         * @param wbid 文档ID
         * @param page 页码
         * @param id   待清除元素ID
         */
        private void addElement(long wbid, int page, long id) {
            // Idle case: start a new batch. Example: removing id 9 on board 5 page 2 stores board
            // 5 and page 2, sets the list to [9], marks the batch pending and schedules the flush
            // for 200 ms later.
            if (isSend) {
                this.dwwbid = wbid;
                this.page = page;
                idList.clear();
                idList.add(id);
                isSend = false;
                handler.postDelayed(runnable, 200);
            } else {
                if ((wbid != dwwbid) || (id != dwwbid)) {
                    // The pending flush is cancelled before flushing by hand. Otherwise the old
                    // runnable would still fire and flush the new batch before its own 200 ms had
                    // passed.
                    handler.removeCallbacks(runnable);
                    sendElement();

                    this.dwwbid = wbid;
                    this.page = page;
                    idList.clear();
                    idList.add(id);
                    isSend = false;
                    handler.postDelayed(runnable, 200);

                } else {
                    // The id joins the pending batch without rescheduling. The flush still happens
                    // 200 ms after the batch's first id, not after the latest one.
                    idList.add(id);
                }
            }
        }

        /**
         * 发送数据
         */
        private void sendElement() {
            // Hands the stored board, page and id list to the model, then empties the list and
            // marks the batcher idle, so the next addElement starts a fresh batch.
            whiteBoardModel.removeWBObjects(dwwbid, page, idList, false);
            idList.clear();
            isSend = true;
        }

        /**
         * Posted on the same handler that runs handleMessage. A timed flush and an addElement call
         * coming from handleMessage run on one thread and cannot interleave.
         */
        public Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendElement();
            }

        };
    }
}
