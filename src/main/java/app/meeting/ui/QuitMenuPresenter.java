/*
 * Builds the quit popup and picks its layout from the local user's CLOSE_MEETING permission. With
 * that permission it sets the title, relabels the quit entry as a temporary quit, and shows the
 * finish-meeting entry and its divider; otherwise the view's restricted layout is used. The
 * QuitListener interface carries onQuit back to the caller.
 */
package app.meeting.ui;

import android.content.Context;
import android.view.View;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.widget.MeetQuitView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

public class QuitMenuPresenter extends BaseMeetingView<MeetQuitView> implements MeetQuitView.QuitListener {

    /**
     * Callback for the quit action; MoreMenuPresenter implements QuitListener.
     */
    public QuitListener listener;

    public QuitMenuPresenter(Context context) {
        super(context);

        view = new MeetQuitView(context);
        // The view reports user actions back to this presenter through this field.
        view.presenter = this;
        IUserModel userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        // 当前用户拥有权限时退出会议时，先判断是临时退出还是正常退出，否则只能临时退出
        boolean hasCloseMeeting = false;
        // Without a user model hasCloseMeeting stays false, so the restricted layout is shown.
        if (userModel != null) {
            BaseUser localUser = userModel.getLocalUser();
            hasCloseMeeting = RolePermissionEngine.getInstance().hasPermissions(localUser.getUserId(), new RolePermission[]{RolePermission.CLOSE_MEETING});
        }
        if (hasCloseMeeting) {
            view.quitPopupTitle.setText(R.string.meetingui_quit_room_tips);
            view.tvQuitMeeting.setText(R.string.meetingui_temporary_quit_meeting);
            view.tvQuitMeeting.setTextColor(view.context.getResources().getColor(R.color.color_28282D));
            view.tvFinishMeeting.setVisibility(View.VISIBLE);
            view.divisionLine2.setVisibility(View.VISIBLE);
        } else {
            view.showRestrictedLayout();
        }
    }

    /**
     * MoreMenuPresenter's implementation finishes the meeting activity.
     */
    public interface QuitListener {
        void onQuit();
    }
}
