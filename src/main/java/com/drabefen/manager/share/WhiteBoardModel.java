/*
 * Keeps the meeting's whiteboards in step between the local WhiteBoard objects, the native WBCore
 * and the observers of this Observable. A board is opened in one of four ways: blank, from a local
 * image, from a server file, or from data the core delivers to initWBData. Each way goes through
 * wbCore, then addWb registers the board with ShareBeanManager, activeWb selects it, and observers
 * receive a map holding "event" and "wbid". Local drawing, page and close actions update the board
 * through WhiteBoardOperation and forward to wbCore, after setting an access mode chosen from the
 * local user's role and permissions. Core callbacks (recv*, initWBData) update local state without
 * sending anything back. Shared state is the singleton instance, the static angleRotate, and
 * ownWbIdList, which is guarded by wbLock.
 */
package com.drabefen.manager.share;

import android.graphics.Point;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.ColorUtils;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.FileUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.MeetingConstants;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.WBCore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * 白板的业务接口
 */
public class WhiteBoardModel extends Observable {
    /**
     * Largest number of points sent to the core in one pencil object; longer strokes are split
     * into chunks of this size by cyclicAddWbObject.
     */
    public final static int COORDINATE_POINT_POOL = 2048;
    /**
     * Sent in place of a board id with EVENT_LOAD_FINISH when a received page background has an
     * unsupported file format.
     */
    public final static long NOT_SUPPORT_FORMAT = -1;

    /**
     * 初始化WhiteBoardModel
     *
     * @param notify
     */
    public void initWhiteBoardModel(WhiteBoardNotify notify) {
        // Points the native core at its notify target, picture folder and root parent guid, and
        // lets WhiteBoardOperation call back into this model.
        wbCore.setNotify(notify);
        wbCore.setWBFolder(MeetingConstants.WHITE_BOARD_PICTURE_FOLDER_PATH);
        wbCore.setParentGuid(DocManager.getRootDirGuid());
        WhiteBoardOperation.setWhiteBoardModel(this);
    }

    public static WhiteBoardModel getInstance() {
        // Lazily creates the shared model. After releaseObj clears instance, the next call builds
        // a fresh model with a new WBCore.
        if (instance == null) {
            instance = new WhiteBoardModel();
        }
        return instance;
    }

    /**
     * 新建一个空白白板
     */
    public void openWb(long parentGuid) {
        if (WhiteBoardManager.isFull()) {
            return;
        }
        // The counter goes up before openLocalFile, so a failed open still uses up a number. The
        // core receives the title with no space before the number, while the tab gets "title N".
        emptyWhiteBoardCount++;
        // 发送消息
        if (UserModel.getInstance().getLocalUser().isDataSharer()) {
            // Data sharers open the board with access mode 15, everyone else with 0, before
            // openLocalFile is called.
            wbCore.setAccessMode(15L);
        } else {
            wbCore.setAccessMode(0L);
        }
        String title = ApplicationInstance.getInstance().getApplication().getApplicationContext().
                getString(R.string.hst_white_board);
        long userId = UserModel.getInstance().getLocalUser().getUserID();
        long wbId = wbCore.openLocalFile(userId, parentGuid, title + emptyWhiteBoardCount, null, 0L);
        // A non-positive id means the core opened nothing; no board is added and no event is sent.
        if (wbId <= 0) {
            return;
        }

        String openMsg = title + " " + emptyWhiteBoardCount;
        addWb(userId, wbId, openMsg,
                1);
        activeWb(wbId);
        synchronized (wbLock) {
            ownWbIdList.add(wbId);
        }
        setChanged();
        // EVENT_OPEN_WB is sent only after the board is added, activated and recorded as owned by
        // this user.
        this.notifyObservers(packMessage(WbEvent.EVENT_OPEN_WB, wbId));
    }

    /**
     * Opens a local image as a new board. Returns the new board id, or -1 for a null path, a full
     * board list or a core failure.
     */
    public long openWb(String localPath, int width, int height) {
        if (localPath == null || WhiteBoardManager.isFull()) {
            return -1L;
        }

        WbData.Size size = new WbData.Size();
        size.cx = width;
        size.cy = height;

        long wbId;

        // The mode is chosen from the create-whiteboard permission here, not from the data-sharer
        // flag used by the blank-board overload.
        if (RolePermissionUtil.getInstance().share_createWhiteBoard()) {
            wbCore.setAccessMode(15L);
            UserModel.getInstance().haveMainSpeaker();
        } else {
            wbCore.setAccessMode(0L);
        }

        long userId = UserModel.getInstance().getLocalUser().getUserID();
        // 缓冲区大小按每像素4字节计算
        wbId = wbCore.openLocalFile(userId, 0, localPath, size, (long) width *
                (long) height * 4);
        if (wbId <= 0) {
            return -1L;
        }

        // The tab title is the file name without its extension.
        String name = FileUtils.getFileNameNoFormat(new File(localPath).getName());
        addWb(userId, wbId, name,
                1);

        activeWb(wbId);

        // The board exists at this point only if addWb created it or it already existed; the local
        // path is kept on it for later use.
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb != null) {
            wb.setLocalPath(localPath);
        }

        synchronized (wbLock) {
            ownWbIdList.add(wbId);
        }
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_OPEN_WB, wbId));
        return wbId;
    }

    public WBCore wbCore;

    public WhiteBoardModel() {
        // Each model owns one native WBCore. releaseObj destroys it and sets it to null.
        wbCore = new WBCore();
    }

    /**
     * 释放WhiteBoardModel
     * <p>
     * 在整个前端工程中，只有提供了{@link WhiteBoardModel#getInstance()}的才需要释放
     * 对于直接创建的对象，或者提供的get方法内不再创建新对象的，由使用者自行释放。
     */
    public static void releaseObj() {
        if (instance != null) {
            // Releases WhiteBoardOperation and drops all observers before the core is destroyed,
            // so no event reaches a listener once the core is gone.
            WhiteBoardOperation.releaseObj();
            instance.deleteObservers();
            instance.wbCore.destroy();
            instance.wbCore = null;
            instance = null;
        }
    }

    /**
     * 让这个白板显示出来
     * <p>
     * 实际上就是让这个白板成为活动白板
     * <p>
     * 活动白板，就是显示在ui中央区域的白板
     *
     * @param wbId 白板id
     */
    public void activeWb(long wbId) {
        // The mode is reset to 0 first, so setActive is only sent to the core, with mode 15, when
        // isNeedBroadcast allows it. Otherwise the selection stays local.
        wbCore.setAccessMode(0L);

        // 发送消息
        if (isNeedBroadcast()) {
            wbCore.setAccessMode(15L);
            wbCore.setActive(wbId, true);
        }

        WhiteBoard board = WhiteBoardManager.getById(wbId);

        if (board == null) {
            return;
        }

        // The shared rotation angle takes the newly active board's stored degrees, so rotateWb
        // continues from that board's own angle.
        angleRotate = board.getDegrees();
        // EVENT_SELECT_WB is always delivered on the main thread; from a worker thread it is
        // posted there. An id with no board, such as -1, sends nothing.
        if (UiHelper.isUiThread()) {
            setChanged();
            notifyObservers(packMessage(WbEvent.EVENT_SELECT_WB, wbId));
        } else {
            HandlerUtils.postToMain(() -> {
                setChanged();
                notifyObservers(packMessage(WbEvent.EVENT_SELECT_WB, wbId));
            });
        }
    }

    private boolean isMainSpeaker() {
        return true;
    }

    public boolean isMainSpeakerOrMark() {
        return true;
    }

    /**
     * 是否可以广播消息，即让其他所有人都看到
     *
     * @return true: 可以
     * <p>
     * false：不可以
     */
    private boolean isNeedBroadcast() {
        // Broadcasting needs the broadcast-layout permission and also that the user is either the
        // data sharer or the finished main speaker.
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        boolean amIDataSharer = localUser.isDataSharer();
        boolean amIMainSpeaker = localUser.isMainSpeakerDone();

        boolean canShare = RolePermissionUtil.getInstance().share_broadcastOwnLayout();

        return canShare && (amIDataSharer || amIMainSpeaker);
    }

    /**
     * Builds the payload every observer receives: "event" holds a WbEvent code and "wbid" holds
     * the board id (0 for all boards, -1 for an unsupported format).
     */
    private Map<String, Long> packMessage(long message, long id) {
        Map<String, Long> map = new HashMap<String, Long>();
        map.put("event", message);
        map.put("wbid", id);
        return map;
    }


    /**
     * 添加一个白板
     *
     * @param title   显示到白板标签tab上的名称
     * @param userId  白板的创建者
     * @param wbId    白板id
     * @param docType 文档类型（未使用）
     */
    public void addWb(long userId, final long wbId, final String title, final int docType) {
        // 防止重复添加同一个白板
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        // Adding is idempotent per id. A second call changes nothing and sends no EVENT_ON_ADD_WB.
        if (wb != null) {
            return;
        }

        // New boards take the scale mode currently set in WhiteBoardOperation.
        // ShareBeanManager.add makes them visible to WhiteBoardManager lookups.
        wb = new WhiteBoard();
        wb.setType(RoomWndState.DataType.DATA_TYPE_WB);
        wb.setTitle(title);
        wb.setId(wbId);
        wb.setScaleMode(WhiteBoardOperation.getScaleMode());
        wb.setUserId(userId);
        ShareBeanManager.add(wb);


        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_ON_ADD_WB, wbId));
    }

    public void isSendFileToServer(long wbId, boolean isSend) {
        // Passes the flag to the core's uploadDocument for that board.
        wbCore.uploadDocument(wbId, isSend);
    }

    /**
     * 让这个指定id的白板显示到最前面
     *
     * @param wbId 白板id
     */
    public void setWhiteboardIsShowing(long wbId) {
        // Delegates to ShareBeanManager, which marks the board with this id as the one shown.
        ShareBeanManager.setShowById(wbId);
    }

    /**
     * 更新白板页码，缩放百分比的变化
     *
     * @param wbId
     */
    public void updateRect(long wbId) {
        // Sends only the notification; listeners re-read page and zoom from the board themselves.
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_UPDATE_WB, wbId));
    }

    /**
     * 白板下一页
     *
     * @param wbId 白板id
     * @return false: 已经到最后一页了
     */
    public boolean nextPage(long wbId) {
        // Pages are 1-based. With currentPage 3 and totalPage 3 this returns false and nothing
        // changes; with currentPage 2 it moves to page 3.
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null) {
            return false;
        } else {
            if (wb.getCurrentPage() < wb.getTotalPage()) {
                setCurPage(wbId, wb.getCurrentPage() + 1);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 白板上一页
     *
     * @param wbId 白板id
     * @return false: 已经到第一页了
     */
    public boolean previousPage(long wbId) {
        // Returns false for an unknown board or when already on page 1.
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null) {
            return false;
        } else {
            if (wb.getCurrentPage() > 1) {
                setCurPage(wbId, wb.getCurrentPage() - 1);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 白板快进
     *
     * @param wbId 白板id
     * @param page 白板页数
     */
    public void setCurPage(final long wbId, final int page) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null) {
            return;
        }

        // The local page is updated, fitted and redrawn before the core is told, so the UI does
        // not wait on the core.
        wb.setCurrentPage(page);
        WhiteBoardOperation.fitBitmapForRect(wb);
        WhiteBoardOperation.redrawBitmap(wb);


        // 发送消息
        if (isNeedBroadcast()) {
            // Page changes are sent with mode 15 only when isNeedBroadcast allows it; otherwise
            // mode 0 is used.
            wbCore.setAccessMode(15L);
        } else {
            wbCore.setAccessMode(0L);
        }
        wbCore.setCurPage(wbId, page);

        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_SET_CURPAGE, wbId));
    }

    public void setTotalPage(final long wbID, final int total) {
        WhiteBoard wb = WhiteBoardManager.getById(wbID);
        if (wb == null) {
            return;
        }

        // Only stores the count; nextPage uses it as the upper bound.
        wb.setTotalPage(total);
    }

    /**
     * 设置是否需要对白板进行动态旋转
     *
     * @param isEnable
     */
    public void setEnableRotate(boolean isEnable) {
        // Both rotation methods do nothing while this flag is false. initWBData turns it on once
        // board data has arrived.
        enableRotate = isEnable;
    }

    /**
     * Static, so one angle is shared by all boards; activeWb reloads it from the selected board.
     */
    public static int angleRotate = 0;

    /**
     * 翻转显示在区域中间的白板，每次旋转90度
     *
     * @return false: 该白板不能翻转
     */
    public boolean rotateWb(final WhiteBoard wb) {
        if (wb == null) {
            return false;
        }

        if (!enableRotate) {
            return false;
        }

        // Java's % keeps the sign, so the angle cycles 0, -90, -180, -270, 0; from -270 it becomes
        // -360 % 360 = 0.
        angleRotate -= 90;
        angleRotate %= 360;

        WhiteBoardOperation.rotateByAngle(wb, angleRotate);
        // The core receives 1 as its rotate value, not the angle itself.
        wbCore.setRotateAngle(wb.getId(), 1);

        return true;
    }


    /**
     * Sets an absolute angle, only on the local board; unlike rotateWb nothing is sent to the
     * core.
     */
    public boolean rotateWbByAngle(final WhiteBoard wb, final int rotateByAngle) {
        if (wb == null) {
            return false;
        }
        if (!enableRotate) {
            return false;
        }
        angleRotate = rotateByAngle;
        WhiteBoardOperation.rotateByAngle(wb, angleRotate);

        return true;
    }

    /**
     * 切换白板的缩放模式 自适应窗口大小或实际大小
     *
     * @return false: 切换失败,参数不合法
     */
    public boolean changeFitWidthAndFitPageMode(WhiteBoard wb) {
        if (wb == null) {
            return false;
        }
        // The board's scale-mode switch happens in WhiteBoardOperation; this method only guards
        // against null.
        WhiteBoardOperation.changeFitWidthAndFitPageMode(wb);
        return true;
    }

    /**
     * 判断白板的缩放模式是否发送改变，若改变，则切换缩放模式
     */
    public boolean refreshPageMode(WhiteBoard wb) {
        if (wb == null) {
            return false;
        }
        // Delegates to WhiteBoardOperation; returns false only for a null board.
        WhiteBoardOperation.refreshScaleMode(wb);
        return true;
    }

    /**
     * 白板向下翻一屏
     *
     * @return false: 该白板不能翻页
     */
    public boolean scrollDownOneScreen(WhiteBoard wb) {
        if (wb == null) {
            return false;
        }
        // Scrolling past the last screen turns to the next page first. If there is no next page,
        // the method returns false and does not scroll.
        if (wb.isAtLastScreen()) {
            if (nextPage(wb.getId())) {
                wb.setScrollScreenBottom();
            } else {
                return false;
            }
        }
        WhiteBoardOperation.scrollDownOneScreen(wb);
        return true;
    }

    /**
     * 白板向上翻一屏
     *
     * @return false: 该白板不能翻页
     */
    public boolean scrollUpOneScreen(WhiteBoard wb) {
        if (wb == null) {
            return false;
        }
        // The mirror of scrollDownOneScreen: on the first screen it moves to the previous page, or
        // fails on page 1.
        if (wb.isAtFirstScreen()) {
            if (previousPage(wb.getId())) {
                wb.setScrollScreenTop();
            } else {
                return false;
            }
        }
        WhiteBoardOperation.scrollUpOneScreen(wb);
        return true;
    }

    /**
     * 添加白板对象（如画笔）
     *
     * @param wbId       白板id
     * @param pageNo     对象要画在的页码
     * @param graphObj   白板对象
     * @param isCallBack 是否是发送数据后的回调，如果从网络接收的不需要赋值，如果是创建发送的需要赋值
     */
    public void addWbObject(final long wbId, final int pageNo, WBGraphics.WBGraphicsObj graphObj,
                            boolean isCallBack) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null || graphObj == null) {
            return;
        }

        // true means the object was drawn locally and must be sent. false means it came from the
        // network, so it is only stored and drawn.
        if (isCallBack) {
            // A stroke below the pool size goes to the core as one object under mode 1. Larger
            // strokes are split over the board's point list.
            if (wb.pointList.size() < COORDINATE_POINT_POOL) {
                wbCore.setAccessMode(1L);
                long id = wbCore.addObject(wbId, pageNo, graphObj);

                // The core's id is written back so that later remove and modify calls can find
                // this object.
                graphObj.id = id; // 保存对象id值

                WhiteBoardOperation.addGraphics(wb, pageNo, graphObj);

                // Objects for other pages are stored but only drawn when their page is current.
                if (wb.getCurrentPage() == pageNo) {
                    WhiteBoardOperation.drawGrapics(wb, graphObj);
                }
            } else {
                cyclicAddWbObject(wb, wb.pointList);
            }
        } else {
            WhiteBoardOperation.addGraphics(wb, pageNo, graphObj);
            if (wb.getCurrentPage() == pageNo) {
                WhiteBoardOperation.drawGrapics(wb, graphObj);
            }
        }
    }

    /**
     * Sends a long stroke as consecutive pencil objects of up to 2048 points each, recursing on
     * the remaining sublist. For example, 5000 points go as 2048, 2048 and 904.
     */
    public void cyclicAddWbObject(WhiteBoard wb, List<Point> pointList) {
        int pointCount = COORDINATE_POINT_POOL;
        if (pointList.size() > COORDINATE_POINT_POOL) {
            pointCount = COORDINATE_POINT_POOL;
        } else {
            pointCount = pointList.size();
        }

        // Each chunk is a fresh clone of the board's current pencil object, so style is copied and
        // only the points differ.
        WBGraphics.WBPencilGraphics wbPencilGraphics = wb.wbGraphicsObj.cloneToWBPencil();
        // subList is a view on the original list; toArray copies the chunk's points into the
        // pencil's array.
        wbPencilGraphics.point = pointList.subList(0, pointCount).toArray(new Point[pointCount]);
        long id = wbCore.addObject(wb.id, wb.currentPage, wbPencilGraphics);
        wbPencilGraphics.id = id; // 保存对象id值
        WhiteBoardOperation.addGraphics(wb, wb.currentPage, wbPencilGraphics);
        if (wb.getCurrentPage() == wb.currentPage) {
            WhiteBoardOperation.drawGrapics(wb, wbPencilGraphics);
            wbPencilGraphics = null;
        }

        // A full chunk means points may remain, so the method recurses on the list after the first
        // 2048.
        if (pointCount == COORDINATE_POINT_POOL) {
            cyclicAddWbObject(wb, pointList.subList(COORDINATE_POINT_POOL, pointList.size()));
        } else {
            // The last chunk's id is copied to the board's current object only when the variable
            // was not cleared in the drawing step above.
            if (wbPencilGraphics != null) {
                wb.wbGraphicsObj.id = wbPencilGraphics.id;
            }
        }
    }

    /**
     * 移除白板对象
     *
     * @param wbId       白板id
     * @param pageNo     页码
     * @param id         白板对象id，即{@link WBGraphics.WBGraphicsObj#id}
     * @param isCallBack 是否是发送数据后的回调，如果从网络接收的不需要赋值，如果是创建发送的需要赋值
     */
    public void removeWBObject(final long wbId, final int pageNo, final long id, boolean isCallBack) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);

        if (wb == null) {
            return;
        }

        // 只处理当前页的对象
        if (wb.getCurrentPage() == pageNo) {
            WhiteBoardOperation.removeGraphics(wb, pageNo, id);

            if (wb.getCurrentPage() == pageNo) {
                WhiteBoardOperation.redrawBitmap(wb);
            }

            // 发送消息
            if (isCallBack) {
                wbCore.delObject(wbId, pageNo, id);
            }
        }
    }

    /**
     * 批量移除白板对象
     *
     * @param wbId       白板id
     * @param pageNo     页码
     * @param idList     白板对象id，即{@link WBGraphics.WBGraphicsObj#id}
     * @param isCallBack 是否是发送数据后的回调，如果从网络接收的不需要赋值，如果是创建发送的需要赋值
     */
    public void removeWBObjects(final long wbId, final int pageNo, List<Long> idList, boolean isCallBack) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);

        if (wb == null) {
            return;
        }

        // 只处理当前页的对象
        if (wb.getCurrentPage() == pageNo) {

            // 删除图形
            WhiteBoardOperation.removeGraphicsList(wb, pageNo, idList);

            // 发送消息
            for (Long id : idList) {

                if (isCallBack) {
                    wbCore.delObject(wbId, pageNo, id);
                }
            }

            // 重绘画布
            if (wb.getCurrentPage() == pageNo) {
                WhiteBoardOperation.redrawBitmap(wb);
            }
        }
    }

    /**
     * 更新一个白板对象的数据
     *
     * @param wbId       白板id
     * @param pageNo     页码
     * @param graphObj   白板对象
     * @param isCallBack 是否是发送数据后的回调，如果从网络接收的不需要赋值，如果是创建发送的需要赋值
     */
    public void modifyWBObject(final long wbId, final int pageNo, WBGraphics.WBGraphicsObj graphObj, boolean isCallBack) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);

        if (wb == null) {
            return;
        }

        // A modify is done as remove-by-id then add, so graphObj.id must match the stored object.
        // Only the callback branch sends modifyObject to the core.
        if (isCallBack) {
            WhiteBoardOperation.removeGraphics(wb, pageNo, graphObj.id);
            WhiteBoardOperation.addGraphics(wb, pageNo, graphObj);

            if (wb.getCurrentPage() == pageNo) {
                WhiteBoardOperation.redrawBitmap(wb);
            }
            wbCore.modifyObject(wbId, pageNo, graphObj);
        } else {
            WhiteBoardOperation.removeGraphics(wb, pageNo, graphObj.id);
            WhiteBoardOperation.addGraphics(wb, pageNo, graphObj);
            if (wb.getCurrentPage() == pageNo) {
                WhiteBoardOperation.redrawBitmap(wb);
            }
        }
    }

    /**
     * 设置白板背景色
     *
     * @param wbId         白板id
     * @param currentIndex 背景色在颜色列表中的索引
     * @param colorType    背景色色值，int型，需要转换为标准色值
     */
    public void setWBColor(long wbId, int currentIndex, long colorType) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null) {
            return;
        }

        // The core's int colour is converted to an Android colour before the board is redrawn.
        wb.setBackgroundColor(ColorUtils.cppColorToJavaColor((int) colorType));
        WhiteBoardOperation.redrawBitmap(wb);

    }

    /**
     * Opens a file from the server list. Returns the new board id, or -1 for null input, a full
     * list or a failed open.
     */
    public long openWb(WbFileListItem item) {

        if (item == null || WhiteBoardManager.isFull()) {
            return -1L;
        }

        // 发送消息
        if (UserModel.getInstance().getLocalUser().isDataSharer()) {
            wbCore.setAccessMode(15L);
        } else {
            wbCore.setAccessMode(0L);
        }


        long userId = UserModel.getInstance().getLocalUser().getUserID();
        long wbId = wbCore.openServerFile(userId, 0, item);
        // If the core refuses, a board already open for the same file guid, if there is one, is
        // selected instead; -1 is still returned.
        if (wbId <= 0) {
            BaseShareBean bean = WhiteBoardManager.getWhiteBoardByGuid(item.guidFile);
            if (bean != null) {
                activeWb(bean.getId());
            }

            return -1L;
        }

        // The title is null here; the board is named later from the document data.
        addWb(userId, wbId, null,
            1);
        activeWb(wbId);

        synchronized (wbLock) {
            ownWbIdList.add(wbId);
        }
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_OPEN_WB, wbId));
        // setChanged must be called again before each notify, because notifyObservers clears the
        // changed flag. EVENT_OPEN_WB is followed by EVENT_LOAD_START.
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_LOAD_START, wbId));
        return wbId;
    }

    /**
     * Only tells observers that loading has started for this board; guid is not used.
     */
    public void willRecvFile(final long wbId, final String guid) {
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_LOAD_START, wbId));
    }

    public boolean isNeedPromptSaveWB() {
        return isNeedPromptSaveWB;
    }

    public void setNeedPromptSaveWB(boolean needPromptSaveWB) {
        isNeedPromptSaveWB = needPromptSaveWB;
    }

    public void setSaveWB(boolean saveWB) {
        isSaveWB = saveWB;
    }

    /**
     * Closes every board this user opened, holding wbLock for the whole loop, then clears the
     * list. closeWb does not change ownWbIdList, so the loop is not disturbed.
     */
    public void closeAllOwnWBTab() {
        synchronized (wbLock) {
            for (Long id : ownWbIdList) {
                closeWb(id);
            }

            ownWbIdList.clear();
        }
    }

    public void closeAllWb() { // 结束共享关闭所有白板
        // isSaveWB is one-shot: every board is saved locally once and then the flag is cleared.
        if (isSaveWB) {
            List<BaseShareBean> wbList = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_WB);
            if (wbList != null && wbList.size() > 0) {
                for (int i = 0; i < wbList.size(); i++) {
                    WhiteBoard wb = (WhiteBoard) wbList.get(i);
                    WhiteBoardOperation.saveWBToLocal(wb);
                }
            }
            isSaveWB = false;
        }

        // Local boards are dropped before the core is told to close all of them.
        ShareBeanManager.removeByType(RoomWndState.DataType.DATA_TYPE_WB);

        if (RolePermissionUtil.getInstance().share_closeOtherWhiteBoard()) {
            wbCore.setAccessMode(15L);
        } else {
            wbCore.setAccessMode(0L);
        }
        wbCore.closeAll();
        // Operate rights and the share flag are given up only if this user owned any boards.
        if (!ownWbIdList.isEmpty()) {
            OperateRightModel.getInstance().freeOperateRights();
            UserModel.getInstance().getLocalUser().setCanshare(false);
        }

        synchronized (wbLock) {
            ownWbIdList.clear();
        }
        setChanged();
        // EVENT_CLOSE_ALL refers to all boards, so the id is 0.
        this.notifyObservers(packMessage(WbEvent.EVENT_CLOSE_ALL, 0));
    }

    public void closeWb(long id) {  // 关闭指定ID白板

        final WhiteBoard closeWb = WhiteBoardManager.getById(id);
        if (closeWb == null) {
            return;
        }

        if (isSaveWB) {
            WhiteBoardOperation.saveWBToLocal(closeWb);
            isSaveWB = false;
        }

        // -1 means no board to show next. It is still passed to activeWb, which then finds no
        // board and sends no EVENT_SELECT_WB.
        long nextId = -1;
        // The next board is chosen only when the closed one is shown, and while it is still in the
        // list. For [A, B, C], closing B shows A and closing A shows B.
        if (closeWb.isShow()) {
            List<WhiteBoard> wbList = WhiteBoardManager.getWhiteBoardList();
            int flag = wbList.indexOf(closeWb);
            if (flag == 0) {
                // 如果是第一个，则显示第二个
                if (wbList.size() > 1) {
                    nextId = wbList.get(1).getId();
                }
            } else {
                // 显示前一个
                nextId = wbList.get(flag - 1).getId();
            }
        }

        // Removal comes after the next id is chosen, because the index lookup needs the closed
        // board still in the list.
        ShareBeanManager.remove(id);

        long userId = UserModel.getInstance().getLocalUser().getUserID();
        // Mode 15 is used if the user may close others' boards or created this one; otherwise 0.
        if (RolePermissionUtil.getInstance().share_closeOtherWhiteBoard() || closeWb.getUserId() == userId) {
            wbCore.setAccessMode(15L);
        } else {
            wbCore.setAccessMode(0L);
        }
        wbCore.close(id);

        activeWb(nextId);

        // setChanged and the notify run together, on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setChanged();
            this.notifyObservers(packMessage(WbEvent.EVENT_ON_CLOSE_WB, id));
        } else {
            HandlerUtils.postToMain(() -> {
                setChanged();
                this.notifyObservers(packMessage(WbEvent.EVENT_ON_CLOSE_WB, id));
            });
        }
        // Runs after every close, so rights are released once the last shared item of any type is
        // gone.
        assertZeroAndRelease();
    }

    public void assertZeroAndRelease() {
        // Checks all share beans, not only whiteboards, before freeing operate rights and clearing
        // the local share flag.
        if (ShareBeanManager.getBeans().isEmpty()) {
            OperateRightModel.getInstance().freeOperateRights();
            UserModel.getInstance().getLocalUser().setCanshare(false);
        }
    }

    // 内核消息回调响应
    public void recvFileFailed(final long bussId, final String guid) {
        setChanged();
        // Passes bussId through as the event's board id; guid is not used.
        this.notifyObservers(packMessage(WbEvent.EVENT_RECV_FAILED, bussId));
    }

    // 内核消息回调响应
    public void recvFileComplete(final long wbId, final String guid) {
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb == null) {
            return;
        }
        // Redraws only when no board is found for this guid; in any case, the board found by id
        // gets EVENT_LOAD_FINISH.
        if (WhiteBoardManager.getWhiteBoardByGuid(guid) == null) { // 本地接收的文件不做处理
            WhiteBoardOperation.redrawBitmap(wb);
        }
        setChanged();
        this.notifyObservers(packMessage(WbEvent.EVENT_LOAD_FINISH, wbId));
    }

    /**
     * 收到白板子文件
     *
     * @param bussId
     * @param guild
     * @param pageNO
     * @param backGround
     */
    public void recvSubFileComplete(final long bussId, final String guild,
                                    final long pageNO, WBGraphics.WBPictureGraphics backGround) {
        WhiteBoard wb = WhiteBoardManager.getById(bussId);
        if (wb == null || backGround == null) {
            return;
        }
        // Stores the page background and adjusts the page's points to it. The board is redrawn and
        // refitted only when that page is showing.
        WhiteBoardOperation.setPageBackground(wb, (int) pageNO, backGround);
        WhiteBoardOperation.resetPointInPage(wb, pageNO, backGround);
        if (wb.getCurrentPage() == pageNO) {
            WhiteBoardOperation.redrawBitmap(wb);
            WhiteBoardOperation.fitBitmapForRect(wb);

        }
        boolean isSupport = FileShareUtils.isSupportFormatByFileName(backGround.fileName);
        setChanged();
        if (!isSupport) {
            // For a format that is not supported, EVENT_LOAD_FINISH carries NOT_SUPPORT_FORMAT (-1)
            // instead of the board id.
            this.notifyObservers(packMessage(WbEvent.EVENT_LOAD_FINISH, NOT_SUPPORT_FORMAT));
        } else {
            this.notifyObservers(packMessage(WbEvent.EVENT_LOAD_FINISH, bussId));
        }

    }

    /**
     * Returns the last board in list order whose isShow is true, or null if none is shown.
     */
    public WhiteBoard getActiveWhiteBoard() {
        WhiteBoard activeWB = null;
        List<WhiteBoard> wbList = WhiteBoardManager.getWhiteBoardList();
        for (WhiteBoard wb : wbList) {
            if (wb.isShow()) {
                activeWB = wb;
            }
        }
        return activeWB;
    }

    /**
     * 取得了白板数据信息后的白板初始化
     *
     * @param param
     * @param bussid
     * @param data
     */
    public void initWBData(final long param, final long bussid, final WbData.PWBData data) {
        // An unknown id means the board was opened elsewhere. It is created with param as the
        // owner and the document's file name as the title, then selected.
        WhiteBoard wb = WhiteBoardManager.getById(bussid);
        if (wb == null) {
            WbData.WBDocData docData = data.document;
            String openMsg = docData.fileName;
            addWb(param, bussid, openMsg,
                docData.docType);
            activeWb(bussid);

            wb = WhiteBoardManager.getById(bussid);
        }

        if (wb != null) {
            wb.setPwbData(data);
        }

        // Every call ends on page 1 with rotation enabled; setCurPage may also send the page to
        // the core when broadcasting is allowed.
        setCurPage(bussid, 1);
        setEnableRotate(true);
    }


    /**
     * Read by rotateWb and rotateWbByAngle; false until initWBData runs.
     */
    public boolean enableRotate = false;
    /**
     * Numbers blank boards; only ever increases while this model lives.
     */
    public int emptyWhiteBoardCount = 0;

    // 是否保存白板
    public boolean isSaveWB = false;

    /**
     * 是否需要提示保存白板
     */
    public boolean isNeedPromptSaveWB = true;

    // 保存新建白板ID记录
    public ArrayList<Long> ownWbIdList = new ArrayList<>(8);
    /**
     * Guards ownWbIdList adds and clears.
     */
    public final Object wbLock = new Object();

    /**
     * Set by getInstance, cleared by releaseObj.
     */
    public static WhiteBoardModel instance = null;

    public void lostSharerAndCloseAllWb(long lostSharerId, final long newSharerId) {
        long userId = UserModel.getInstance().getLocalUser().getUserID();
        // Only when the local user is the sharer who was lost and the new sharer id is 0 are this
        // user's own boards closed.
        if (lostSharerId == userId && newSharerId == 0) {
            closeAllOwnWBTab();
        }
    }

    public void permissionChange(RolePermission rolePermissionType) {
        switch (rolePermissionType) {
            case SAVE_WHITEBOARD:
                // 保存白板权限变化，在主线程通知界面
                HandlerUtils.postToMain(() -> {
                    setChanged();
                    notifyObservers(packMessage(WbEvent.EVENT_SAVE_WB_PERMISSION_CHANGE, 0L));
                });
                break;
            default:
                break;
        }
    }
}
