/*
 * Keeps client-side whiteboard shares in step with a native whiteboard core (WBCore). onPreInit
 * looks up the share, user and meeting models. onInit, which relies on them, starts a dedicated
 * handler thread whose Handler uses this object as its callback and is wrapped in the core's
 * notifier, so handleMessage runs the messages delivered to that handler on that thread. Each
 * message kind, chosen by message.what and keyed by the WB_ID bundle value, updates a WhiteBoard
 * bean held by ShareModel, redraws it through WhiteBoardDrawer and reports state to share
 * listeners. Local edits go the other way: addGraphicsObj, removeObjects, changePage and
 * closeWhiteBoard set the core's access mode and then call it, while deletion messages are batched
 * per board and page by DelayedFlush on the same thread.
 */
package app.meeting.model;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.internal.IMeetingModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.utils.BitmapUtils;
import com.ixrodor.meeting.utils.FileShareUtils;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.WBCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WhiteBoardModel2 extends ModelBase implements Handler.Callback {
    /**
     * Started and stopped together with this model; closeWhiteBoard clears every queued message on
     * its handler, under its lock, for a board whose id is -256.
     */
    public final FileConvertModel syncTimer = new FileConvertModel(this);
    /**
     * Static, so it is set once per process: the app's files directory with a trailing slash. It
     * is passed to the core and prefixed to background image paths in the page-background message.
     */
    public static String wbFolder;
    public ShareModel shareModel;
    public IUserModelInner userModel;
    public IMeetingModelInner meetingModel;
    /**
     * Created in onInit. Every message and the delayed flush task run on this thread's looper, and
     * the DelayedFlush state is touched only there.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public final WBCore wbCore = new WBCore();
    /**
     * Built with this model as its host, which the rotation message uses to refresh listeners.
     */
    public final WhiteBoardDrawer renderer = new WhiteBoardDrawer(this);
    public boolean running;
    public int pendingCount = 0;
    /**
     * Created lazily by the first deletion message and reused for every later batch.
     */
    public DelayedFlush pendingFlush;

    /**
     * Collects object deletions for one page and flushes them together after a short delay.
     */
    public class DelayedFlush {
        /**
         * Posted with a 200 ms delay when a batch starts. It is removed and the old batch applied
         * at once when a deletion for another board or page arrives first.
         */
        public Runnable flushTask = this::flushPending;
        public long boardId;
        public boolean active;
        public int pageIndex;
        /**
         * Ids gathered for boardId and pageIndex; removeObjects sorts this list in place before
         * clearing.
         */
        public final LinkedList<Long> pendingIds = new LinkedList<>();

        private DelayedFlush() {
        }

        /**
         * Applies the batch to local page data only (notifyServer false), then resets to the
         * inactive state so the next deletion starts a fresh batch. With nothing queued it only
         * resets.
         */
        public final void flushPending() {
            if (!pendingIds.isEmpty()) {
                removeObjects(boardId, pageIndex, pendingIds, false);
                pendingIds.clear();
            }
            active = false;
            boardId = 0L;
            pageIndex = 0;
        }
    }

    @Override
    public void onPreInit() {
        // Must run before onInit, which reads shareModel.docManager for the core's parent guid.
        this.shareModel = (ShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        this.userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
        this.meetingModel = (IMeetingModelInner) MeetingModule.getInstance().getModel("MEETING_MODEL");
    }

    @Override
    public void onInit() {
        if (wbFolder == null) {
            wbFolder = MeetingModule.getInstance().context.getFilesDir().getAbsolutePath() + "/";
        }
        // The handler is bound to this thread's looper with this object as callback, and it has to
        // exist before setNotify wraps it.
        HandlerThread handlerThread = new HandlerThread("white_board_thread");
        this.handlerThread = handlerThread;
        handlerThread.start();
        Handler handler = new Handler(this.handlerThread.getLooper(), this);
        this.handler = handler;
        this.wbCore.setNotify(new WhiteboardMessageForwarder(handler));
        this.wbCore.setWBFolder(wbFolder);
        this.wbCore.setParentGuid(this.shareModel.docManager.getRootDirGuid());
        this.syncTimer.onInit();
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks and messages before the looper quits also drops a pending
        // flushTask, so a queued batch of deletions is not applied.
        this.handler.removeCallbacksAndMessages(null);
        this.handlerThread.quit();
        WBCore wBCore = this.wbCore;
        if (wBCore != null) {
            wBCore.destroy();
        }
        this.syncTimer.onDestroy();
        this.running = false;
    }

    /**
     * Synchronized, so two calls on this model cannot both create a bean for the same id. Returns
     * null for id 0. An existing bean only gets its unset fields filled: user id -1, null title,
     * right index -1. Example: case 3 can create a placeholder with user -1 and right index -1; a
     * later case 2 message for that id fills in the owner and right index, leaving docType and
     * page data as they were. A new bean gets the renderer's default scale mode and is added to
     * the share model.
     */
    public synchronized WhiteBoard getWhiteBoard(long userId, long wbId, String name, int docType, int rightIndex) {
        if (wbId == 0) {
            return null;
        }
        WhiteBoard whiteBoard = (WhiteBoard) this.shareModel.getShareBean(wbId);
        if (whiteBoard != null) {
            if (whiteBoard.getUserId() == -1) {
                whiteBoard.setUserId(userId);
            }
            if (whiteBoard.getTitle() == null) {
                whiteBoard.setTitle(name);
            }
            if (whiteBoard.getRightIndex() == -1) {
                whiteBoard.setRightIndex(rightIndex);
            }
            whiteBoard.getUserId();
            whiteBoard.getId();
            whiteBoard.getTitle();
            whiteBoard.getDocType();
            whiteBoard.getRightIndex();
            return whiteBoard;
        }
        WhiteBoard whiteBoard2 = new WhiteBoard();
        whiteBoard2.setUserId(userId);
        whiteBoard2.setId(wbId);
        whiteBoard2.setTitle(name);
        whiteBoard2.setDocType(docType);
        whiteBoard2.setRightIndex(rightIndex);
        whiteBoard2.setScaleMode(this.renderer.defaultScaleMode);
        this.shareModel.addShareBean(whiteBoard2);
        return whiteBoard2;
    }

    /**
     * Posts the change to the main thread through the share model, and only when it has listeners.
     * An inactive bean is skipped while shareModel is set.
     */
    public void refreshBoard(WhiteBoard whiteBoardBean) {
        if (!whiteBoardBean.isActive() && this.shareModel != null) {
            return;
        }
        ShareModel model = this.shareModel;
        if (!model.listeners.isEmpty()) {
            model.postToMainThread(() -> model.notifyWhiteBoardChanged(whiteBoardBean));
        }
    }

    /**
     * With isAdd and mark rights, the object is first sent to the core and the id the core returns
     * is stored on the object before it goes into the page data. Remote objects (case 13) pass
     * isAdd false and keep their own id. The object is drawn straight onto the bitmap only when
     * its page is the one shown.
     */
    public void addGraphicsObj(long wbId, int pageId, WBGraphics.WBGraphicsObj graphicsObj, boolean isAdd) {
        if (graphicsObj == null) {
            return;
        }
        WhiteBoard whiteBoardBean = (WhiteBoard) this.shareModel.getShareBean(wbId);
        if (whiteBoardBean == null) {
            return;
        }
        if (isAdd && hasMarkWbRights(whiteBoardBean)) {
            this.wbCore.setAccessMode(1L);
            graphicsObj.id = this.wbCore.addObject(wbId, pageId, graphicsObj);
        }
        this.renderer.addGraphicsToPage(whiteBoardBean, pageId, graphicsObj);
        if (whiteBoardBean.getCurrentPage() == pageId) {
            this.renderer.applyGraphicsObj(whiteBoardBean, graphicsObj);
        }
    }

    /**
     * Grants when the local user owns the board, when the user's isWbMarkDone flag is set, or when
     * the role permission engine reports the WHITEBOARD and MARK_WHITEBOARD permissions for that
     * user. A null board is refused.
     */
    public boolean hasMarkWbRights(WhiteBoard whiteBoardBean) {
        if (whiteBoardBean == null) {
            return false;
        }
        BaseUser localUser = this.userModel.getLocalUser();
        if (whiteBoardBean.getUserId() == localUser.getUserId()) {
            return true;
        }
        return localUser.isWbMarkDone() || RolePermissionEngine.getInstance().hasPermissions(localUser.getUserId(),
                new RolePermission[]{RolePermission.WHITEBOARD, RolePermission.MARK_WHITEBOARD});
    }

    /**
     * Returns 0 on success and -2 when a close is refused. A board with id -256 never reaches the
     * core: only the sync timer's queued messages are cleared. Local closes use access mode 0.
     * Other closes need board ownership or CLOSE_OTHERS_WHITEBOARD and use mode 65535.
     */
    public int closeWhiteBoard(WhiteBoard whiteBoardBean, boolean isLocal) {
        if (whiteBoardBean.getId() == -256) {
            FileConvertModel fileConvertModel = this.syncTimer;
            synchronized (fileConvertModel) {
                fileConvertModel.handler.removeCallbacksAndMessages(null);
            }
            return 0;
        }
        if (isLocal) {
            this.wbCore.setAccessMode(0L);
        } else {
            BaseUser localUser = this.userModel.getLocalUser();
            RolePermissionEngine rpEngine = RolePermissionEngine.getInstance();
            if (whiteBoardBean.getUserId() != localUser.getUserId() && !rpEngine.hasPermissions(localUser.getUserId(),
                    new RolePermission[]{RolePermission.CLOSE_OTHERS_WHITEBOARD})) {
                return -2;
            }
            this.wbCore.setAccessMode(65535L);
        }
        this.wbCore.close(whiteBoardBean.getId());
        return 0;
    }

    @Override
    public boolean handleMessage(Message message) {
        // WB_ID is read once for every message kind; Bundle.getLong yields 0 when the key is
        // absent.
        Bundle data = message.getData();
        long wbId = data.getLong("WB_ID");
        data.getString("WB_GUID");
        switch (message.what) {
            case 1: {
                // Close every whiteboard share and release the related resources.
                ShareModel model = this.shareModel;
                RoomWndState.DataType wbType = RoomWndState.DataType.DATA_TYPE_WB;
                LinkedList<BaseShareBean> closed;
                // Beans are released, removed and announced with code 20002 while the share model
                // is locked. The closed ones are collected so the manager calls below run after
                // the lock is released.
                synchronized (model) {
                    closed = new LinkedList<>();
                    Iterator<BaseShareBean> iterator = model.shareBeans.iterator();
                    while (iterator.hasNext()) {
                        BaseShareBean shareBean = iterator.next();
                        if (shareBean.getType() == wbType) {
                            shareBean.release(true);
                            iterator.remove();
                            model.notifyShareTabChanged(20002, shareBean);
                            closed.add(shareBean);
                        }
                    }
                    // When the active share was a whiteboard, the first remaining share is
                    // activated, or listeners are told on the main thread that nothing is shared
                    // when none remain.
                    if (model.activeShare != null && model.activeShare.getType() == wbType) {
                        model.activeShare = null;
                        if (model.shareBeans.isEmpty()) {
                            if (!model.listeners.isEmpty()) {
                                model.postToMainThread(() -> model.notifyNoSharing());
                            }
                        } else {
                            model.activateShare(model.shareBeans.get(0));
                        }
                    }
                }
                // Each closed bean loses its share right and is then closed locally by the manager
                // for its type.
                for (BaseShareBean shareBean : closed) {
                    model.applyShareRight(shareBean, false);
                    RoomWndState.DataType beanType = shareBean.getType();
                    if (beanType == RoomWndState.DataType.DATA_TYPE_WB) {
                        model.whiteBoardManager.closeWhiteBoard((WhiteBoard) shareBean, true);
                    } else if (beanType == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
                        model.vncManager.stopShare((VncShareBean) shareBean);
                    } else if (beanType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
                        model.mediaManager.stopReceive((MediaShareBean) shareBean);
                    }
                }
                break;
            }
            case 2:
                // A board announced by the core is created or completed; it becomes the shown tab
                // only when no share is active yet.
                long userId = data.getLong("WB_USER_ID");
                long newWbId = data.getLong("WB_ID");
                int rightIndex = data.getInt("WB_RIGHT_INDEX");
                WhiteBoard whiteBoard = getWhiteBoard(userId, newWbId, data.getString("WB_NAME"), data.getInt("WB_TYPE"), rightIndex);
                if (this.shareModel.getActiveShareBean() == null) {
                    this.shareModel.switchShareTab(whiteBoard);
                    break;
                }
                break;
            case 3:
                // Full board data arrives in message.obj. An unknown id gets a placeholder bean
                // titled with the document file name and is switched to. The data is stored with
                // the renderer's decode mode and page 1 is shown, which also reloads the bitmap
                // and tells the core.
                WbData.PWBData pwbData = (WbData.PWBData) message.obj;
                WhiteBoard whiteBoard2 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard2 == null) {
                    whiteBoard2 = getWhiteBoard(-1L, wbId, pwbData.document.fileName, pwbData.document.docType, -1);
                    this.shareModel.switchShareTab(whiteBoard2);
                }
                whiteBoard2.setPwbData(pwbData, this.renderer.decodeRectMode);
                changePage(whiteBoard2, 1);
                break;
            case 4:
                // When the meeting has no active data type or the whiteboard type is active, the
                // tab switches to this board. Otherwise the bean is only marked active, so the
                // other share stays in front.
                RoomWndState.DataType activeType = MeetingModule.getInstance().getMeetingInfo().dataActive;
                if (activeType == null || activeType == RoomWndState.DataType.DATA_TYPE_WB) {
                    this.shareModel.onShareTabSwitched(wbId);
                    break;
                } else {
                    IShareModel m2 = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
                    BaseShareBean bean = m2.getShareBean(wbId);
                    if (bean != null) {
                        bean.setActive(true);
                        break;
                    }
                }
                break;
            case 5:
                this.shareModel.closeShareById(wbId);
                break;
            case 6:
                // arg1 carries the board's total page count.
                int pageCount = message.arg1;
                WhiteBoard whiteBoard3 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard3 != null) {
                    whiteBoard3.setTotalPage(pageCount);
                    break;
                }
                break;
            case 7:
                int pageIndex = message.arg1;
                // changePage ignores a null bean, so an unknown id does nothing.
                WhiteBoard whiteBoard4 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                changePage(whiteBoard4, pageIndex);
                break;
            case 8:
                WhiteBoard whiteBoard5 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard5 != null) {
                    whiteBoard5.setState(BaseShareBean.STATE_LOADING);
                    this.shareModel.notifyWhiteBoardState(whiteBoard5, BaseShareBean.STATE_LOADING);
                    break;
                }
                break;
            case 9:
                int errResult = message.arg1;
                // An error result of -1 cancels the upload; any other value is shown as the
                // progress of STATE_LOADING.
                if (errResult == -1) {
                    cancelUpload(wbId);
                    break;
                } else {
                    WhiteBoard whiteBoard6 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                    if (whiteBoard6 != null) {
                        whiteBoard6.setState(BaseShareBean.STATE_LOADING);
                        whiteBoard6.setProgress(errResult);
                        this.shareModel.notifyWhiteBoardState(whiteBoard6, BaseShareBean.STATE_LOADING);
                        break;
                    }
                }
                break;
            case 10:
                int pageId = message.arg1;
                // A page's background picture arrives in obj with the page index in arg1, and it
                // is stored on the matching page.
                WBGraphics.WBPictureGraphics graphics = (WBGraphics.WBPictureGraphics) message.obj;
                if (graphics == null) {
                    break;
                } else {
                    WhiteBoard whiteBoard7 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                    if (whiteBoard7 == null) {
                        break;
                    } else {
                        WbData.PWBData pwb = whiteBoard7.getPwbData();
                        for (WbData.WBPageData page : pwb.document.pageVector) {
                            if (page.pageIndex == pageId) {
                                page.bgGraphics = graphics;
                                break;
                            }
                        }
                        WbData.WBPageData page2 = null;
                        for (WbData.WBPageData candidate : whiteBoard7.getPwbData().document.pageVector) {
                            if (candidate.pageIndex == pageId) {
                                page2 = candidate;
                                break;
                            }
                        }
                        // Rescaling happens only for a supported file type and a page whose width
                        // and height are both positive.
                        int luck = FileShareUtils.isSupportFileType(graphics.fileName);
                        if (page2 != null && luck != 0 && page2.pageSize.cx > 0 && page2.pageSize.cy > 0) {
                            // inJustDecodeBounds makes decodeFile read only the image size into
                            // outWidth and outHeight, without decoding pixels.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(wbFolder + FileShareUtils.changeFileGuidForPath(graphics.fileGuid) + "/" + graphics.fileName, options);
                            // When the image width differs from the page width, stroke points are
                            // converted from page units to decoded-bitmap units. A ratio left by
                            // an earlier background is first undone by multiplying, so the points
                            // are back in page units before the new ratio is applied.
                            if (options.outWidth != page2.pageSize.cx) {
                                if (whiteBoard7.getInSampleSize() > 0.0d) {
                                    for (WBGraphics.WBGraphicsObj graphic : page2.graphicsobjList) {
                                        if (graphic instanceof WBGraphics.WBPointGraphics) {
                                            Point[] points = ((WBGraphics.WBPointGraphics) graphic).point;
                                            if (points != null) {
                                                for (Point p : points) {
                                                    p.x = (int) (p.x * whiteBoard7.getInSampleSize());
                                                    p.y = (int) (p.y * whiteBoard7.getInSampleSize());
                                                }
                                            }
                                        }
                                    }
                                }
                                // The sample divisor comes from the memory rule or the screen
                                // rule, picked by the renderer's decodeRectMode.
                                int sample;
                                int decodeRectMode = this.renderer.decodeRectMode;
                                if (decodeRectMode == 0) {
                                    sample = FileShareUtils.calculateSampleForMemory(options.outWidth, options.outHeight);
                                } else {
                                    sample = FileShareUtils.calculateSampleForScreen(options.outWidth, options.outHeight);
                                }
                                // Example: page width 1000, image width 4000 and sample 2 give a
                                // decoded width of 2000 and a ratio of 1000 / 2000 = 0.5, stored
                                // on the bean. A point at x 100 becomes 200. The int casts drop
                                // any fraction.
                                int width = options.outWidth / sample;
                                if (options.outWidth > 0) {
                                    double decodeWidth = width;
                                    double inSampleSize = page2.pageSize.cx / decodeWidth;
                                    whiteBoard7.setInSampleSize(inSampleSize);
                                    WBGraphics.WBGraphicsObj[] wBGraphicsObjArr = page2.graphicsobjList;
                                    if (wBGraphicsObjArr != null && wBGraphicsObjArr.length > 0) {
                                        for (WBGraphics.WBGraphicsObj graphic2 : wBGraphicsObjArr) {
                                            if (graphic2 instanceof WBGraphics.WBPointGraphics) {
                                                Point[] points2 = ((WBGraphics.WBPointGraphics) graphic2).point;
                                                if (points2 != null) {
                                                    for (Point p2 : points2) {
                                                        p2.x = (int) (p2.x / whiteBoard7.getInSampleSize());
                                                        p2.y = (int) (p2.y / whiteBoard7.getInSampleSize());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only the shown page is redrawn. Its state becomes LOADED for image types
                        // and LOADED_UNSUPPORTED_FILE for other types.
                        if (whiteBoard7.getCurrentPage() == pageId) {
                            this.renderer.reloadBoardBitmap(whiteBoard7);
                            whiteBoard7.setProgress(0);
                            if (FileShareUtils.isSupportImageType(graphics.fileName)) {
                                whiteBoard7.setState(BaseShareBean.STATE_LOADED);
                                this.shareModel.notifyWhiteBoardState(whiteBoard7, BaseShareBean.STATE_LOADED);
                                break;
                            } else {
                                whiteBoard7.setState(BaseShareBean.STATE_LOADED_UNSUPPORTED_FILE);
                                this.shareModel.notifyWhiteBoardState(whiteBoard7, BaseShareBean.STATE_LOADED_UNSUPPORTED_FILE);
                                break;
                            }
                        }
                    }
                }
                break;
            case 11:
                // Loading has finished: the bitmap is rebuilt only when page data exists, but
                // progress 0 and the LOADED state are set either way.
                WhiteBoard whiteBoard8 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard8 != null) {
                    if (whiteBoard8.getPwbData() != null) {
                        this.renderer.reloadBoardBitmap(whiteBoard8);
                    }
                    whiteBoard8.setProgress(0);
                    whiteBoard8.setState(BaseShareBean.STATE_LOADED);
                    this.shareModel.notifyWhiteBoardState(whiteBoard8, BaseShareBean.STATE_LOADED);
                    break;
                }
                break;
            case 12:
                cancelUpload(wbId);
                break;
            case 13:
                int pageId2 = message.arg1;
                WBGraphics.WBGraphicsObj graphicsObj = (WBGraphics.WBGraphicsObj) message.obj;
                addGraphicsObj(wbId, pageId2, graphicsObj, false);
                break;
            case 14:
                this.wbCore.uploadDocument(wbId, false);
                break;
            case 17:
                // Conversion progress: case 17 passes arg1, and case 18 passes 100 so that
                // updateProgress reports LOADED.
                int progress = message.arg1;
                updateProgress(wbId, progress);
                break;
            case 18:
                updateProgress(wbId, 100);
                break;
            case 19:
                // arg2 holds the colour in the native format. It is converted before the board
                // bitmap is rebuilt.
                int color = message.arg2;
                WhiteBoard whiteBoard9 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard9 == null) {
                    break;
                } else {
                    whiteBoard9.setBackgroundColor(BitmapUtils.cppColorToJavaColor(color));
                    this.renderer.reloadBoardBitmap(whiteBoard9);
                    break;
                }
            case 22:
                // Rotation in degrees comes from arg1. The bitmap size is recomputed and listeners
                // are refreshed through the renderer's host.
                int degrees = message.arg1;
                WhiteBoard whiteBoard10 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                if (whiteBoard10 == null) {
                    break;
                } else {
                    whiteBoard10.setDegrees(degrees);
                    this.renderer.updateBitmapSize(whiteBoard10);
                    WhiteBoardModel2 owner = this.renderer.host;
                    if (owner != null) {
                        owner.refreshBoard(whiteBoard10);
                    }
                    break;
                }
            case 23:
                int pageId3 = message.arg1;
                WBGraphics.WBGraphicsObj graphicsObj2 = (WBGraphics.WBGraphicsObj) message.obj;
                if (graphicsObj2 == null) {
                    break;
                } else {
                    WhiteBoard whiteBoard11 = (WhiteBoard) this.shareModel.getShareBean(wbId);
                    if (whiteBoard11 == null) {
                        break;
                    } else {
                        // Replace the existing object with the updated one.
                        long updatedId = graphicsObj2.id;
                        // Only the first object with a matching id is removed. When none matches,
                        // remove(null) leaves the list as it was and the new object is simply
                        // added.
                        for (WbData.WBPageData page : whiteBoard11.getPwbData().document.pageVector) {
                            if (page.pageIndex == pageId3) {
                                List<WBGraphics.WBGraphicsObj> current = Arrays.asList(page.graphicsobjList);
                                ArrayList<WBGraphics.WBGraphicsObj> remaining = new ArrayList<>(current);
                                WBGraphics.WBGraphicsObj found = null;
                                for (WBGraphics.WBGraphicsObj existing : remaining) {
                                    if (existing.id == updatedId) {
                                        found = existing;
                                        break;
                                    }
                                }
                                remaining.remove(found);
                                page.graphicsobjList = remaining.toArray(new WBGraphics.WBGraphicsObj[remaining.size()]);
                                break;
                            }
                        }
                        // The new object goes into the page data, and the bitmap is rebuilt only
                        // for the shown page.
                        this.renderer.addGraphicsToPage(whiteBoard11, pageId3, graphicsObj2);
                        if (whiteBoard11.getCurrentPage() == pageId3) {
                            this.renderer.reloadBoardBitmap(whiteBoard11);
                            break;
                        }
                    }
                }
                break;
            case 24:
                // Ids for the same board and page that arrive while a batch is active are appended
                // and applied together by flushTask 200 ms after the batch started. Example:
                // deletions 5 and 6 on page 1, then 7 on page 2. Ids 5 and 6 are applied at once,
                // and 7 starts a new batch with its own timer.
                if (this.pendingFlush == null) {
                    this.pendingFlush = new DelayedFlush();
                }
                long objId = data.getLong("WB_OBJ_ID");
                int pageId4 = message.arg1;
                DelayedFlush flush = this.pendingFlush;
                if (!flush.active || flush.boardId != wbId || flush.pageIndex != pageId4) {
                    this.handler.removeCallbacks(flush.flushTask);
                    if (!flush.pendingIds.isEmpty()) {
                        removeObjects(flush.boardId, flush.pageIndex, flush.pendingIds, false);
                        flush.pendingIds.clear();
                    }
                    flush.active = false;
                    flush.boardId = 0L;
                    flush.pageIndex = 0;
                    flush.active = true;
                    flush.boardId = wbId;
                    flush.pageIndex = pageId4;
                    flush.pendingIds.add(Long.valueOf(objId));
                    this.handler.postDelayed(flush.flushTask, 200L);
                } else {
                    flush.pendingIds.add(Long.valueOf(objId));
                }
                break;
        }
        // Returning false lets Handler go on to its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Marks the board as failed and tells listeners, then closes it. closeShare is used when the
     * local user owns the board, and closeShareById otherwise. Reached from case 9 with a result
     * of -1 and from case 12.
     */
    public final void cancelUpload(long wbId) {
        WhiteBoard whiteBoard = (WhiteBoard) this.shareModel.getShareBean(wbId);
        if (whiteBoard == null) {
            return;
        }
        whiteBoard.setState(BaseShareBean.STATE_WB_RECEIVE_FAILED);
        this.shareModel.notifyWhiteBoardState(whiteBoard, BaseShareBean.STATE_WB_RECEIVE_FAILED);
        if (whiteBoard.getUserId() == getLocalUser().getUserId()) {
            this.shareModel.closeShare(whiteBoard);
        } else {
            this.shareModel.closeShareById(wbId);
        }
    }

    /**
     * Example: 42 stores progress 42 and reports CONVERTING, while 100 from case 18 reports
     * LOADED.
     */
    public final void updateProgress(long wbId, int err) {
        WhiteBoard whiteBoard = (WhiteBoard) this.shareModel.getShareBean(wbId);
        if (whiteBoard == null) {
            return;
        }
        whiteBoard.setProgress(err);
        // Any value under 100 is shown as in progress (STATE_CONVERTING); 100 or more is shown as
        // done (STATE_LOADED).
        if (err < 100) {
            whiteBoard.setState(BaseShareBean.STATE_CONVERTING);
            this.shareModel.notifyWhiteBoardState(whiteBoard, BaseShareBean.STATE_CONVERTING);
        } else {
            whiteBoard.setState(BaseShareBean.STATE_LOADED);
            this.shareModel.notifyWhiteBoardState(whiteBoard, BaseShareBean.STATE_LOADED);
        }
    }

    /**
     * The page is stored on the bean before the bitmap is reloaded. The access mode, 65535 for
     * broadcasters and 0 otherwise, is set just before setCurPage, and listeners are refreshed
     * last.
     */
    public void changePage(WhiteBoard whiteBoardBean, int pageId) {
        if (whiteBoardBean == null) {
            return;
        }
        whiteBoardBean.setCurrentPage(pageId);
        this.renderer.reloadBoardBitmap(whiteBoardBean);
        if (this.userModel.getLocalUser().isBroadcaster()) {
            this.wbCore.setAccessMode(65535L);
        } else {
            this.wbCore.setAccessMode(0L);
        }
        this.wbCore.setCurPage(whiteBoardBean.getId(), pageId);
        refreshBoard(whiteBoardBean);
    }

    /**
     * With notifyServer false, as on the batch path, only local page data changes. With true, each
     * id is also deleted in the core when the local user has mark rights.
     */
    public void removeObjects(long boardId, int pageIndex, List<Long> objIds, boolean notifyServer) {
        WhiteBoard whiteBoard = (WhiteBoard) this.shareModel.getShareBean(boardId);
        // Deletions are applied to the page data of any page; the bitmap is reloaded only when
        // that page is currently shown.
        if (whiteBoard == null) {
            return;
        }
        WbData.WBPageData page = null;
        for (WbData.WBPageData candidate : whiteBoard.getPwbData().document.pageVector) {
            if (candidate.pageIndex == pageIndex) {
                page = candidate;
                break;
            }
        }
        if (page != null) {
            // Keep only the objects whose ids are not in the (sorted) removal list.
            Collections.sort(objIds);
            LinkedList<WBGraphics.WBGraphicsObj> kept = new LinkedList<>();
            for (WBGraphics.WBGraphicsObj obj : page.graphicsobjList) {
                // Example: ids [9, 3] are sorted to [3, 9], so objects 3, 4 and 9 leave only 4.
                // The sort reorders the caller's list.
                if (Collections.binarySearch(objIds, Long.valueOf(obj.id)) < 0) {
                    kept.add(obj);
                }
            }
            page.graphicsobjList = kept.toArray(new WBGraphics.WBGraphicsObj[kept.size()]);
        }
        if (notifyServer && hasMarkWbRights(whiteBoard)) {
            for (Long objId : objIds) {
                this.wbCore.delObject(boardId, pageIndex, objId);
            }
        }
        if (whiteBoard.getCurrentPage() == pageIndex) {
            this.renderer.reloadBoardBitmap(whiteBoard);
        }
    }
}
