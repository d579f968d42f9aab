/*
 * Backs a list view of shared items (whiteboards, screen shares, media shares and votes) kept in
 * ShareBeanManager. User actions arrive as select and close calls. These update the singleton
 * models and post BaseDto events on EventBus so the meeting screen switches fragments. Model
 * changes come back through the whiteboard Observer, the VNC, media and vote listener callbacks,
 * and VoteObserver, and they refresh the view's adapter. start() must run before any callbacks
 * arrive, and onStop() undoes its registrations. Vote callbacks change ShareBeanManager on the
 * calling thread, then post view work to the main thread.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VoteModel;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareBean;
import com.drabefen.manager.share.MediaShareModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncShareBean;
import com.drabefen.manager.share.VoteShareBean;
import com.drabefen.manager.share.WbEvent;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class SwitchWhiteBoardPresenterImpl implements ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter, Observer, VncRecvModel.VNCStateChangeListener, MediaShareModel.MediaStateChangeListener, VoteModel.VoteStartListener, VoteModel.VoteStopListener
{

    public ISwitchWhiteBoardContract.ISwitchWhiteBoardView switchWhiteBoardContactView;

    public WhiteBoardModel whiteBoardModel;

    public VncRecvModel shareScreenModel;

    public MediaShareModel mediaShareModel;

    public VoteModel voteModel;

    /**
     * Kept as a separate Observer because this class is already the whiteboard model's Observer:
     * vote notifications carry a Long id, while whiteboard ones carry a Map.
     */
    private final VoteObserver voteObserver = new VoteObserver();

    /**
     * Only fetches the singleton models and hands itself to the view; nothing is registered with
     * the models until start() is called.
     */
    public SwitchWhiteBoardPresenterImpl(ISwitchWhiteBoardContract.ISwitchWhiteBoardView switchWhiteBoardContactView)
    {

        this.switchWhiteBoardContactView = switchWhiteBoardContactView;
        whiteBoardModel = WhiteBoardModel.getInstance();
        shareScreenModel = VncRecvModel.getInstance();
        mediaShareModel = MediaShareModel.getInstance();
        voteModel = VoteModel.getInstance();

        this.switchWhiteBoardContactView.setPresenter(this);
    }

    @Override
    public void start()
    {
        // Registers with the singleton models. onStop() removes these registrations again.
        voteModel.addObserver(voteObserver);
        whiteBoardModel.addObserver(this);
        shareScreenModel.setVncStateChangeListener(this);
        mediaShareModel.addMediaStateChangeListener(this);
        voteModel.setVoteStartListener(this);
        voteModel.setVoteStopListener(this);
    }

    @Override
    public void closeAppShare(long shareType)
    {
        // Type 2 is handed to whoever listens for REQUEST_STOP_VNC. Type 1 stops the local screen
        // share only while one is running. Anything else releases the remote user's app share.
        if (shareType == 2L) {
            EventBus.getDefault().post(new BaseDto(BaseDto.REQUEST_STOP_VNC));
        } else if (shareType == 1L && VncRecvModel.getInstance().isStartShareScreen()) {
            VncRecvModel.getInstance().stopRecvVirtualUserVnc();
        } else {
            // Type 1 also reaches this branch when no local screen share is running; with no
            // received VNC bean, nothing happens.
            VncShareBean vncRecvBean = ShareBeanManager.getVncRecvBean();
            if (vncRecvBean != null) {
                // Resets that user's VNC state to 0, then frees the app share operate rights held
                // for the same user.
                VncRecvModel.getInstance().userVncState(vncRecvBean.getUserId(), (byte) 0);
                OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.FREE_RIGHTS, OperateRightModel.RequestType.APP_SHARE, vncRecvBean.getUserId());
            }
        }
    }

    @Override
    public void closeMediaShare(int index)
    {
        // The bean at this index must be a MediaShareBean or the cast throws; its owner is looked
        // up by user id.
        MediaShareBean bean = (MediaShareBean) ShareBeanManager.getBeanByIndex(index);
        BaseUser user = UserModel.getInstance().getUserById(bean.getUserId());
        // The share ids are cleared on the user object first, so the model update and the adapter
        // refresh both see the user with no media share.
        user.updateShareId((byte) 0, (byte) 0);
        MediaShareModel.getInstance().updateMediaShareState(user, (byte) 0, (byte) 0);
        switchWhiteBoardContactView.updateAdapterData();
        OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.FREE_RIGHTS, OperateRightModel.RequestType.MEDIA_SHARE, bean.getUserId());
    }

    @Override
    public void closeVote(int index)
    {
        // The vote is closed as the local user, then removed through the same path a remote close
        // uses.
        VoteShareBean bean = (VoteShareBean) ShareBeanManager.getBeanByIndex(index);
        voteModel.closeVoteById(UserModel.getInstance().getLocalUser().getUserID(), bean.getVoteInfo().getVoteId());
        onCloseCallBack(bean.getId());
    }

    @Override
    public void closeWhiteBoard(long wbid)
    {
        WhiteBoardModel boardModel = WhiteBoardModel.getInstance();
        // The save prompt appears only while a robot pen device is connected. The flag is cleared
        // before the dialog, so later closes skip the prompt.
        if (boardModel.isNeedPromptSaveWB() && RobotPenModel.getInstance().getConnectedDevice() != null) {
            //      显示是否保存到电脑框
            boardModel.setNeedPromptSaveWB(false);
            switchWhiteBoardContactView.showSaveWbDialog(wbid);
        } else {
            closeWb(false, wbid);
        }
    }

    @Override
    public void closeWb(boolean isSave, long wbid)
    {
        //    关闭的白板正在显示时先发送通知
        BaseShareBean beanById = WhiteBoardManager.getById(wbid);
        // Unknown ids give null here and post nothing, but the close is still requested below.
        if (beanById != null && beanById.isShow()) {
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT));
        }
        // The save choice is stored on the model before the close is requested.
        whiteBoardModel.setSaveWB(isSave);
        whiteBoardModel.closeWb(wbid);
    }

    @Override
    public void selectElectronicVote(int index)
    {
        // Marks the vote as showing by its bean id, while the posted event carries the list index.
        voteModel.setVoteShowing(ShareBeanManager.getBeanByIndex(index).getId());
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SWITCH_VOTE, index));
    }

    @Override
    public void selectMediaShare()
    {
        mediaShareModel.setMediaShareShowing();
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_MEDIA_SHARE_FRAGMENT));
    }

    @Override
    public void selectSendShareScreen()
    {
        // Sends the same showing flag as selectShareScreen; only the fragment event posted
        // afterwards differs.
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_SEND_VNC_FRAGMENT));
    }

    @Override
    public void selectShareScreen()
    {
        shareScreenModel.setShareScreenIsShowing();
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_SHARE_SCREEN_FRAGMENT));
    }

    @Override
    public void selectWhiteBoard(long index)
    {
        // The argument is a whiteboard id; selectActiveIndex passes shareBean.getId(). The board
        // is marked showing and activated before the fragment switch is posted.
        whiteBoardModel.setWhiteboardIsShowing(index);
        whiteBoardModel.activeWb(index);
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT));
    }

    @Override
    public void onStop()
    {
        voteModel.deleteObserver(voteObserver);
        whiteBoardModel.deleteObserver(this);
        // setVncStateChangeListener and setVoteStopListener add to lists, so this is taken out of them
        if (shareScreenModel.vncStateChangeListenerList != null) {
            shareScreenModel.vncStateChangeListenerList.remove(this);
        }
        mediaShareModel.removeMediaStateChangeListener(this);
        if (voteModel.voteStartListener == this) {
            voteModel.setVoteStartListener(null);
        }
        voteModel.voteOperationListeners.remove(this);
    }

    @Override
    public void update(Observable o, Object arg)
    {

        // Whiteboard events are dropped while the view is hidden, so the list is refreshed only by
        // later calls.
        if (switchWhiteBoardContactView.isHidden()) {
            return;
        }
        // arg must be a Map with both "event" and "wbid" keys; a missing key throws
        // NullPointerException when it is unboxed.
        Map<String, Long> map = (Map<String, Long>) arg;
        int event = map.get("event").intValue();
        long wbId = map.get("wbid");
        switch (event) {
            case WbEvent.EVENT_SELECT_WB:
            case WbEvent.EVENT_ON_ADD_WB:
                switchWhiteBoardContactView.updateAdapterData();
                break;

            // Content or page changes redraw only the one board, while add and select events
            // rebuild the whole list.
            case WbEvent.EVENT_UPDATE_WB:
            case WbEvent.EVENT_SET_CURPAGE:
                switchWhiteBoardContactView.refreshWhiteBoard(wbId);
                break;
            case WbEvent.EVENT_ON_CLOSE_WB:
                // Once the last whiteboard is closed, the event is posted instead of refreshing
                // an empty list.
                if (WhiteBoardManager.isEmpty()) {
                    EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
                } else {
                    switchWhiteBoardContactView.updateAdapterData();
                }
                break;
            default:
        }
    }

    @Override
    public void vncStateChange(BaseUser user)
    {

        // The list is rebuilt only once the user has no VNC share left.
        if (user == null) {
            return;
        }
        if (user.isVncNone()) {
            switchWhiteBoardContactView.updateAdapterData();
        }
    }

    @Override
    public void vncViewMPNotify()
    {

    }

    @Override
    public void mediaShareStateChange(BaseUser user, byte oldId, byte newId)
    {
        // Only a transition from a nonzero id to 0 sets audio on: 3 to 0 gives true, while 0 to 2
        // and 0 to 0 give false.
        if (oldId != 0 && newId == 0) {
            switchWhiteBoardContactView.setIsAudio(true);
        } else {
            switchWhiteBoardContactView.setIsAudio(false);
        }
        if (user != null && user.isMediaShareNone()) {
            switchWhiteBoardContactView.updateAdapterData();
        }
    }

    /**
     * 选中默认项
     *
     * 空的情况下什么都不显示？
     */
    @Override
    public void selectActiveIndex()
    {
        if (!ShareBeanManager.getBeans().isEmpty()) {
            // Dispatches on the active bean's type. Whiteboards pass their id and votes pass the
            // active index; an empty list selects nothing.
            BaseShareBean shareBean = ShareBeanManager.getBeanByIndex(ShareBeanManager.getActiveIndex());
            RoomWndState.DataType type = shareBean.getType();
            switch (type) {
                case DATA_TYPE_WB://选择白板
                    selectWhiteBoard(shareBean.getId());
                    break;
                case DATA_TYPE_APPSHARE://选择分享屏幕
                    selectShareScreen();
                    break;
                case DATA_TYPE_MEDIASHARE://选择视频语音
                    selectMediaShare();
                    break;
                case DATA_TYPE_VOTE://选择投票
                    selectElectronicVote(ShareBeanManager.getActiveIndex());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStartCallBack(final VoteShareBean bean)
    {
        // The bean is added and marked shown before the main-thread post, so findSubByObject in
        // the lambda can find it.
        ShareBeanManager.add(bean);
        ShareBeanManager.setShowById(bean.getId());
        HandlerUtils.postToMain(() -> {
            //点开投票
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SWITCH_VOTE, ShareBeanManager.findSubByObject(bean)));
            switchWhiteBoardContactView.updateAdapterData();
            voteModel.setVoteShowing(bean.getId());
        });
    }

    @Override
    public void onCloseCallBack(final long id)
    {
        //删掉这个投票
        ShareBeanManager.remove(id);
        HandlerUtils.postToMain(() -> {
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_CLOSE_VOTE, id));

            switchWhiteBoardContactView.updateAdapterData();
            if (ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_VOTE).isEmpty() && UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
                selectActiveIndex();
            }
        });
    }

    @Override
    public void onStopCallBack(final long id)
    {
        // Only forwards the stop event on the main thread; the vote bean stays in
        // ShareBeanManager.
        HandlerUtils.postToMain(() -> {
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_STOP_VOTE, id));
        });
    }

    public class VoteObserver implements Observer
    {

        @Override
        public void update(Observable o, Object arg)
        {
            // arg is cast to Long. The bean is looked up before the check, so id 0 also performs a
            // lookup.
            Long id = (Long) arg;
            VoteShareBean bean = (VoteShareBean) ShareBeanManager.getById(id);
            //选择当前投票，且不是当前显示的
            if (id != 0L && id != ShareBeanManager.getShowId()) {
                //显示当前投票
                ShareBeanManager.setShowById(id);
                // Does the same steps as onStartCallBack without adding the bean. These run on
                // whichever thread notifies the observer, not through postToMain.
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SWITCH_VOTE, ShareBeanManager.findSubByObject(bean)));
                switchWhiteBoardContactView.updateAdapterData();
                voteModel.setVoteShowing(id);
            }
        }
    }
}
