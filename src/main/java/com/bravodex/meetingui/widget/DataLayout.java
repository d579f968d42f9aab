package com.bravodex.meetingui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.listeners.ShareModelListener;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import app.meeting.ui2.MediaShareSurfaceView;
import app.meeting.ui2.ShareView;
import app.meeting.ui2.VncSendView;
import app.meeting.ui2.VncShareView;
import app.meeting.ui2.VotePanel;
import app.meeting.ui2.WhiteBoardPanel;

/**
 * 会中的数据区：显示当前激活的共享（白板、投票、屏幕共享、媒体共享），没有共享时显示提示
 */
public class DataLayout extends FrameLayout implements ShareModelListener {

    public MeetingInfo meetingInfo;
    public ShareView shareView;
    public BaseShareBean shareBean;
    public TextView emptyView;

    public DataLayout(Context context) {
        super(context);
        emptyView = new TextView(context);
        emptyView.setText(R.string.meetingui_no_data_share);
        emptyView.setTextColor(getResources().getColor(R.color.color_828489));
        emptyView.setGravity(Gravity.CENTER);
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMeetingInfo(MeetingInfo meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public final IShareModel getShareModel() {
        return (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IShareModel shareModel = getShareModel();
        if (shareModel != null) {
            shareModel.addListener(this);
            showShare(shareModel.getActiveShareBean());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IShareModel shareModel = getShareModel();
        if (shareModel != null) {
            shareModel.removeListener(this);
        }
        showShare(null);
    }

    /**
     * 按共享的类型建立对应的共享视图
     */
    public final ShareView createShareView(BaseShareBean bean) {
        RoomWndState.DataType type = bean.getType();
        if (type == RoomWndState.DataType.DATA_TYPE_WB) {
            return new WhiteBoardPanel();
        } else if (type == RoomWndState.DataType.DATA_TYPE_VOTE) {
            return new VotePanel();
        } else if (type == RoomWndState.DataType.DATA_TYPE_APPSHARE) {
            return ((VncShareBean) bean).isReceive() ? new VncShareView() : new VncSendView();
        } else if (type == RoomWndState.DataType.DATA_TYPE_MEDIASHARE) {
            return new MediaShareSurfaceView();
        }
        return null;
    }

    public final void showShare(BaseShareBean bean) {
        if (bean != null && bean == shareBean && shareView != null) {
            shareView.updateState(bean);
            return;
        }
        if (shareView != null) {
            removeShareViews();
            shareView.release();
            shareView = null;
        }
        shareBean = bean;
        if (bean != null) {
            shareView = createShareView(bean);
        }
        if (shareView == null) {
            emptyView.setVisibility(VISIBLE);
            return;
        }
        emptyView.setVisibility(GONE);
        shareView.createView(getContext());
        shareView.attachShareBean(bean);
        shareView.bindShareBean(bean);
        shareView.updateState(bean);
        addShareView(shareView.getMainView());
        addShareView(shareView.getStateView());
    }

    public final void addShareView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void removeShareViews() {
        View mainView = shareView.getMainView();
        View stateView = shareView.getStateView();
        if (mainView != null) {
            removeView(mainView);
        }
        if (stateView != null) {
            removeView(stateView);
        }
    }

    @Override
    public void onShareTabChanged(int changeType, BaseShareBean bean) {
        if (changeType == SHARE_ACTIVE) {
            showShare(bean);
        } else if (changeType == SHARE_REMOVE && bean == shareBean) {
            showShare(getShareModel().getActiveShareBean());
        }
    }

    @Override
    public void onNoSharing() {
        showShare(null);
    }

    @Override
    public void onWhiteBoardChanged(WhiteBoard whiteBoard) {
        if (whiteBoard == shareBean && shareView != null) {
            shareView.attachShareBean(whiteBoard);
        }
    }

    @Override
    public void againInvalidate() {
        if (shareView != null && shareView.getMainView() != null) {
            shareView.getMainView().invalidate();
        }
    }

    @Override
    public void onWhiteBoardStateChanged(WhiteBoard whiteBoard, int state) {
        updateState(whiteBoard);
    }

    @Override
    public void onVncReceivingStateChanged(BaseShareBean bean, int state) {
        updateState(bean);
    }

    @Override
    public void onVoteChanged(int voteState, BaseShareBean bean) {
        updateState(bean);
    }

    @Override
    public void onMediaShareReceivingStatusChanged(BaseShareBean bean, int state) {
        updateState(bean);
    }

    public final void updateState(BaseShareBean bean) {
        if (bean == shareBean && shareView != null) {
            shareView.updateState(bean);
        }
    }
}
