/*
 * Presents shared whiteboards. It opens boards from local images or document files, turns pages,
 * saves boards, and keeps the view in step with whiteboard model notifications and meeting layout
 * changes. start must run first: it initializes the model, registers the two Observers and the
 * EventBus subscriber, and creates loadingIdList. onStop removes those registrations. Flags set by
 * EventBus events and by LayoutObserve (isShow, isPopFragment, isWhiteBoardLayout) and activeWbId
 * decide in WhiteboardObserve whether to refresh the view or show the loading dialog.
 * loadingIdList tracks boards between load start and load finish or close.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IWhiteBoardContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WbEvent;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.share.WhiteBoardNotify;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.BitmapUtils;
import com.drabefen.manager.util.MediaUtils;
import com.drabefen.manager.util.SDUtils;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WhiteBoardPresenterImpl implements IWhiteBoardContract.IWhiteBoardPresenter,
        WhiteBoardView.ChangePageCallback {

    public IWhiteBoardContract.IWhiteBoardView whiteBoardContractView;
    public WhiteBoardModel whiteBoardModel;
    /**
     * Turned false when the activity switches to the switch or mark fragment, and true again when
     * the share popup hides. EVENT_UPDATE_WB refreshes only while it is true.
     */
    public boolean isShow = true;

    /**
     * The last selected board id. It is cleared when the last board closes, and LayoutObserve uses
     * it to re-mark the board as showing.
     */
    public Long activeWbId = null;
    /**
     * Set only by LayoutObserve. It is true while the meeting layout shows whiteboard data.
     */
    public boolean isWhiteBoardLayout = false;
    /**
     * True while the more, chat or user popup is open. It suppresses the loading dialog and stops
     * load starts from being tracked.
     */
    public boolean isPopFragment = false;
    /**
     * Holds ids whose loading has started but not yet finished. It is null until start runs, so
     * whiteboard events must not arrive before then.
     */
    public List<Long> loadingIdList = null;

    private final static int SIZE = 20;
    private final static String POINT_SPOT = "...";

    private WhiteboardObserve whiteboardObserve;
    private LayoutObserve layoutObserve;


    /**
     * Only wires the view. Observers and EventBus registration wait for start.
     */
    public WhiteBoardPresenterImpl(IWhiteBoardContract.IWhiteBoardView whiteBoardRegulator) {
        this.whiteBoardContractView = whiteBoardRegulator;
        whiteBoardModel = WhiteBoardModel.getInstance();
        this.whiteBoardContractView.setPresenter(this);
    }

    @Override
    public void initWhiteBoardModel() {

    }

    @Override
    public void start() {
        whiteBoardModel.initWhiteBoardModel(new WhiteBoardNotify());
        whiteboardObserve = new WhiteboardObserve();
        layoutObserve = new LayoutObserve();
        whiteBoardModel.addObserver(whiteboardObserve);
        MeetingModel.getInstance().addObserver(layoutObserve);
        EventBus.getDefault().register(this);
        loadingIdList = new ArrayList<>();
    }

    /**
     * check MIX2 mobile
     */
    private boolean isMIX2Mobile() {
        String model = Build.MODEL;
        if (model.equals("MIX 2")) {
            return true;
        }
        return false;
    }

    /**
     * 根据白板id获取白板名称
     */
    private String getFileTitle(long wbId) {
        // Returns an empty string for ids of zero or less, and null for an unknown board or one
        // without a title. Otherwise it returns the title, cut to SIZE characters, followed by the
        // page position.
        if (wbId <= 0) {
            return new String("");
        }
        String title;
        WhiteBoard wb = WhiteBoardManager.getById(wbId);
        if (wb != null && wb.getTitle() != null) {
            title = wb.getTitle();
        } else {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Example: a 25-character title on page 2 of 5 becomes its first 20 characters, then
        // "...", then "(2/5)".
        if (title.length() > SIZE) {
            sb.append(title, 0, SIZE);
            sb.append(POINT_SPOT);
        } else {
            sb.append(title);
        }
        sb.append("(");
        sb.append(wb.getCurrentPage() + "/");
        sb.append(wb.getTotalPage() + ")");
        return sb.toString();

    }

    /**
     * 打开本地图片
     */
    public void openLocalFile(String wbPath, int width, int height) {
        // The checks run in order: empty path, image type, then create permission. Each failure
        // shows its own toast and stops.
        if (TextUtils.isEmpty(wbPath)) {
            ToastUtils.shortToast(R.string.hst_error_select_image);
            return;
        }

        boolean isJpegOrPng = MediaUtils.isImageFile(wbPath);

        if (!isJpegOrPng) {
            ToastUtils.shortToast(R.string.hst_un_support_image_format);
            return;
        }

        // 新建白板
        if (!RolePermissionUtil.getInstance().share_createWhiteBoard()) {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            return;
        }

        // MIX2 机型先按图片角度旋转并保存到缓存目录
        if (isMIX2Mobile()) {
            // The rotated copy keeps the original file name inside the cache directory, and that
            // copy is the file opened.
            int index = wbPath.lastIndexOf('/') + 1;
            String fileName = wbPath.substring(index);
            String destPath = SDUtils.getCacheDir() + "/" + fileName;
            Bitmap bitmap = BitmapFactory.decodeFile(wbPath);
            bitmap = BitmapUtils.rotatingBitmap(BitmapUtils.getBitmapDegrees(wbPath), bitmap);
            BitmapUtils.saveBmpToPath(bitmap, destPath);
            wbPath = destPath;
        }

        whiteBoardModel.openWb(wbPath, width, height);

    }

    /**
     * 释放持有的白板权限
     */
    @Override
    public void releaseWbPermission() {
        whiteBoardModel.assertZeroAndRelease();
    }

    @Override
    public void onClick() {
        if (!VideoModel.getInstance().hasVideoFullScreen()) {
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR,
                    EventBus.getDefault());
        }
    }

    /**
     * Uses the default thread mode, so the handler runs on the posting thread despite its name.
     * The LOCAL_FILE_PATH and OPEN_WHITE_BOARD branches show toasts.
     */
    @Subscribe
    public void onEventMainThread(BaseDto baseDto) {
        switch (baseDto.getType()) {
            case BaseDto.VIDEO_SCROLLVIEW_STATUS:
                if (((VideoScrollViewEvent) baseDto).getIntValue() == 0) {
                    whiteBoardContractView.setObstacleNeedShow(false);
                } else {
                    whiteBoardContractView.setObstacleNeedShow(true);
                }
                break;
            case BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT:
                isShow = true;
                whiteBoardContractView.refreshWhiteBoardView();
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_MARK_WHITE_BOARD_FRAGMENT:
                isShow = false;
                break;
            case BaseDto.LOCAL_FILE_PATH:
                LocalFileDto localFileDto = (LocalFileDto) baseDto;
                openLocalFile(localFileDto.getPath(), localFileDto.getWidth(), localFileDto
                        .getHeight());
                break;
            case BaseDto.OPEN_WHITE_BOARD:
                // 新建白板
                if (!RolePermissionUtil.getInstance().share_createWhiteBoard()) {
                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                    return;
                }
                String fileId = baseDto.getStringValue();
                whiteBoardModel.openWb(DocManager.getFileListItem(fileId));
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_USER_FRAGMENT:
                isPopFragment = true;
                break;
            case BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT:
                isPopFragment = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Undoes all three registrations made in start.
        EventBus.getDefault().unregister(this);
        whiteBoardModel.deleteObserver(whiteboardObserve);
        MeetingModel.getInstance().deleteObserver(layoutObserve);
    }


    @Override
    public void backPage(long wbId) {
        // Needs both the whiteboard share permission and the page-turn permission. The title is
        // rebuilt after the page changes, so it shows the new page number.
        if (RolePermissionUtil.getInstance().share_whiteBoard() &&
                RolePermissionUtil.getInstance().share_whiteBoardTurnPage()) {
            whiteBoardModel.previousPage(wbId);
            whiteBoardContractView.updateWhiteBoardTitle(getFileTitle(wbId));
        }
    }

    @Override
    public void nextPage(long wbId) {
        if (RolePermissionUtil.getInstance().share_whiteBoard() &&
                RolePermissionUtil.getInstance().share_whiteBoardTurnPage()) {
            whiteBoardModel.nextPage(wbId);
            whiteBoardContractView.updateWhiteBoardTitle(getFileTitle(wbId));
        }
    }

    public long clickSaveBtnTime = 0;

    @Override
    public void clickSaveWbBtn(WhiteBoard whiteBoard) {

        long clickFrequency = System.currentTimeMillis();
        // Debounces save clicks. Example: a click accepted at 5000 ms makes a click at 5600 ms
        // return, because 600 < 1000.
        if (clickFrequency - clickSaveBtnTime < 1000) {
            return;
        }
        // The time is recorded before the permission check, so a refused click also starts a new
        // one-second window.
        clickSaveBtnTime = clickFrequency;

        if (!RolePermissionUtil.getInstance().share_saveWhiteBoard()) {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            return;
        }
        boolean isSuccess = WhiteBoardOperation.saveWBToLocal(whiteBoard);
        ToastUtils.shortToast(isSuccess ? R.string.hst_save_success : R.string.hst_save_fail);
    }

    @Override
    public void click(MotionEvent motionEvent) {
        onClick();
    }

    public class WhiteboardObserve implements Observer {

        @Override
        public void update(Observable o, Object arg) {

            // The notification argument is a map whose "event" and "wbid" keys hold the event code
            // and the board id.
            Map<String, Long> map = (Map<String, Long>) arg;
            int event = map.get("event").intValue();
            long wbId = map.get("wbid");

            switch (event) {
                case WbEvent.EVENT_SELECT_WB:
                    // Selection activates a board. The loading dialog appears only in the
                    // whiteboard layout when no popup fragment is open.
                    if (wbId <= 0) return;
                    activeWbId = wbId;
                    if (isWhiteBoardLayout) {
                        whiteBoardModel.setWhiteboardIsShowing(activeWbId);
                        // The dialog reflects whether the newly selected board is still loading,
                        // unless a popup fragment is open.
                        if (loadingIdList.contains(wbId) && !isPopFragment) {
                            whiteBoardContractView.showLoadingDialog();
                        } else {
                            whiteBoardContractView.dismissLoadingDialog();
                        }
                    }
                    whiteBoardContractView.changeWhiteBoard(WhiteBoardManager.getById(wbId));
                    whiteBoardContractView.updateWhiteBoardTitle(getFileTitle(wbId));
                    whiteBoardContractView.refreshWhiteBoardView();
                    break;
                case WbEvent.EVENT_UPDATE_WB:
                    // Updates are ignored while the view is hidden. Otherwise only the board that
                    // ShareBeanManager shows, and only while isShow is true, is redrawn.
                    if (whiteBoardContractView.isHidden()) {
                        return;
                    }

                    if (isShow) {
                        if (ShareBeanManager.getShowId() == wbId) {
                            whiteBoardContractView.refreshWhiteBoardView();
                        }
                    }
                    break;
                case WbEvent.EVENT_ON_CLOSE_WB:
                case WbEvent.EVENT_CLOSE_ALL:
                    // After the last board closes, the layout is hidden, the title is cleared and
                    // no board stays active.
                    if (WhiteBoardManager.isEmpty()) {
                        whiteBoardContractView.setWhiteBoardLayoutVisible(View.GONE);
                        whiteBoardContractView.updateWhiteBoardTitle(new String(""));
                        activeWbId = null;
                    }
                    if (loadingIdList.contains(wbId)) {
                        // wbId is a long, so it boxes to Long and remove(Object) deletes the id by
                        // value, not by index.
                        loadingIdList.remove(wbId);
                        whiteBoardContractView.dismissLoadingDialog();
                    }
                    break;
                case WbEvent.EVENT_OPEN_WB:
                    if (wbId <= 0) return;
                    // Marks the opened board as the shown share, then asks the activity to switch
                    // to the whiteboard fragment.
                    ShareBeanManager.setShowById(wbId);
                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT, EventBus.getDefault());
                    break;
                case WbEvent.EVENT_SET_CURPAGE:
                    BaseShareBean shareBean = WhiteBoardManager.getById(wbId);
                    if (shareBean != null && shareBean.isShow()) {
                        whiteBoardContractView.updateWhiteBoardTitle(getFileTitle(wbId));
                        whiteBoardContractView.refreshWhiteBoardView();
                    }
                    break;
                case WbEvent.EVENT_ON_ADD_WB:
                    if (!WhiteBoardManager.isEmpty()) {
                        whiteBoardContractView.setWhiteBoardLayoutVisible(View.VISIBLE);
                        whiteBoardContractView.changeWhiteBoard(WhiteBoardManager.getById(wbId));
                    }
                    break;
                case WbEvent.EVENT_LOAD_FINISH:
                    // NOT_SUPPORT_FORMAT means the open failed. Any other id finished loading, so
                    // it must still exist in the manager.
                    if (wbId == WhiteBoardModel.NOT_SUPPORT_FORMAT) {
                        ToastUtils.shortToast(R.string.hst_wb_wbdisableopneemf);
                        whiteBoardContractView.dismissLoadingDialog();
                    } else {
                        // Loading ends for this id. The dialog is dismissed only when the board is
                        // the one on screen.
                        loadingIdList.remove(wbId);
                        if (WhiteBoardManager.getById(wbId).isShow()) {
                            whiteBoardContractView.dismissLoadingDialog();
                        }
                    }
                    break;
                case WbEvent.EVENT_LOAD_START:
                    // A load is tracked only for a known board while no popup is open. The dialog
                    // appears only when that board is shown.
                    if (WhiteBoardManager.getById(wbId) != null && !isPopFragment) {
                        loadingIdList.add(wbId);
                        if (WhiteBoardManager.getById(wbId).isShow()) {
                            whiteBoardContractView.showLoadingDialog();
                        }
                    }
                    break;
                case WbEvent.EVENT_SAVE_WB_PERMISSION_CHANGE:
                    whiteBoardContractView.saveButtonVisible();
                    break;
            }
        }
    }

    public class LayoutObserve implements Observer {

        @Override
        public void update(Observable o, Object arg) {

            // The argument is the meeting's MeetingInfo. The whiteboard layout means a cultivate
            // or standard layout whose active data is the whiteboard.
            MeetingInfo meetingInfo = (MeetingInfo) arg;
            MeetingModel.LayoutType layoutType = meetingInfo.layoutType;
            if ((layoutType == MeetingModel.LayoutType.CULTIVATE_LAYOUT || layoutType ==
                    MeetingModel.LayoutType.STANDARD_LAYOUT) && meetingInfo.dataActive ==
                    MeetingModel.DataActive.DATA_WHITEBOARD) {
                isWhiteBoardLayout = true;
                // When the layout returns to the whiteboard, the active board is marked as showing
                // again, and its loading dialog comes back if it is still loading and no popup is
                // open.
                if (activeWbId != null) {
                    whiteBoardModel.setWhiteboardIsShowing(activeWbId);
                    if (loadingIdList.contains(activeWbId) && !isPopFragment) {
                        whiteBoardContractView.showLoadingDialog();
                    }
                }
            } else {
                isWhiteBoardLayout = false;
            }
        }
    }
}
