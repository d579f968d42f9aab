/*
 * A popup body for leaving a meeting, built from the meeting_quit_popup layout. The constructor
 * finds the quit, finish, cancel and background views and routes all four taps to onClick. Each
 * tap first dismisses the popup, then either hands off to the quit listener held by the presenter,
 * asks the meeting model to close the meeting, or does nothing more. Orientation changes resize
 * the content block by percent width, and showRestrictedLayout trims the menu down to the quit
 * choice.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.drabefen.fastmeetingcloud.R;

import app.meeting.ui.QuitMenuPresenter;

public class MeetQuitView extends BasePopupWindowContentView implements View.OnClickListener {

    public TextView tvQuitMeeting;
    public TextView tvFinishMeeting;
    public TextView tvQuitCancel;
    public View bgView;
    public QuitListener presenter;

    public TextView quitPopupTitle;

    public ConstraintLayout clQuitContent;

    public View divisionLine2;

    public Context context;

    public MeetQuitView(Context context) {
        super(context);
        this.context = context;
        // Inflating with attachToRoot true returns the root passed in, so contentView is this view
        // and the lookups below search the layout just attached to it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.meeting_quit_popup, this, true);
        tvQuitMeeting = contentView.findViewById(R.id.tv_quit_meeting);
        tvFinishMeeting = contentView.findViewById(R.id.tv_finish_meeting);
        quitPopupTitle = contentView.findViewById(R.id.quit_popup_title);
        tvQuitCancel = contentView.findViewById(R.id.tv_quit_cancel);
        clQuitContent = contentView.findViewById(R.id.cl_quit_content);
        divisionLine2 = contentView.findViewById(R.id.division_line_2);
        bgView = contentView.findViewById(R.id.bg_view);
        tvQuitMeeting.setOnClickListener(this);
        tvFinishMeeting.setOnClickListener(this);
        tvQuitCancel.setOnClickListener(this);
        // Tapping the background outside the content block is handled the same as cancel.
        bgView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quit_meeting) {
            dismissPopup();
            // presenter must be set to a QuitMenuPresenter before this button is tapped, or the
            // cast fails; only its listener field is read, and a null listener makes this tap
            // just close the popup.
            QuitMenuPresenter.QuitListener quitListener = ((QuitMenuPresenter) presenter).listener;
            if (quitListener != null) {
                quitListener.onQuit();
            }
        } else if (id == R.id.tv_finish_meeting) {
            // The popup is dismissed before the close request, and the meeting model is fetched by
            // key from the module on each tap rather than kept in a field.
            dismissPopup();
            ((IMeetingModel) MeetingModule.getInstance().getModel("MEETING_MODEL")).closeMeeting(0, "");
        }  else if (id == R.id.tv_quit_cancel || id == R.id.bg_view) {
            dismissPopup();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including an undefined one, falls to the portrait
        // layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        } else {
            applyPortraitLayout();
        }
    }

    /**
     * Declares no methods; it only types the presenter field, which onClick reads through a cast.
     */
    public interface QuitListener {
    }

    @Override
    public void applyLandscapeLayout() {
        // These params are read and changed in place, so every other constraint on clQuitContent
        // is kept; only the percent width becomes 0.35 here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clQuitContent.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 0.35f;
        clQuitContent.setLayoutParams(layoutParams);
    }

    @Override
    public void applyPortraitLayout() {
        // The percent width becomes 0.7 in portrait, twice the landscape value.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clQuitContent.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 0.7f;
        clQuitContent.setLayoutParams(layoutParams);
    }

    /**
     * 隐藏结束会议选项，仅保留退出
     */
    public void showRestrictedLayout() {
        // Besides the new title and quit text, the quit item is recolored. The finish item and its
        // divider go GONE, which takes them out of the layout and out of reach of onClick's finish
        // branch. Nothing in this class shows them again.
        quitPopupTitle.setText(R.string.meetingui_quit_room_restricted);
        tvQuitMeeting.setText(R.string.meetingui_quit_room);
        tvQuitMeeting.setTextColor(context.getResources().getColor(R.color.color_F37171));
        tvFinishMeeting.setVisibility(GONE);
        divisionLine2.setVisibility(GONE);
    }
}
