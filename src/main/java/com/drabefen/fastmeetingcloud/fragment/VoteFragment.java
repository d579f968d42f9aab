/*
 * Shows a vote as a form of questions and lets the user submit or give up, passing each action to
 * an IVoteContract presenter. The presenter drives it through refreshVoteData, refreshTime,
 * setVoteEnable and the show/hide methods. onCreateView prepares the bound views, shared lists and
 * listeners in that order. createVote builds one view per question, per option and per divider on
 * a core-executor thread, then attaches them on the main thread. Check and radio listeners write
 * each choice back into the VoteInfo's option objects, so the same VoteInfo later handed to
 * checkVote or updateVoteInfo carries the user's selections.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IVoteContract;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteOption;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoteFragment extends BaseFragment implements IVoteContract.IVoteView,
        View.OnClickListener, View.OnTouchListener {

    public static final String TAG = "VoteFragment";

    @BindView(R.id.tv_title)
    public TextView titleTextView;

    @BindView(R.id.sv_vote)
    public ScrollView voteScrollView;

    @BindView(R.id.obstacle_landscape_image_view)
    public ImageView obstacleLandscapeImageView;

    @BindView(R.id.obstacle_portrait_image_view)
    public ImageView obstaclePortraitImageView;

    @BindView(R.id.btn_sent_result)
    public Button sendResultButton;

    @BindView(R.id.btn_give_up)
    public Button giveUpButton;

    @BindView(R.id.btn_over)
    public Button overButton;

    @BindView(R.id.ll_vote_info)
    public LinearLayout voteInfoView;

    @BindView(R.id.rl_vote)
    public RelativeLayout backgroundLayout;

    /**
     * Set through setPresenter; the listeners, onTouch and onHiddenChanged call it without a null
     * check, so it must be set before the user interacts or the fragment is hidden.
     */
    public IVoteContract.IVotePresent votePresent;

    /**
     * A single params object reused by every generated question, group, radio button and check
     * box; each builder resets its margins before assigning it.
     */
    public LinearLayout.LayoutParams wrapParams;

    public Resources resources;

    /**
     * Every generated view in display order (question texts, radio groups, check boxes and
     * dividers); postToMain adds exactly these to voteInfoView.
     */
    public CopyOnWriteArrayList<View> views;

    /**
     * Radio buttons sit inside their RadioGroup rather than in views, so they are tracked here to
     * be disabled one by one in showOverButtonView.
     */
    public List<View> radioViews;

    public int margin;

    /**
     * -1 in downX/downY means no single-finger press is being tracked.
     */
    public int downX = -1;

    public int downY = -1;

    /**
     * Last known orientation, used by setObstacleNeedShow to choose which obstacle image to
     * reveal.
     */
    public int orientation;

    /**
     * The vote currently on screen; its options hold the live selection state.
     */
    public VoteInfo voteInfo;

    /**
     * Kept even while views are unbound so initViews and onConfigurationChanged honour the latest
     * setObstacleNeedShow call.
     */
    public boolean obstacleNeedShow = true;

    @Override
    public void setPresenter(IVoteContract.IVotePresent iVotePresent) {
        this.votePresent = iVotePresent;
    }

    @Override
    public View loadLayout(LayoutInflater layoutInflater, ViewGroup container) {
        // With a null parent the inflater does not apply the root's layout attributes against the
        // container.
        return layoutInflater.inflate(R.layout.fragment_vote, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "chatFragment onCreateView called");
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // initViews runs first because it only needs the bound views; initValues must run before
        // anything that reads resources or the view lists.
        initViews(view);
        initValues();
        initListeners();

        return view;
    }

    @Override
    public void initViews(View view) {
        // Shows only the obstacle image that matches the current orientation, and only if
        // obstacleNeedShow allows it.
        if (ScreenUtils.isPortrait(getContext())){
            orientation = Configuration.ORIENTATION_PORTRAIT;
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
        }else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
        }

        // The landscape image takes its width from element 0 of one small-video block size, and
        // the portrait image its height from element 1 of the other, so each covers that block.
        ViewGroup.LayoutParams landscapeLayoutParams = obstacleLandscapeImageView.getLayoutParams();
        landscapeLayoutParams.width = VideoHelper.getSmallVideoBlockByOrientation(getContext(),
                false)[0];
        obstacleLandscapeImageView.setLayoutParams(landscapeLayoutParams);

        ViewGroup.LayoutParams portraitLayoutParams = obstaclePortraitImageView.getLayoutParams();
        portraitLayoutParams.height = VideoHelper.getSmallVideoBlockByOrientation(getContext(),
                true)[1];
        obstaclePortraitImageView.setLayoutParams(portraitLayoutParams);

        // Everything starts hidden until the presenter calls showAllView.
        hideAllView();
    }

    @Override
    public void initValues() {
        resources = getResources();
        wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        views = new CopyOnWriteArrayList<>();
        radioViews = new CopyOnWriteArrayList<>();
    }

    @Override
    public void initListeners() {
        backgroundLayout.setOnTouchListener(this);
        voteScrollView.setOnTouchListener(this);
        // Giving up also switches straight to the finished state, hiding both action buttons and
        // disabling every input.
        giveUpButton.setOnClickListener(view -> {
            votePresent.giveUpVote();
            showOverButtonView();
        });

        // Sends the current VoteInfo, whose options already carry the local selections.
        sendResultButton.setOnClickListener(view -> votePresent.checkVote(voteInfo));
    }

    @Override
    public void setVoteEnable(boolean enable) {
        // Returns quietly when the views are not bound, for example after unbind.
        if (giveUpButton == null || sendResultButton == null) {
            return;
        }

        giveUpButton.setEnabled(enable);
        sendResultButton.setEnabled(enable);
        // Only the give-up text colour changes with the enabled state; the send button keeps its
        // own colours.
        if (enable) {
            giveUpButton.setTextColor(resources.getColor(R.color.textcolor_3290f6));
        } else {
            giveUpButton.setTextColor(resources.getColor(R.color.white));
        }
    }

    @Override
    public void showOverButtonView() {
        // Does nothing while the fragment is hidden or its views are unbound.
        if (VoteFragment.this.isHidden()) {
            return;
        }
        if (overButton == null || sendResultButton == null || giveUpButton == null) {
            return;
        }

        overButton.setVisibility(View.VISIBLE);
        sendResultButton.setVisibility(View.GONE);
        giveUpButton.setVisibility(View.GONE);
        // Disabling a RadioGroup does not disable its buttons, which is why radioViews is walked
        // separately.
        for (View view : views) {
            view.setEnabled(false);
        }
        for (View radioView : radioViews) {
            radioView.setEnabled(false);
        }
    }

    @Override
    public void refreshTime(String time) {
        if (sendResultButton == null) {
            return;
        }
        // The remaining time is inserted into the send button's label through the hst_join_vote
        // format string.
        sendResultButton.setText(String.format(getString(R.string.hst_join_vote), time));
    }

    @Override
    public synchronized void refreshVoteData(VoteInfo voteInfo) {
        if (voteScrollView == null) {
            return;
        }

        voteScrollView.setVisibility(View.VISIBLE);
        // The vote name goes into one of two title formats, chosen by whether the vote records
        // voter names.
        if (voteInfo.isRememNameVote()) {
            titleTextView.setText(String.format(getString(R.string.hst_remem_name), voteInfo.getVoteName()));
        } else {
            titleTextView.setText(String.format(getString(R.string.hst_no_remem_name), voteInfo.getVoteName()));
        }
        createVote(voteInfo);
    }

    @Override
    public void setObstacleNeedShow(boolean needShow){
        // The flag is stored before the null check so the choice still applies once views exist.
        this.obstacleNeedShow = needShow;
        if (obstacleLandscapeImageView == null || obstaclePortraitImageView == null){
            return;
        }
        if (!needShow){
            obstaclePortraitImageView.setVisibility(View.GONE);
            obstacleLandscapeImageView.setVisibility(View.GONE);
        } else {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
                obstaclePortraitImageView.setVisibility(View.GONE);
            } else {
                obstacleLandscapeImageView.setVisibility(View.GONE);
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showSelectTip() {
        // A one-button notice: the left button is hidden and the right one only dismisses the
        // dialog.
        new DoubleButtonDialog(getContext())
                .hideLeftButton()
                .setTitle(getString(R.string.hst_login_tip))
                .setContentData(getString(R.string.hst_vote_no_select))
                .setRightButtonText(getString(R.string.hst_ok))
                .setRightButtonColor(resources.getColor(R.color.textcolor_f05b5b))
                .setListener(new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void leftButtonClick(Dialog dialog) {

                    }
                }).initShow();
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        // Only the back image is handled; any other id is ignored.
        if (resId == R.id.back_imageview) {
            votePresent.onBack();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Does the same orientation switch as initViews and records the new orientation for
        // setObstacleNeedShow.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    public void createVote(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;

        // 创建投票之前 先设置为不可见
        backgroundLayout.setVisibility(View.INVISIBLE);

        // The question views are built off the main thread; postToMain later attaches them and
        // makes the background visible again.
        ThreadPoolManager.getInstance().executeOnCoreExecutor(() -> createVoteQuestionView());
    }

    private void createVoteQuestionView() {
        // Both lists are emptied first so a repeated vote does not keep the previous vote's views.
        radioViews.clear();
        views.clear();

        // For example, a single-choice item with 3 options followed by a multi-choice item with 2
        // gives views text, group, divider, text, check box, check box, divider (7 entries), while
        // radioViews holds the 3 radio buttons.
        for (int i = 0; i < voteInfo.getVoteItems().size(); i++) {
            TextView questionView = new TextView(getContext());
            questionView.setPadding(0, margin, 0, 0);
            questionView.setLayoutParams(wrapParams);
            questionView.setTextSize(DensityUtil.sp2px(getContext(), 5.2f));
            questionView.setTextColor(resources.getColor(R.color.textcolor_28282d));
            VoteItem voteItem = voteInfo.getVoteItems().get(i);
            // Type 1 is built as a single-choice RadioGroup; any other type becomes check boxes
            // added directly to views.
            if (voteItem.getType() == 1) {
                // Question numbers are 1-based, so item 0 is labelled 1.
                questionView.setText(String.format(getString(R.string.hst_vote_content_one), "" + (i + 1), voteItem.getContent()));
                views.add(questionView);

                RadioGroup group = new RadioGroup(getContext());
                wrapParams.setMargins(margin, 0, 0, 0);
                group.setLayoutParams(wrapParams);
                // The group id is the item index.
                group.setId(i);

                group.setOrientation(LinearLayout.VERTICAL);
                VoteOption[] options = voteInfo.getVoteItems().get(i).getOptions();
                for (int j = 0; j < options.length; j++) {
                    RadioButton radioButton = setRadioButtonParams(i, j);
                    group.addView(radioButton);
                }
                views.add(group);
            } else {
                questionView.setText(String.format(getString(R.string.hst_vote_content_many), "" + (i + 1), voteItem.getContent()));
                views.add(questionView);

                VoteOption[] options = voteInfo.getVoteItems().get(i).getOptions();
                for (int j = 0; j < options.length; j++) {
                    CheckBox checkBox = setCheckBoxParams(i, j);
                    views.add(checkBox);
                }
            }

            // A 1dp full-width divider with a 20dp top margin closes every question.
            TextView lineTextView = new TextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 1));
            layoutParams.setMargins(0, DensityUtil.dp2px(getContext(), 20), 0, 0);
            lineTextView.setLayoutParams(layoutParams);
            lineTextView.setBackgroundColor(resources.getColor(R.color.textcolor_ecedee));
            views.add(lineTextView);
        }
        postToMain();
    }

    private void postToMain() {
        HandlerUtils.postToMain(() -> {
            // Runs on the main thread; removing the old children first lets a new vote fully
            // replace the previous one.
            voteInfoView.removeAllViews();
            // views is a CopyOnWriteArrayList, so this loop walks a snapshot taken when it starts.
            for (View view : views) {
                voteInfoView.addView(view);
            }

            backgroundLayout.setVisibility(View.VISIBLE);
        });
    }

    private CheckBox setCheckBoxParams(int index, int id) {
        // The shared params get a 10dp top margin before they are assigned to this check box.
        wrapParams.setMargins(0, DensityUtil.dp2px(getContext(), 10), 0, 0);
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setPadding(margin, 0, 0, 0);
        checkBox.setTextSize(DensityUtil.dp2px(getContext(), 5));
        checkBox.setTextColor(resources.getColor(R.color.textcolor_a1a3a8));
        VoteOption[] options = voteInfo.getVoteItems().get(index).getOptions();
        checkBox.setText(TextUtils2.toBuilder("    ").append(options[id].getStrText()).toString());
        checkBox.setButtonDrawable(R.drawable.online_checkbox);
        checkBox.setLayoutParams(wrapParams);
        // The initial checked state mirrors the option's stored local selection, so a rebuilt form
        // restores earlier choices.
        if (options[id].isLocalSel()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Each toggle writes straight back into the option object, which is where checkVote and
        // updateVoteInfo read the selection.
        checkBox.setOnCheckedChangeListener((compoundButton, changed) -> {
            if (changed) {
                options[id].setLocalSel(true);
            } else {
                options[id].setLocalSel(false);
            }
        });
        return checkBox;
    }

    private RadioButton setRadioButtonParams(int index, int id) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setTextSize(DensityUtil.dp2px(getContext(), 5));
        radioButton.setButtonDrawable(R.drawable.online_checkbox);
        VoteOption[] options = voteInfo.getVoteItems().get(index).getOptions();
        // The label is set only when the option index exists in the array.
        if (options.length > id) {
            radioButton.setText(TextUtils2.toBuilder("    ").append(options[id].getStrText()).toString());
        }
        radioButton.setTextColor(resources.getColor(R.color.textcolor_a1a3a8));
        wrapParams.setMargins(0, DensityUtil.dp2px(getContext(), 10), 0, 0);
        radioButton.setLayoutParams(wrapParams);
        radioButton.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 10));
        if (options[id].isLocalSel()) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        // When the group checks another button, the previous one reports false here and its option
        // is cleared, so at most one option per single-choice item stays selected.
        radioButton.setOnCheckedChangeListener((compoundButton, changed) -> {
            if (changed) {
                options[id].setLocalSel(true);
            } else {
                options[id].setLocalSel(false);
            }
        });

        // Recorded so showOverButtonView can disable it.
        radioViews.add(radioButton);

        return radioButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A single-finger press released near where it started counts as a click
        int action = motionEvent.getAction() & motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A multi-pointer down resets tracking, so the following up is ignored.
                if (motionEvent.getPointerCount() > 1) {
                    downX = -1;
                    downY = -1;
                } else {
                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // An up with no tracked press is ignored; because of the <= 0 check, a press
                // starting at x or y 0 never counts.
                if (downX <= 0 || downY <= 0) {
                    break;
                }

                // Down at (100,200) and up at (103,198) differ by 3 and 2, both under 5, so the
                // presenter gets a click; an up at (106,200) differs by 6 and is ignored, leaving
                // the press tracked.
                if (Math.abs(downX - motionEvent.getX()) < 5
                        && Math.abs(downY - motionEvent.getY()) < 5) {
                    votePresent.onClick();
                    downX = -1;
                    downY = -1;
                }
                break;

            default:
                break;
        }
        // Consumes the event only for the background layout; on the scroll view it returns false
        // so scrolling still works.
        return view.getId() == R.id.rl_vote;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The presenter always hears about visibility changes; when hiding with a vote loaded, it
        // also gets the VoteInfo with its current selections.
        votePresent.onViewHidden(hidden);
        if (hidden && voteInfo != null) {
            votePresent.updateVoteInfo(voteInfo);
        }
    }

    @Override
    public void showAllView() {
        // Restores the answering state by hiding the finish button and showing the title, both
        // action buttons and the question list.
        overButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        sendResultButton.setVisibility(View.VISIBLE);
        giveUpButton.setVisibility(View.VISIBLE);
        voteScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllView() {
        // INVISIBLE rather than GONE keeps the layout's space while the vote is not shown.
        overButton.setVisibility(View.GONE);
        titleTextView.setVisibility(View.INVISIBLE);
        sendResultButton.setVisibility(View.INVISIBLE);
        giveUpButton.setVisibility(View.INVISIBLE);
        voteScrollView.setVisibility(View.INVISIBLE);
    }

}
