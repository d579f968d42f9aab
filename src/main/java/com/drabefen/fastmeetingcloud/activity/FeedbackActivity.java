/*
 * Screen that hosts a FeedbackLayout and acts as its listener. It sets the layout with orientation
 * handling, registers itself on the layout, and logs a load event; the hardware back key and the
 * layout's own back callback both finish the screen with the same exit animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.view.FeedbackLayout;
import com.drabefen.manager.util.ScreenUtils;

import analytics.agent.UmsAgent;

/**
 * 反馈界面
 */
public class FeedbackActivity extends BaseActivity implements FeedbackLayout.FeedbackListener {

    @BindView(R.id.feedback_content)
    public FeedbackLayout feedbackLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this,R.layout.activity_feedback);

        // initData reads feedbackLayout, so the field must already be bound once the content view
        // is set.
        initData();
    }

    private void initData() {
        feedbackLayout.setFeedbackListener(this);
        UmsAgent.onEvent("feedback_load");
    }

    @Override
    public void onBack() {
        // finish comes first and overridePendingTransition follows, so the exit uses these two
        // animations, not the default.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses go through onBack so that they get the same animated exit as the layout's
        // back action.
        onBack();
    }

}
