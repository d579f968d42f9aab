/*
 * Full-screen dialog wrapping a FeedbackLayout set up for use inside a meeting. The constructor
 * inflates the layout, then finds the view, sets its meeting flag and registers this dialog as its
 * listener. That order matters because the later steps use the found view. The layout's back
 * callback dismisses the dialog, and every show clears earlier input and records an analytics
 * event.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.FeedbackLayout;

import analytics.agent.UmsAgent;

/**
 * 类描述: 意见反馈弹出框
 */

public class FeedbackDialog extends FullScreenWithStatusBarDialog implements FeedbackLayout.FeedbackListener {
    public FeedbackLayout feedbackLayout;

    public FeedbackDialog(final Context context, boolean forceStatusBarWhite) {
        super(context, forceStatusBarWhite);
        setContentView(R.layout.activity_feedback);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        feedbackLayout = (FeedbackLayout) findViewById(R.id.feedback_content);
    }

    @Override
    public void initValues() {
        feedbackLayout.setIsInMeeting(true);
    }

    @Override
    public void initListener() {
        feedbackLayout.setFeedbackListener(this);
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show means that each reopening starts with empty fields.
        feedbackLayout.clearEditContent();

        UmsAgent.onEvent("feedback_load");
    }
}
