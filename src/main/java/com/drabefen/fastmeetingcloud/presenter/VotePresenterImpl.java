/*
 * Presents one meeting vote at a time. EventBus events pick the vote to show from
 * ShareBeanManager, a CountDownTimer shows the time left, and the user's choices or an abstention
 * go to VoteModel. The field voteInfo holds the vote on screen, and the event handlers, the timer
 * and the submit methods all read it. initCountDownTimer must run before checkTime, because
 * checkTime acts only on an existing timer: it either starts the timer or cancels it and disables
 * voting. Submission runs on the background handler, and view updates are posted back to the main
 * thread.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.os.CountDownTimer;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.contract.IVoteContract;
import com.drabefen.log.Logger;
import com.drabefen.manager.interfaceclass.BackgroundHandler;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.model.VoteModel;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VoteShareBean;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.VoteOption;

import app.util2.TextUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VotePresenterImpl implements IVoteContract.IVotePresent {
    public static final String TAG = VotePresenterImpl.class.getName();
    public IVoteContract.IVoteView voteView;
    public VoteModel voteModel;
    public UserModel userModel;
    /**
     * The vote currently on screen. It is replaced by the CLOSE_VOTE and SWITCH_VOTE events and by
     * initVoteInfo, and it is null until one of them runs.
     */
    public VoteInfo voteInfo;

    public CountDownTimer countDownTimer;
    /**
     * timeBymin is milliseconds per minute. timeByDay is minutes per day (1440), so countTime /
     * timeBymin is compared with timeByDay to test for more than one day left.
     */
    public long timeBymin = 1000L * 60;
    public long timeByDay = 60L * 24L;

    public BackgroundHandler backgroundHandler;

    /**
     * Binds the view to this presenter in both directions and subscribes to EventBus, so
     * onVoteInfoChange starts receiving events here.
     */
    public VotePresenterImpl(IVoteContract.IVoteView voteView) {
        this.voteView = voteView;
        this.voteView.setPresenter(this);
        userModel = UserModel.getInstance();
        voteModel = VoteModel.getInstance();
        EventBus.getDefault().register(this);
        if (backgroundHandler == null) {
            backgroundHandler = BackgroundHandler.newInstance();
        }
    }

    @Override
    public void onViewHidden(boolean isHidden) {
        // When the view is shown again, the timer is rebuilt from the current clock so the
        // displayed time catches up with the time that passed while it was hidden.
        if (voteInfo != null && !isHidden) {
            initCountDownTimer(voteInfo);
            countDownTimer.start();
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onClick() {
        if (!VideoModel.getInstance().hasVideoFullScreen()) {
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR,
                    EventBus.getDefault());
        }
    }

    @Override
    public void start() {

    }


    /**
     * Runs on the main thread, so every view call in this handler touches the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteInfoChange(BaseDto baseDto) {

        switch (baseDto.getType()) {
            case BaseDto.MEETINGACTIVITY_CLOSE_VOTE:
                // 开始显示一个投票
                List<BaseShareBean> list = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_VOTE);
                // Only the first vote bean is shown. With no vote beans, the panel is hidden and
                // any running timer is cancelled.
                if (list != null && list.size() > 0) {
                    voteView.showAllView();
                    voteInfo = ((VoteShareBean) list.get(0)).getVoteInfo();
                    voteView.refreshVoteData(voteInfo);
                    initCountDownTimer(voteInfo);
                    checkTime();
                } else {
                    voteView.hideAllView();
                    cancelTimer();
                }
                break;
            case BaseDto.MEETINGACTIVITY_STOP_VOTE:
                // 标记该投票已投
                long votehisId = baseDto.getLongValue();
                VoteShareBean shareBean = (VoteShareBean) ShareBeanManager.getById(votehisId);
                VoteInfo voteInfo = shareBean.getVoteInfo();
                voteInfo.setVote(true);
                // The shared bean is always marked as voted, but the on-screen vote is updated and
                // re-checked only when the event's id matches it. Re-checking then disables voting
                // and shows the over button.
                if (this.voteInfo != null && this.voteInfo.getVoteId() == baseDto
                        .getLongValue()) {
                    this.voteInfo.setVote(true);
                    checkTime();
                }
                break;

            // Before switching, the current VoteInfo is stored back into its bean, so the bean
            // holds this object's local changes when it is selected again.
            case BaseDto.MEETINGACTIVITY_SWITCH_VOTE:
                // 跟新投票
                if (this.voteInfo != null && ShareBeanManager.getById(this.voteInfo.getVoteId()) != null) {
                    ((VoteShareBean) ShareBeanManager.getById(this.voteInfo.getVoteId())).setVoteInfo(this.voteInfo);
                }
                // The event's int value is an index into ShareBeanManager, not a vote id.
                this.voteInfo = ((VoteShareBean) ShareBeanManager.getBeanByIndex(baseDto.getIntValue())).getVoteInfo();
                voteView.refreshVoteData(this.voteInfo);
                voteView.showAllView();
                initCountDownTimer(this.voteInfo);
                checkTime();

                break;
            case BaseDto.VIDEO_SCROLLVIEW_STATUS:
                // The cast assumes every such event is a VideoScrollViewEvent. A value of 0
                // hides the obstacle; any other value shows it.
                if (((VideoScrollViewEvent) baseDto).getIntValue() == 0) {
                    voteView.setObstacleNeedShow(false);
                } else {
                    voteView.setObstacleNeedShow(true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 检查投票的时间如果超出时间直接将布料的点击事件给切换
     */
    private void checkTime() {
        // Does nothing when no timer exists, for example after a previous call already cancelled
        // it and set it to null.
        if (countDownTimer != null) {
            //控制预留的View是否可点
            long voteTime = voteInfo.getDurationMinute() * 1000L * 60;
            // Example: a 30-minute vote started 10 minutes ago gives 1,800,000 - 600,000 =
            // 1,200,000 ms left. That is positive, so if the user has not voted yet, the timer
            // runs and voting stays enabled.
            long endTime = (voteTime - (System.currentTimeMillis() - voteInfo.getStartTime()));
            if (endTime > 0 && !voteInfo.isVote()) {
                //indicate that voting is not ended and don't join vote
                countDownTimer.start();
                voteView.setVoteEnable(true);
            } else {
                countDownTimer.cancel();
                // Setting the timer to null makes later checkTime calls no-ops until
                // initCountDownTimer builds a new one.
                countDownTimer = null;
                voteView.setVoteEnable(false);
                voteView.showOverButtonView();
            }
        }
    }

    /**
     * initialize countDownTime
     */
    private void initCountDownTimer(final VoteInfo voteInfo) {
        // Cancels the old timer first so that only one countdown updates the view.
        cancelTimer();
        long voteTime = voteInfo.getDurationMinute() * 1000L * 60;
        // The remaining time is measured from the vote's start time, so a vote opened late starts
        // with less time, and an expired vote gives zero or a negative value.
        long countTime = (voteTime - (System.currentTimeMillis() - voteInfo.getStartTime()));
        // Ticks once per second, and the tick value l is the remaining milliseconds.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long l) {
                SimpleDateFormat simpleDateFormat;
                // The format is chosen from the starting remaining time, not from the current
                // tick. Example: 90 minutes is more than 60, so the format stays HH:mm:ss for the
                // whole countdown. Whole days left are counted separately and put before the hours.
                if ((countTime / timeBymin) > timeByDay) {
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                } else if ((countTime / timeBymin) > 60L) {
                    simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                } else {
                    simpleDateFormat = new SimpleDateFormat("mm:ss");
                }
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String timeStr = simpleDateFormat.format(l);
                // Example: l = 90,000,000 ms gives 90,000,000 / 86,400,000 = 1 whole day, and the
                // UTC time of day is 01:00:00, so the text is 01:01:00:00.
                if ((countTime / timeBymin) > timeByDay) {
                    timeStr = String.format("%02d:", l / (timeBymin * timeByDay)) + timeStr;
                }
                voteView.refreshTime(timeStr);
            }

            @Override
            public void onFinish() {
                // When time runs out, voting is disabled in the same way as in the expired branch
                // of checkTime.
                voteView.setVoteEnable(false);
                voteView.showOverButtonView();
            }
        };
    }

    /**
     * 取消定时器
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * check submit
     */
    @Override
    public void checkVote(final VoteInfo voteInfo) {
        // Counts the selected options over all items on the background thread. Zero selections
        // only shows a tip. Any selection submits the vote and shows the over button.
        backgroundHandler.post(() -> {

            int checkNum = 0;
            VoteItem[] items = voteInfo.getVoteItemArray();
            VoteItem item = null;
            for (int i = 0; i < items.length; i++) {
                item = items[i];
                VoteOption option = null;
                VoteOption[] options = item.getOptions();
                for (int j = 0; j < options.length; j++) {
                    option = options[j];
                    if (option.isLocalSel()) {
                        checkNum++;
                    }
                }
            }

            if (checkNum == 0) {
                // 如果没有选中，则提示选中
                HandlerUtils.postToMain(() -> voteView.showSelectTip());
            } else {
                // 如果选中了多了，则发送给服务器，采用后台线程回调
                sendVoteResult(voteInfo);
                // 主线程更新UI
                HandlerUtils.postToMain(()->voteView.showOverButtonView());
            }
        });
    }

    /**
     * 提交选中结果
     */
    @Override
    public void sendVoteResult(final VoteInfo voteInfo) {
        backgroundHandler.post(()->{
            // Builds one VoteItemResult per item. It holds the item's position and the indexes of
            // its selected options.
            List<VoteItemResult> itemResultList = new ArrayList<>();
            VoteItemResult itemResult = null;
            int index = 0;

            VoteItem item = null;
            VoteOption option = null;

            List<Integer> cRes = new ArrayList<>();
            VoteItem[] items = voteInfo.getVoteItemArray();
            for (int i = 0; i < items.length; i++) {
                itemResult = new VoteItemResult();
                itemResult.item = index++;
                // cRes is reused for each item. Its values are copied into a new int array, so
                // clearing it does not change earlier results.
                cRes.clear();
                item = items[i];

                VoteOption[] options = item.getOptions();
                for (int j = 0; j < options.length; j++) {
                    option = options[j];
                    if (option.isLocalSel()) {
                        cRes.add(j);
                    }
                }

                int count = 0;
                // Example: an item whose options 1 and 3 are selected gets lsSel {1, 3}. An item
                // with no selection gets an empty array.
                int[] result = new int[cRes.size()];
                for (Integer c : cRes) {
                    result[count++] = c;
                }
                itemResult.lsSel = result;
                itemResultList.add(itemResult);
            }

            Logger.info(TAG, new StringBuilder().append("VoteFragment : joinVote By Name :")
                    .append(voteInfo.getVoteName())
                    .toString());

            // The false argument goes with a real submission. giveUpVote passes true instead.
            voteModel.onVoteResult(userModel.getLocalUser().getUserID(), voteInfo
                    .getCreateUserId(), voteInfo.getVoteId(), false, itemResultList
                    .toArray(new VoteItemResult[0]));

            this.voteInfo.setVote(true);
        });
    }

    /**
     * give up vote
     */
    @Override
    public void giveUpVote() {
        // Does nothing when no vote is on screen. Otherwise it marks the vote as voted before
        // sending a fixed single result.
        if (voteInfo != null) {
            Logger.info(TAG, new StringBuilder().append("VoteFragment : giveUpVpte By Name :").append
                    (voteInfo.getVoteName()).toString());
            List<VoteItemResult> itemResultList = new ArrayList<>();
            VoteItemResult itemResult;
            itemResult = new VoteItemResult();
            // The abstention result is item 0 with selection {1}.
            itemResult.item = 0;
            itemResult.lsSel = new int[1];
            itemResult.lsSel[0] = 1;
            itemResultList.add(itemResult);
            voteInfo.setVote(true);
            // The list holds exactly one element, so the given array of length 1 is filled and
            // sent.
            voteModel.startVoting(userModel.getLocalUser().getUserID(), voteInfo
                    .getCreateUserId(), voteInfo.getVoteId(), true, itemResultList
                    .toArray(new VoteItemResult[1]));

        }
    }

    @Override
    public void initVoteInfo(VoteInfo voteInfo) {
        Logger.info(TAG, new StringBuilder().append("VoteFragment : init info By Name :")
                .append(voteInfo.getVoteName()).toString());
        // Only replaces the on-screen vote. It does not touch the timer or the share beans.
        this.voteInfo = voteInfo;
    }

    @Override
    public void updateVoteInfo(VoteInfo voteInfo) {
        Logger.info(TAG, new StringBuilder().append("VoteFragment : update info By Name :")
                .append(voteInfo.getVoteName()).toString());
        // Writes the given vote into its share bean only when a bean with that vote id exists.
        if (ShareBeanManager.getById(voteInfo.getVoteId()) != null) {
            ((VoteShareBean) ShareBeanManager.getById(voteInfo.getVoteId())).setVoteInfo(voteInfo);
        }
    }

}
