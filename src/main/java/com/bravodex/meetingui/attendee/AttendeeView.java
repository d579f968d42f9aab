package com.bravodex.meetingui.attendee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.BasePopupWindowContentView;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.drabefen.fastmeetingcloud.R;

import java.util.Arrays;

import app.contacts.popup.ToastUtils2;
import app.meeting.attendee.AttendeeCategoryAdapter;
import app.meeting.attendee.ContactCallbackHandler;
import app.meeting.dialog.SingleInputDialog;
import app.meeting.attendee.AttendeeListAdapter;
import app.meeting.attendee.AttendeeListProvider;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;

/**
 * 参会人列表：按分类显示参会人，点麦克风、摄像头、主讲图标操作该参会人
 */
public class AttendeeView extends BasePopupWindowContentView implements View.OnClickListener,
        AttendeeListAdapter.AttendeeActionListener, OnItemClickListener {

    public final AttendeeListProvider provider = new AttendeeListProvider();
    public final AttendeeListAdapter listAdapter = new AttendeeListAdapter(this);
    public final AttendeeCategoryAdapter categoryAdapter = new AttendeeCategoryAdapter();
    public TextView countView;
    public View closeView;
    public int category = 10;
    /**
     * 改名的参会人
     */
    public BaseUser userInfo;

    public final UserModelListenerImpl userListener = new UserModelListenerImpl(
            UserModelListenerImpl.ADD_USER | UserModelListenerImpl.BATCH_ADD_USER | UserModelListenerImpl.REMOVE_USER
                    | UserModelListenerImpl.AUDIO_STATE | UserModelListenerImpl.VIDEO_STATE
                    | UserModelListenerImpl.MAIN_SPEAKER | UserModelListenerImpl.USER_INFO
                    | UserModelListenerImpl.MANAGER_CHANGED_STATE, UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserChanged(int changedState, BaseUser changedUser) {
            refreshUsers();
        }

        @Override
        public void onBatchUserChanged(int changedState, BaseUser[] changeUsers) {
            refreshUsers();
        }
    };

    public AttendeeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.attendee_view, this, true);
        countView = findViewById(R.id.tv_attendee_count);
        closeView = findViewById(R.id.iv_attendee_close);
        closeView.setOnClickListener(this);

        RecyclerView categoryList = findViewById(R.id.rv_attendee_category);
        categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter.addAll(Arrays.asList(10, 11, 12));
        categoryAdapter.listener = this;
        categoryList.setAdapter(categoryAdapter);

        RecyclerView userList = findViewById(R.id.rv_attendee_list);
        userList.setLayoutManager(new LinearLayoutManager(context));
        listAdapter.listener = this;
        userList.setAdapter(listAdapter);
        refreshUsers();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserModel().addListener(userListener);
        refreshUsers();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getUserModel().removeListener(userListener);
    }

    public final IUserModel getUserModel() {
        return (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
    }

    public final void refreshUsers() {
        listAdapter.items.clear();
        listAdapter.addAll(provider.getUsersByCategory(category, true));
        listAdapter.notifyDataSetChanged();
        countView.setText(getResources().getString(R.string.meetingui_select_attender) + " (" + getUserModel().getVisibleUserCount() + ")");
    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> adapter, int position, View view) {
        if (adapter == categoryAdapter) {
            category = (Integer) categoryAdapter.getItem(position);
            refreshUsers();
        } else if (adapter == listAdapter) {
            // 点自己：改自己在会中的名字
            BaseUser user = (BaseUser) listAdapter.getItem(position);
            if (user != null && user.isLocalUser() && getContext() instanceof FragmentActivity) {
                userInfo = user;
                SingleInputDialog.Builder builder = new SingleInputDialog.Builder();
                builder.title = getResources().getString(R.string.meetingui_attendee_rename);
                builder.hint = user.getNickName();
                builder.callback = new ContactCallbackHandler(this);
                builder.build().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "rename");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            hidePopup();
        }
    }

    @Override
    public void onMicClick(int position, BaseUser user) {
        IAudioModel audioModel = (IAudioModel) MeetingModule.getInstance().getModel("AUDIO_MODEL");
        if (audioModel.switchAudioState(user) == -2) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
        }
    }

    @Override
    public void onCameraClick(int position, BaseUser user) {
        IVideoModel videoModel = (IVideoModel) MeetingModule.getInstance().getModel("VIDEO_MODEL");
        if (videoModel.switchVideoState(user) == -2) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
        }
    }

    /**
     * 主讲图标只在申请主讲时显示：同意该参会人的申请
     */
    @Override
    public void onHostClick(int position, BaseUser user) {
        if (getUserModel().agreeOrDisAgreeApply(user, true) == -2) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
        }
    }
}
