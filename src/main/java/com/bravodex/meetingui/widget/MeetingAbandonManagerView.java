/*
 * A confirmation popup for giving up the host role, built from meeting_abandon_manager_layout.
 * initView wires the root, cancel and confirm views to onClick, and when the device starts outside
 * portrait it applies the landscape layout at once; later rotations reach updateLayout through
 * onConfigurationChanged. Confirm dismisses the popup and calls the user model's
 * abandonTheManager, but only if a listener has been set, while cancel only dismisses.
 * updateLayout swaps in new constraint params that size the content block by percent height.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.drabefen.fastmeetingcloud.R;

import app.ui.callback.ItemClickListener;

/**
 * 主持人放弃授权
 */
public class MeetingAbandonManagerView extends BasePopupWindowContentView implements View.OnClickListener{
    public ConstraintLayout parentContentView;
    public ItemClickListener listener;

    public MeetingAbandonManagerView(Context context) {
        super(context);
        initView(context);
    }

    public MeetingAbandonManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismissPopup();
        } else if (id == R.id.tv_confirm) {
            dismissPopup();
            // The listener is only tested for null here and is not called, so
            // setMeetingAbandonManagerListener must run first for confirm to reach the user model.
            if (listener != null) {
                ((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL")).abandonTheManager();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Passing the constant instead of newConfig.orientation sends undefined orientations
            // into the portrait branch of updateLayout.
            updateLayout(Configuration.ORIENTATION_LANDSCAPE);
        } else {
            updateLayout(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    public void setMeetingAbandonManagerListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Being final, it cannot be overridden by a subclass while the constructors call it. The
     * lookups below use findViewById on this view, because the inflation attaches the layout here.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_abandon_manager_layout, this, true);
        ConstraintLayout layout = (ConstraintLayout)findViewById(R.id.root_view);
        // root_view's id matches no branch in onClick, so tapping it does not dismiss the popup.
        layout.setOnClickListener(this);
        TextView cancelTv = (TextView) findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(this);
        TextView confirmTv = (TextView) findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(this);

        parentContentView = (ConstraintLayout) findViewById(R.id.parent_content_view);
        //在初始化时，如果不为竖屏的时候，更新布局
        if (!ViewUtils.isPortrait(context)) {
            updateLayout(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The params are built fresh each time, so nothing from the inflated layout or an earlier call
     * carries over; match-constraint sizes leave sizing to the constraints set here.
     */
    public final void updateLayout(int oritation) {
        Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
        // Only right, bottom and left are anchored, with no top constraint, so the block sits
        // against the bottom-right of the parent and its height is left to the percent set below.
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape sets the percent height to 0.45 and ties the left edge to the left vertical
            // guideline; portrait sets it to 0.23 and ties the left edge to the parent.
            layoutParams.matchConstraintPercentHeight = 0.45f;
            layoutParams.leftToLeft = R.id.guideline_vertical_left;
        } else {
            layoutParams.matchConstraintPercentHeight = 0.23f;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        parentContentView.setLayoutParams(layoutParams);
    }


}
