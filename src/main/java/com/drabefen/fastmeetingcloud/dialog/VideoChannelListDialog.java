/*
 * Shows a dialog that lists one user's video channels under the user's nickname. Tapping a channel
 * while that user is in the meeting switches that channel's video state through VideoModel and
 * closes the dialog. The constructor inflates the layout, binds the views and builds the adapter
 * from the user's channel list. show registers a main-thread user-state listener and dismiss
 * unregisters it, so updates arrive only while the dialog is open. Updates for the same user ID
 * refresh the list or the title, or close the dialog when the user is removed.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.VideoChannelListAdapter;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoModel;

public class VideoChannelListDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView titleTextView;

    @BindView(R.id.listview_videoChannle)
    public ListView videoChannelListView;
    public VideoChannelListAdapter adapter;
    /**
     * One instance per dialog, so the object passed to add in show is the same one removed in
     * dismiss.
     */
    public UserStateListener listener = new UserStateListener();
    /**
     * Listener events are matched to this user by user ID only.
     */
    public BaseUser user;

    public VideoChannelListDialog(Context context, BaseUser user) {
        super(context);
        this.user = user;
        setContentView(R.layout.dialog_video_channel_list);
        // Must follow setContentView, because binding looks up tv_title and the list view in the
        // inflated layout, and initViews then dereferences those fields.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    @Override
    public void initListener() {
        videoChannelListView.setOnItemClickListener((parent, view, position, id) -> {
            // If the user is no longer in the meeting, the tap is ignored and the dialog stays
            // open.
            if (UserModel.getInstance().isUserInMeeting(user)) {
                // The channel id is a byte read from the adapter item at the tapped position.
                byte channelId = adapter.getItem(position).id;
                VideoModel.getInstance().switchVideoState(user, channelId);
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        titleTextView.setText(user.getNickName());
        adapter = new VideoChannelListAdapter(context, user.getVideoChannelList(), user);
        videoChannelListView.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Registration follows super.show, and the listener also checks isShowing, so events are
        // not acted on while the dialog is hidden.
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void initValues() {

    }

    public class UserStateListener extends UserHelper.UserStateUpdateListener {
        private UserStateListener() {
            // Only these four update types are delivered, and on the main thread, so the handler
            // can touch views directly.
            super(UserUpdateType.REMOVE_USER | UserUpdateType.AVINFO_STATE
                    | UserUpdateType.VIDEO_STATE | UserUpdateType.USER_INFO, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int action, BaseUser user, BaseUser[] users) {
            // After the ID match, the channel list and nickname are read from the event's user
            // object, not from the stored field.
            if (VideoChannelListDialog.this.user.getUserID() == user.getUserID() && isShowing()) {
                switch (action) {
                    // Both actions mean the channel list changed, so the adapter is
                    // reloaded from the updated user.
                    case UserUpdateType.AVINFO_STATE:
                    case UserUpdateType.VIDEO_STATE:
                        adapter.updateDataAndNotifyDataChanged(user.getVideoChannelList());
                        break;
                    case UserUpdateType.USER_INFO:
                        titleTextView.setText(user.getNickName());
                        break;
                    // Closing the dialog also unregisters this listener.
                    case UserUpdateType.REMOVE_USER:
                        dismiss();
                        break;
                }
            }
        }
    }
}
