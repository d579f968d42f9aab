/*
 * Drives the attendee RecyclerView, where each row is an AttendeeViewHolder showing one BaseUser's
 * name, device icon, role, sharing and recording details, mute, host, microphone level and camera
 * state. The adapter's items list holds BaseUser objects. Lookups and updates match users by
 * userId, replace or refresh the entry, then notify RecyclerView. A tap on a whole row goes to the
 * base adapter's item listener. Taps on the mic, camera and host icons go to the
 * AttendeeActionListener given at construction, which the adapter hands to every holder it
 * creates.
 */
package app.meeting.attendee;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;

import app.meeting.TerminalType;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;
import common.view.ViewUtils;

/**
 * 成员列表适配器
 */
public class AttendeeListAdapter extends BaseListAdapter {

    /**
     * Each holder keeps its own reference to this listener from creation, so reassigning this
     * field later only affects holders created afterwards.
     */
    public AttendeeActionListener actionListener;

    public AttendeeListAdapter(AttendeeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Linear scan by userId that returns the first match or null. The cast is unchecked, so every
     * element must really be a BaseUser.
     */
    public BaseUser findUserById(long userId) {
        for (BaseUser user : (java.util.List<BaseUser>) items) {
            if (user.getUserId() == userId) {
                return user;
            }
        }
        return null;
    }

    /**
     * Replaces the entry that has the same userId with the given user object and may move it. A
     * user not already in the list is ignored, so this never adds new users.
     */
    synchronized public void updateUserPosition(BaseUser user) {
        int oldPosition = 0,
                oldIndex;
        BaseUser oldUser = null;
        for (oldIndex = 0; oldIndex < items.size(); oldIndex++) {
            BaseUser oldUser2 = (BaseUser) items.get(oldIndex);
            if (oldUser2.getUserId() == user.getUserId()) {
                oldPosition = oldIndex;
                oldUser = oldUser2;
                break;
            }
        }
        if (oldUser == null) {
            return;
        }

        // After removal, the new object goes alone into an empty list, at index 1 (just under the
        // top row) for a remote main speaker, or otherwise back at its old index. For example,
        // with [A,B,C] and remote main speaker C, removing C and inserting it at index 1 gives
        // [A,C,B].
        items.remove(oldUser);
        if (items.isEmpty()) {
            items.add(user);
        } else if (!user.isLocalUser() && user.isMainSpeakerDone()) {
            items.add(1, user);
        } else {
            // oldPosition is at most the size after removal, so inserting at it stays within
            // bounds.
            items.add(oldPosition, user);
        }
        // The whole list is marked changed because the move can shift every row between the old
        // and the new index.
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Refreshes the room info of the listed user with the same userId, in place, using the
     * incoming user's data. The list order and the stored object stay the same, and unknown users
     * are ignored.
     */
    public void updateUserInfo(BaseUser user) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            BaseUser user2 = (BaseUser) items.get(i);
            if (user2.getUserId() == user.getUserId()) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }

        BaseUser userInList = (BaseUser) items.get(index);
        userInList.updateRoomInfo(user.getRoomUserInfo());
        if (items.isEmpty()) {
            notifyItemChanged(0);
        } else {
            notifyItemChanged(index);
        }
    }

    /**
     * Rebinds only the rows currently on screen, leaving off-screen rows to be bound when they
     * scroll in.
     */
    public void notifyVisibleRangeChanged(LinearLayoutManager layoutManager) {
        if (items.isEmpty()) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // The layout manager reports NO_POSITION (-1) when nothing is laid out yet.
        if (firstVisiblePosition < 0) {
            return;
        }
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Clamp the last visible position to the list. For example, first 3, last 12 and 10 items
        // give last 9 and a count of 9 - 3 + 1 = 7.
        if (lastVisiblePosition >= items.size()) {
            lastVisiblePosition = items.size() - 1;
        }
        notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
    }

    /**
     * Only one row type exists, so onCreateViewHolder always takes the viewType 0 branch.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 0) {
            view = inflater.inflate(R.layout.recycler_item_attendee, parent, false);
        } else {
            view = inflater.inflate(R.layout.recycler_item_attendee, parent, false);
        }
        final AttendeeViewHolder viewHolder = new AttendeeViewHolder(view, actionListener);
        // The position is read when the click happens rather than captured at bind time, so rows
        // moved by updateUserPosition report their current position. NO_POSITION means the holder
        // has no laid-out position.
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            int position = viewHolder.getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(AttendeeListAdapter.this, position, viewHolder.itemView);
        });

        return viewHolder;
    }

    /**
     * Binds one BaseUser row and forwards icon taps. The three icon click handlers are set once in
     * the constructor, so rebinding only changes visibility, text and images.
     */
    public static class AttendeeViewHolder extends BaseViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView deviceView;
        public TextView detailsView;

        public ImageView muteView;
        public ImageView hostView;

        public ImageView micView;
        public ImageView cameraView;

        public LinearLayout detailsContainer;

        public AttendeeViewHolder(@NonNull View itemView, AttendeeActionListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvUserName);
            deviceView = itemView.findViewById(R.id.imgDevice);
            detailsView = itemView.findViewById(R.id.tvDetails);

            muteView = itemView.findViewById(R.id.imgMute);
            hostView = itemView.findViewById(R.id.imgHost);

            micView = itemView.findViewById(R.id.imgMic);
            cameraView = itemView.findViewById(R.id.imgCamera);

            detailsContainer = itemView.findViewById(R.id.linearDetails);

            micView.setOnClickListener(this);
            cameraView.setOnClickListener(this);
            hostView.setOnClickListener(this);

            this.listener = listener;
        }

        @Override
        public void bind(int position, Object bindItem) {
            // The bound item must be a BaseUser, and bindUser can also be called directly with a
            // user.
            BaseUser user = (BaseUser) bindItem;
            bindUser(user);
        }

        public void bindUser(BaseUser user) {
            nameView.setText(ViewUtils.getDisplayName(MeetingModule.getInstance().context, user));

            // The device icon comes from the first TerminalType whose code equals the user's
            // terminal type, with tb_mic as the default when none matches.
            int terminalType = user.getTerminalType();
            int iconId = R.mipmap.tb_mic;
            TerminalType[] types = TerminalType.values();
            for (TerminalType type : types) {
                if (type.code == terminalType) {
                    iconId = type.iconRes;
                    break;
                }
            }
            deviceView.setImageResource(iconId);

            String displayText = getDisplayDetails(user);
            // Empty details hide the whole container so that no blank line remains in the row.
            if (TextUtils.isEmpty(displayText)) {
                detailsContainer.setVisibility(View.GONE);
            } else {
                detailsContainer.setVisibility(View.VISIBLE);
                detailsView.setText(displayText);
            }

            // 等待主讲标志
            if (user.isMainSpeakerWait()) {
                hostView.setVisibility(View.VISIBLE);
            } else {
                hostView.setVisibility(View.GONE);
            }
            detailsView.setTextColor(MeetingModule.getInstance().context.getResources().getColor(R.color.color_F0834D));


            // 静音状态
            if (user.isAudioOutMute()) {
                muteView.setVisibility(View.VISIBLE);
            } else {
                muteView.setVisibility(View.GONE);
            }

            // 获取语音状态
            if (!user.isAudioDeviceConnected()) {
                micView.setVisibility(View.GONE);
            } else {
                micView.setVisibility(View.VISIBLE);
                if (user.isSpeechNone()) {
                    // 麦克风处于关闭状态
                    micView.setImageResource(R.mipmap.ul_mic_closed);
                } else if (user.isSpeechWait()) {
                    // 处于等待发言状态
                    micView.setImageResource(R.mipmap.ul_mic_applying);
                } else {
                    // 按声音进行分级
                    int level = (user.getSoundEnergy() / 5);
                    if (level < 0) {
                        level = 0;
                    }
                    switch (level) {
                        case 0:
                            micView.setImageResource(R.mipmap.ul_mic_open0);
                            break;
                        case 1:
                            micView.setImageResource(R.mipmap.ul_mic_open1);
                            break;
                        case 2:
                            micView.setImageResource(R.mipmap.ul_mic_open2);
                            break;
                        case 3:
                            micView.setImageResource(R.mipmap.ul_mic_open3);
                            break;
                        case 4:
                            micView.setImageResource(R.mipmap.ul_mic_open4);
                            break;
                        case 5:
                            micView.setImageResource(R.mipmap.ul_mic_open5);
                            break;
                        case 6:
                            micView.setImageResource(R.mipmap.ul_mic_open6);
                            break;
                        case 7:
                            micView.setImageResource(R.mipmap.ul_mic_open7);
                            break;
                        case 8:
                            micView.setImageResource(R.mipmap.ul_mic_open8);
                            break;
                        case 9:
                            micView.setImageResource(R.mipmap.ul_mic_open9);
                            break;
                        case 10:
                            micView.setImageResource(R.mipmap.ul_mic_open10);
                            break;
                        case 11:
                            micView.setImageResource(R.mipmap.ul_mic_open11);
                            break;
                        case 12:
                            micView.setImageResource(R.mipmap.ul_mic_open12);
                            break;
                        case 13:
                            micView.setImageResource(R.mipmap.ul_mic_open13);
                            break;
                        case 14:
                            micView.setImageResource(R.mipmap.ul_mic_open14);
                            break;
                        case 15:
                            micView.setImageResource(R.mipmap.ul_mic_open15);
                            break;
                        case 16:
                            micView.setImageResource(R.mipmap.ul_mic_open16);
                            break;
                        case 17:
                            micView.setImageResource(R.mipmap.ul_mic_open17);
                            break;
                        default:
                            micView.setImageResource(R.mipmap.ul_mic_open18);
                            break;
                    }
                }
            }

            // 显示摄像头状态
            boolean audioOnly = MeetingModule.getInstance().getMeetingInfo().isAudioMeeting();
            boolean hasCamera = user.isVideoDeviceConnected();
            if (audioOnly || !hasCamera) {
                cameraView.setVisibility(View.GONE);
            } else {
                cameraView.setVisibility(View.VISIBLE);
                int iconRes = ViewUtils.getCameraIcon(user);
                cameraView.setImageResource(iconRes);
            }
        }

        /**
         * Builds the details text from a role, sharing and recording, joined by meetingui_comma.
         * The role is main speaker first, otherwise administrator. Sharing counts only when the
         * active share bean is active and belongs to this user.
         */
        private String getDisplayDetails(BaseUser user) {
            Context context = MeetingModule.getInstance().context;
            // Without a context no strings can be loaded, so the details are empty and bindUser
            // hides the container.
            if (context == null) {
                return "";
            }

            StringBuilder details = new StringBuilder();
            String comma = context.getResources().getString(R.string.meetingui_comma);
            if (user.isMainSpeakerDone()) {
                details.append(context.getResources().getString(R.string.meetingui_main_speaker));
            } else if (user.isManager()) {
                details.append(context.getResources().getString(R.string.meetingui_administrator));
            }

            if (user.isDataSharer()) {
                IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
                BaseShareBean shareBean = shareModel.getActiveShareBean();
                if (shareBean != null
                        && shareBean.isActive()
                        && shareBean.getUserId() == user.getUserId()) {
                    details.append(comma);
                    details.append(context.getResources().getString(R.string.meetingui_sharing));
                }
            }

            if (user.isRecording()) {
                details.append(comma);
                details.append(context.getResources().getString(R.string.meetingui_recording));
            }
            // Each part after the role is prefixed with the separator, so text without a role
            // starts with one, and that first separator is stripped. For example, a non-manager
            // who is recording gets comma+recording, which becomes recording.
            String displayText = details.toString();
            if (displayText.startsWith(comma)) {
                displayText = displayText.replaceFirst(comma, "");
            }

            return displayText;
        }

        @Override
        public void onClick(View v) {
            // The position is checked before dispatch, and the user passed along is the holder's
            // item field from BaseViewHolder.
            int pos = getLayoutPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            if (v.getId() == R.id.imgMic) {
                if (listener != null) {
                    listener.onMicClick(pos, (BaseUser) item);
                }
            } else if (v.getId() == R.id.imgCamera) {
                if (listener != null) {
                    listener.onCameraClick(pos, (BaseUser) item);
                }
            } else if (v.getId() == R.id.imgHost) {
                if (listener != null) {
                    listener.onHostClick(position, (BaseUser) item);
                }
            }
        }

        public AttendeeActionListener listener;

    }

    /**
     * Receives the row position and the bound user when the mic, host or camera icon of a row is
     * tapped.
     */
    public interface AttendeeActionListener {
        void onMicClick(int position, BaseUser user);

        void onHostClick(int position, BaseUser user);

        void onCameraClick(int position, BaseUser user);
    }

}
