/*
 * Full-screen dialog showing the meeting name, meeting id, invite code, online user count and the
 * local user's role. The constructor binds the views with ButterKnife and fills them from
 * MeetingModel and UserModel. show refreshes the count and role, hides the invite row when the
 * current server is not the FM server, and registers a count listener. dismiss removes that
 * listener, so live count updates reach the dialog only between show and dismiss.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.server.ServerManager;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 会议信息弹框
 */
public class MeetingInfoDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    /**
     * Logging tag.
     */
    public static final String TAG = "MeetingInfoDialog";

    @BindView(R.id.back_imageview)
    public ImageView backImageView;
    @BindView(R.id.meeting_name_textview)
    public TextView meetingNameTextView;
    @BindView(R.id.meeting_id_textview)
    public TextView meetingIdTextView;
    @BindView(R.id.online_user_num_textview)
    public TextView onlineUserNumTextView;
    @BindView(R.id.my_role_textview)
    public TextView myRoleTextView;
    @BindView(R.id.title_textview)
    public TextView titleTextView;
    @BindView(R.id.my_invite_textview)
    public TextView myInviteCodeTextView;
    @BindView(R.id.my_invite_layout)
    public RelativeLayout inviteLayout;
    @BindView(R.id.toolbar_meeting_info)
    public Toolbar meetingInfoToolBar;

    /**
     * Created in initValues, registered with UserModel in show and removed in dismiss.
     */
    public UserNumberListener listener;

    public MeetingInfoDialog(Context context, boolean isPortrait) {
        super(context, isPortrait);
        setContentView(R.layout.dialog_meeting_info);
        // Binding must come before initViews, which writes into the bound views.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initListener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        listener = new UserNumberListener();
    }

    @Override
    public void initViews() {
        meetingNameTextView.setText(MeetingModel.getInstance().getMeetingName());
        meetingIdTextView.setText(String.valueOf(MeetingModel.getInstance().getMeetingId()));
        titleTextView.setText(R.string.hst_meeting_info);
        myInviteCodeTextView.setText(MeetingModel.getInstance().getMeetingInfo().inviteCode);
        // The count and role are read here and read again in show, since both can change between
        // construction and display.
        setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());

        initRoleTextView();
    }

    @Override
    public void show() {
        // 显示对话框时更新
        setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());
        initRoleTextView();
        // 非当前FM服务器时隐藏邀请码
        if (!ServerManager.getInstance().isCurFMServer()) {
            inviteLayout.setVisibility(View.GONE);
        }
        UserModel.getInstance().addUserCountChangedListener(listener);

        super.show();
    }

    @Override
    public void dismiss() {
        Logger.info(TAG, "meeting info dialog dismiss");
        // Unregisters so that later count changes no longer reach this dialog.
        UserModel.getInstance().removeUserCountChangedListener(listener);
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_imageview) {
            dismiss();
        }
    }

    private void setOnlineUserNumber(int number) {
        onlineUserNumTextView.setText(String.valueOf(number));
    }

    /**
     * 初始化当前用户的角色状态
     */
    private void initRoleTextView() {
        BaseUser user = UserModel.getInstance().getLocalUser();
        int resId;
        // The checks run in order: a user who reports being both a listener and an attender gets
        // the first label, and any other user gets roletype3.
        if (user.isListener()) {
            resId = R.string.hst_metting_roletype1;
        } else if (user.isAttender()) {
            resId = R.string.hst_metting_roletype2;
        } else {
            resId = R.string.hst_metting_roletype3;
        }
        myRoleTextView.setText(getContext().getString(resId));
    }

    /**
     * 根据横竖屏更新Toolbar高度
     */
    public void setToolBarHeight() {
        // Picks the portrait or landscape toolbar height from the current orientation. The pixel
        // dimension is truncated to an int.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = meetingInfoToolBar.getLayoutParams();
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeight);
            meetingInfoToolBar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = meetingInfoToolBar.getLayoutParams();
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.toolbarHeightLand);
            meetingInfoToolBar.setLayoutParams(layoutParams);
        }
    }


    /**
     * An inner class, so each callback updates this dialog's count view. The private constructor
     * means only the dialog creates it.
     */
    public class UserNumberListener implements UserHelper.UserCountChangedListener {
        private UserNumberListener() {}

        @Override
        public void onUserCountChanged(int userNumber) {
            setOnlineUserNumber(userNumber);
        }
    }
}
