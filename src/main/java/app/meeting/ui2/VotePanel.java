/*
 * Renders a vote share as a scrollable form, lets the user submit choices or give up, and counts
 * down the time left. createView must run first: it inflates the layout and caches the views that
 * attachShareBean, updateState and showVoteInfo later fill. showVoteInfo rebuilds one card per
 * vote item, with radio buttons for type 1 and checkboxes for any other type. It collects every
 * option control in optionViews so they can all be disabled together. The countdown is a Runnable
 * that reposts itself on timeText each second until endTime passes or resetCountdown removes it.
 * onClick sends results through the share model and, on a zero return code, switches to the result
 * label.
 */
package app.meeting.ui2;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.drabefen.manager.util.UploadFileUtil;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.VoteShareBean;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.VoteOption;

import app.contacts.popup.ToastUtils2;
import app.meeting.MeetingManager;

import java.util.LinkedList;

/**
 * One instance is the click listener for its own two buttons and the touch listener for the scroll
 * view.
 */
public class VotePanel implements ShareView, View.OnClickListener, View.OnTouchListener {
    public Context context;
    public VoteShareBean voteShare;
    public View rootView;
    public TextView titleText;
    public TextView descText;
    public ViewGroup voteLayout;
    public LinkedList<View> optionViews;
    public TextView typeText;
    public TextView timeText;
    public TextView giveUpText;
    public TextView sendResultText;
    public TextView resultText;
    public ScrollView scrollView;
    /**
     * Deadline of the running countdown in epoch milliseconds, compared with
     * System.currentTimeMillis; resetCountdown sets it back to 0.
     */
    public long endTime;
    /**
     * Scroll offset captured on ACTION_DOWN so onTouch can tell a tap from a scroll on ACTION_UP.
     */
    public int scrollY;

    public final int textColor = Color.parseColor("#28282D");
    public final int hintColor = Color.parseColor("#A1A3A8");

    /**
     * Shared by every call to formatItemTitle, so each CharSequence it returns is overwritten by
     * the next call.
     */
    public final StringBuilder numberBuilder = new StringBuilder();
    /**
     * Ticks once per second while a vote runs; it stops when the bean has been released, or when
     * the deadline is reached, in which case resetCountdown hides the label.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (voteShare == null || timeText == null) {
                return;
            }
            long remain = endTime - System.currentTimeMillis();
            if (remain <= 0) {
                resetCountdown();
                return;
            }
            // remain is in milliseconds and is passed to formatTime as whole seconds, e.g. 90500
            // ms becomes 90.
            String timeFormat = context.getString(R.string.meetingui_vote_time_format, UploadFileUtil.formatTime(remain / 1000));
            timeText.setText(timeFormat);
            // Reposting from inside run keeps a single chain alive; removeCallbacks in updateState
            // and resetCountdown cuts it.
            timeText.postDelayed(countdownTask, 1000);
        }
    };

    @Override
    public View getMainView() {
        // Returns null until a bean is held, and again after release clears voteShare.
        return voteShare == null ? null : rootView;
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void updateState(BaseShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // Once a vote is held, updates carrying any other share id are ignored; the first update
        // is accepted whatever its id.
        if (voteShare != null && voteShare.getId() != shareBean.getId()) {
            return;
        }
        // The cast throws ClassCastException if a bean of another type arrives.
        this.voteShare = (VoteShareBean) shareBean;;
        VoteInfo voteInfo = voteShare.getVoteInfo();
        // STATE_VOTE_START rebuilds the options from the bean and restarts the countdown;
        // STATE_VOTE_STOP only freezes the current view. Other states change nothing.
        if (voteShare.getState() == BaseShareBean.STATE_VOTE_START) {
            giveUpText.setVisibility(View.VISIBLE);
            sendResultText.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.INVISIBLE);
            showVoteInfo(voteInfo);

            //计时
            endTime = voteShare.getVoteInfo().startTime + voteShare.getVoteInfo().durationMinute * 60L * 1000L;
            // The earlier tick is removed before posting so a repeated STATE_VOTE_START update
            // restarts one chain instead of adding a second.
            if (timeText != null) {
                // The deadline just computed is startTime plus the duration in milliseconds, e.g.
                // a 5-minute vote ends 300000 ms after startTime; the 60L factor keeps the product
                // in long arithmetic so large durations cannot overflow an int.
                timeText.setVisibility(View.VISIBLE);
                timeText.removeCallbacks(countdownTask);
                timeText.post(countdownTask);
            }
        } else if (voteShare.getState() == BaseShareBean.STATE_VOTE_STOP) {
            giveUpText.setVisibility(View.INVISIBLE);
            sendResultText.setVisibility(View.INVISIBLE);
            resultText.setVisibility(View.VISIBLE);
            // Give-up is checked first, so it wins when both flags are set.
            if (voteInfo.isGiveUp()) { //放弃投票结束
                resultText.setText(R.string.meetingui_give_up_already);
            } else {
                if (voteInfo.isVote()) { //已经投票
                    resultText.setText(R.string.meetingui_vote_already);
                } else { //停止投票
                    resultText.setText(R.string.meetingui_stoped_already);
                }
            }

            //执行停止计时
            resetCountdown();
            // The option controls stay visible but can no longer be toggled once the vote stops.
            setOptionsEnabled(false);
        }
    }

    @Override
    public void createView(Context context) {
        this.context = context;
        this.optionViews = new LinkedList<>();
        this.rootView = View.inflate(context, R.layout.meetingui_vote_layout, null);
        scrollView = rootView.findViewById(R.id.scrollView);
        // The scroll view is watched for taps; see onTouch.
        scrollView.setOnTouchListener(this);
        titleText = rootView.findViewById(R.id.tv_vote_title);
        descText = rootView.findViewById(R.id.tv_vote_des);
        voteLayout = rootView.findViewById(R.id.layout_vote);
        typeText = rootView.findViewById(R.id.tv_vote_type);
        timeText = rootView.findViewById(R.id.tv_vote_time);
        giveUpText = rootView.findViewById(R.id.tv_give_up);
        sendResultText = rootView.findViewById(R.id.tv_sent_result);
        resultText = rootView.findViewById(R.id.tv_result_show);

        giveUpText.setOnClickListener(this);
        sendResultText.setOnClickListener(this);
    }

    @Override
    public void attachShareBean(BaseShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // Replaces the held bean without the id check that updateState applies.
        this.voteShare = (VoteShareBean) shareBean;
        VoteInfo voteInfo = voteShare.getVoteInfo();
        // showVoteInfo reads the items from voteShare, which is why the field is set first.
        showVoteInfo(voteInfo);
    }

    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        // Only stores the bean and touches no view, so it works before createView.
        this.voteShare = (VoteShareBean) shareBean;
    }

    /**
     * 显示投票信息
     *
     * @param voteInfo 投票信息
     */
    public final void showVoteInfo(VoteInfo voteInfo) {
        titleText.setText(voteInfo.getVoteName());
        descText.setText(context.getString(R.string.meetingui_vote_des_format, voteInfo.getVoteDesc()));

        // Items come from the held bean rather than the parameter; a null or empty array skips the
        // rebuild and leaves any earlier option rows in place.
        VoteItem[] voteItems = voteShare.getVoteInfo().getVoteItemArray();
        if (voteItems != null && voteItems.length > 0) {
            // The list and the layout are cleared together so optionViews matches the controls on
            // screen.
            optionViews.clear();
            voteLayout.removeAllViews();

            for (int i = 0; i < voteItems.length; i++) {
                VoteItem item = voteItems[i];
                // Type 1 is a single-choice item built on a RadioGroup, which unchecks the other
                // buttons in the group; every other type gets independent checkboxes.
                if (item.getType() == 1) { //单选按钮布局
                    LinearLayout layout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = QMUIDisplayHelper.dp2px(context, 10);
                    layout.setLayoutParams(layoutParams);
                    int p_t_b = QMUIDisplayHelper.dp2px(context, 20);
                    int p_l_r = QMUIDisplayHelper.dp2px(context, 14);
                    layout.setPadding(p_l_r, p_t_b, p_l_r, p_t_b);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setBackgroundResource(R.drawable.meetingui_corners_white);

                    TextView title = new TextView(context);
                    title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    title.setTextSize(14);
                    title.setTextColor(this.textColor);
                    // The loop index gives the numbered prefix, e.g. i = 0 gives "01. ".
                    title.setText(formatItemTitle(item.strContent, i));
                    layout.addView(title);

                    RadioGroup group = new RadioGroup(context);
                    group.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    group.setOrientation(LinearLayout.VERTICAL);

                    VoteOption[] options = item.getOptions();
                    for (VoteOption option : options) {
                        RadioButton button = new RadioButton(context);
                        button.setTextSize(14);
                        button.setTextColor(hintColor);
                        button.setButtonDrawable(R.drawable.meetingui_checkbox);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, QMUIDisplayHelper.dp2px(context, 20), 0, 0);
                        button.setLayoutParams(params);
                        button.setPadding(QMUIDisplayHelper.dp2px(context, 10), 0, 0, 0);
                        button.setText(option.getStrText());
                        // Checked state is restored before the listener is attached, so restoring
                        // it does not fire the listener.
                        button.setChecked(option.isLocalSel());
                        button.setOnCheckedChangeListener(new VoteOptionCheckListener2(option));
                        // Every option control goes into optionViews so setOptionsEnabled can
                        // reach it.
                        optionViews.add(button);
                        group.addView(button);
                    }
                    layout.addView(group);
                    voteLayout.addView(layout);
                } else { //复选框
                    LinearLayout layout = new LinearLayout(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = QMUIDisplayHelper.dp2px(context, 10);
                    layout.setLayoutParams(layoutParams);
                    int p_t_b = QMUIDisplayHelper.dp2px(context, 20);
                    int p_l_r = QMUIDisplayHelper.dp2px(context, 14);
                    layout.setPadding(p_l_r, p_t_b, p_l_r, p_t_b);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setBackgroundResource(R.drawable.meetingui_corners_white);

                    TextView title = new TextView(context);
                    title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    title.setTextSize(14);
                    title.setTextColor(this.textColor);
                    // The item text is wrapped in the multiple-choice format first and numbered
                    // afterwards.
                    String multiChoice = context.getString(R.string.meetingui_multiple_choice_title_format, item.strContent);
                    title.setText(formatItemTitle(multiChoice, i));
                    layout.addView(title);

                    VoteOption[] options = item.getOptions();
                    for (VoteOption option : options) {
                        CheckBox checkBox = new CheckBox(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, QMUIDisplayHelper.dp2px(context, 20), 0, 0);
                        checkBox.setLayoutParams(params);
                        checkBox.setGravity(Gravity.CENTER_VERTICAL);
                        checkBox.setTextSize(14);
                        checkBox.setTextColor(hintColor);
                        checkBox.setButtonDrawable(R.drawable.meetingui_checkbox);
                        checkBox.setPadding(QMUIDisplayHelper.dp2px(context, 10), 0, 0, 0);
                        checkBox.setText(option.getStrText());
                        checkBox.setChecked(option.isLocalSel());
                        checkBox.setOnCheckedChangeListener(new VoteOptionCheckListener(option));
                        optionViews.add(checkBox);
                        layout.addView(checkBox);
                    }
                    voteLayout.addView(layout);
                }
            }
        }
        // rememNameVote picks between the named and the anonymous label.
        if (voteShare.getVoteInfo().rememNameVote) { //记名投票
            typeText.setText(R.string.meetingui_registered_vote);
        } else { //匿名投票
            typeText.setText(R.string.meetingui_anonymous_vote);
        }
    }

    /**
     * 格式化选项标题
     *
     * @param title  标题
     * @param offset 开始下标
     * @return 标题字符串
     */
    public final CharSequence formatItemTitle(String title, int offset) {
        // The shared builder is emptied rather than reallocated, so a caller must use the result
        // before calling again.
        numberBuilder.delete(0, numberBuilder.length());
        // Pads to two digits: offset 0 gives "01. title", 8 gives "09. ", 9 gives "10. ", and 99
        // gives "100. ".
        if (offset < 9) {
            numberBuilder.append(0);
        }
        numberBuilder.append(offset + 1);
        numberBuilder.append(".");
        numberBuilder.append(" ");
        numberBuilder.append(title);
        return numberBuilder;
    }

    @Override
    public void onClick(View view) {
        // The share model is looked up on each click and serves both buttons.
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        if (view == giveUpText) { //放弃投票
            // Giving up sends no results; 0 means success and -2 a permission refusal, while any
            // other code leaves the view unchanged with no message.
            int result = shareModel.sendVotingResults(voteShare.getId(), true, null);
            if (result == 0) {
                giveUpText.setVisibility(View.INVISIBLE);
                sendResultText.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.VISIBLE);
                resultText.setText(R.string.meetingui_give_up_already);
                setOptionsEnabled(false);

                //执行停止计时
                resetCountdown();
            } else if (result == -2) {
                ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
            }
            return;
        }

        //发送投票结果
        if (view != sendResultText) {
            return;
        }
        
        VoteInfo voteInfo = voteShare.getVoteInfo();
        LinkedList<VoteItemResult> resultList = null;
        VoteItem[] items = voteInfo.getVoteItemArray();
        int size = 0;
        // The first pass only counts selected options across all items, so an empty ballot is
        // refused before anything is built.
        for (VoteItem item : items) {
            VoteOption[] options = item.getOptions();
            for (VoteOption option : options) {
                if (option.isLocalSel()) {
                    size++;
                }
            }
        }

        if (size == 0) {
            ToastUtils2.showToast(context, R.string.meetingui_vote_no_select);
        } else {
            // The second pass builds one result per item, in item order, including items with
            // nothing selected.
            resultList = new LinkedList<>();
            LinkedList<Integer> selectionList = new LinkedList<>();
            items = voteInfo.getVoteItemArray();
            for (int i = 0, len = items.length; i < len; i++) {
                VoteItem item = items[i];
                VoteItemResult result = new VoteItemResult();
                result.item = i;
                // selectionList is reused across items, so it is emptied for each one.
                selectionList.clear();

                VoteOption[] options = item.getOptions();
                for (int j = 0; j < options.length; j++) {
                    boolean selected = options[j].isLocalSel();
                    if (selected) {
                        selectionList.add(j);
                    }
                }

                //生成结果数组
                int[] items2 = new int[selectionList.size()];
                // Copies the boxed indexes into the int array; e.g. options A, B, C with B and C
                // selected give lsSel [1, 2], and an item with nothing selected gives an empty
                // array.
                for (int j = 0; j < selectionList.size(); j++) {
                    items2[j] = selectionList.get(j);
                }
                result.lsSel = items2;
                resultList.add(result);
            }
        }

        // Null here means the empty-ballot toast was shown, so nothing is sent.
        if (resultList == null) {
            return;
        }

        //发送投票结果
        VoteItemResult[] results = new VoteItemResult[resultList.size()];
        resultList.toArray(results);
        // Return codes are handled as for giving up: 0 switches to the voted label and -2 shows
        // the permission toast.
        int result = shareModel.sendVotingResults(voteShare.getId(), false, results);
        if (result == 0) {
            giveUpText.setVisibility(View.INVISIBLE);
            sendResultText.setVisibility(View.INVISIBLE);
            resultText.setVisibility(View.VISIBLE);
            resultText.setText(R.string.meetingui_vote_already);
            setOptionsEnabled(false);

            //执行停止计时
            resetCountdown();
        } else if (result == -2) {
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A move under 5 px between down and up counts as a tap, e.g. down at 120 and up at 123,
        // and a tap calls release on the meeting manager; up at 200 does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollY = scrollView.getScrollY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (Math.abs(scrollView.getScrollY() - scrollY) < 5) {
                MeetingManager.getInstance().release();
            }
        }
        // Returning false lets the scroll view still receive the event and scroll.
        return false;
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // resetCountdown reads a string through context, so it must run before context is cleared.
        resetCountdown();
        optionViews.clear();
        this.context = null;
        this.voteShare = null;
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        ShareViewHelper.applyOverlayVisibility(this, visible);
    }

    public final void resetCountdown() {
        // 0 marks that no countdown is running.
        endTime = 0;
        if (timeText != null) {
            timeText.setVisibility(View.INVISIBLE);
            timeText.removeCallbacks(countdownTask);
            // Leaves the hidden label reading 00:00.
            String formatTime = context.getString(R.string.meetingui_vote_time_format, "00:00");
            timeText.setText(formatTime);
        }
    }

    public final void setOptionsEnabled(boolean enable) {
        // optionViews is null before createView and empty before any options are built; both cases
        // return without doing anything.
        if (optionViews == null || optionViews.size() == 0) {
            return;
        }
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setEnabled(enable);
        }
    }
}
