/*
 * Watches whiteboard events and the local user's mark state, and asks the meeting screen to close
 * the share popup when drawing must stop. The constructor registers it as an Observer of the
 * WhiteBoardModel singleton and as a user-state listener on UserModel. onStop removes both
 * registrations, so it has to run when the view goes away. Every reaction is skipped while the
 * view is hidden.
 */
package com.drabefen.fastmeetingcloud.presenter;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.IMarkWhiteBoardContract;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.share.WbEvent;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardModel;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class MarkWhiteBoardPresenter extends UserHelper.UserStateUpdateListener
        implements IMarkWhiteBoardContract.IMarkWhiteBoardPresenter, Observer {

    public IMarkWhiteBoardContract.IMarkWhiteBoardView markWhiteBoardContactView;

    public WhiteBoardModel whiteBoardModel;

    public MarkWhiteBoardPresenter(IMarkWhiteBoardContract.IMarkWhiteBoardView markWhiteBoardContactView) {
        // Only WBMARK_STATE updates reach onUserStateUpdate, and they are delivered on the main
        // thread.
        super(UserUpdateType.WBMARK_STATE, ThreadMode.MAIN);

        this.markWhiteBoardContactView = markWhiteBoardContactView;
        this.whiteBoardModel = WhiteBoardModel.getInstance();

        whiteBoardModel.addObserver(this);
        // The view is given this presenter before the user-state listener is registered.
        markWhiteBoardContactView.setPresenter(this);
        UserModel.getInstance().addUserStateUpdateListener(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onStop() {
        whiteBoardModel.deleteObserver(this);
        UserModel.getInstance().removeUserStateUpdateListener(this);
    }

    @Override
    public WhiteBoard getWhiteBoard() {
        return whiteBoardModel.getActiveWhiteBoard();
    }

    @Override
    public void onUserStateUpdate(int state, BaseUser user, BaseUser[] badUsers) {
        // While the local user reports isMainSpeakerDone, mark-state updates are ignored and
        // drawing goes on.
        if (UserModel.getInstance().getLocalUser() != null
                && UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            return;
        }

        // The event is posted and drawing is stopped only while the view is showing.
        if(!markWhiteBoardContactView.isHidden()){
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
            markWhiteBoardContactView.stopDraw(true);
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        if(markWhiteBoardContactView.isHidden()){
            return;
        }

        // The argument must be a map holding both "event" and "wbid". wbid is unboxed into a long,
        // so it cannot be absent.
        Map<String, Long> map = (Map<String, Long>) arg;
        Long event = map.get("event");
        long wbId = map.get("wbid");
        switch (event.intValue()) {

            // An update event only redraws the view; it does not close anything.
            case WbEvent.EVENT_UPDATE_WB: {
                markWhiteBoardContactView.refreshWhiteBoardView();
            }
            break;

            // Closing one or all whiteboards sends the close request used in onUserStateUpdate.
            case WbEvent.EVENT_ON_CLOSE_WB:
            case WbEvent.EVENT_CLOSE_ALL: {
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
                break;
            }

            // Any other whiteboard event is ignored.
            default:
                break;
        }
    }
}
