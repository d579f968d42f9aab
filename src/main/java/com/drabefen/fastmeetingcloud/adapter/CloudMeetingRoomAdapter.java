/*
 * A RecyclerView adapter that shows meeting rooms from a list it owns. onBindViewHolder sets the
 * room name with the keyword highlighted, the user counts, the meeting id and an optional details
 * button, and passes both kinds of click to the InteractionListener. addAll replaces the data and
 * redraws; updateData replaces it silently, so the caller has to notify the RecyclerView itself.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

import java.util.ArrayList;
import java.util.List;

public class CloudMeetingRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Items are copied in, so later changes to the caller's list do not reach this one.
     */
    public List<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();

    public Context context;
    /**
     * Only the first occurrence in each room name is coloured.
     */
    public String keyWord;                 // 标记颜色的关键字
    public boolean roomInfoButtonVisible;  // 是否显示详情按钮
    public InteractionListener interactionListener;

    public CloudMeetingRoomAdapter(Context context) {
        this.context = context;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRoomInfoButtonVisible(boolean roomInfoButtonVisible) {
        this.roomInfoButtonVisible = roomInfoButtonVisible;
    }

    /**
     * Replaces the contents rather than appending, then redraws every row.
     */
    public void addAll(List<MeetingRoomInfo> data) {
        meetingRoomInfos.clear();
        meetingRoomInfos.addAll(data);
        notifyDataSetChanged();
    }

    public void updateData(List<MeetingRoomInfo> data) {
        meetingRoomInfos.clear();
        meetingRoomInfos.addAll(data);
    }

    public MeetingRoomInfo get(int position) {
        return meetingRoomInfos.get(position);
    }

    public void clear() {
        meetingRoomInfos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return meetingRoomInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.room_list_item_2, viewGroup, false);
        return new CloudMeetingRoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // A position outside the list leaves the holder as it was.
        if (position >= 0 && position < meetingRoomInfos.size()) {
            final MeetingRoomInfo meetingRoomInfo = meetingRoomInfos.get(position);

            SpannableString roomName = setKeyWordColor(meetingRoomInfo.getRoomName());

            CloudMeetingRoomViewHolder holder = (CloudMeetingRoomViewHolder) viewHolder;

            holder.tvRoomName.setText(roomName);
            holder.tvOnlineNumber.setText(String.format(context.getString(R.string.hst_list_person_number),
                    "" + meetingRoomInfo.getCurUserCount(), "" + meetingRoomInfo.getMaxUserCount()));

            // For example, a room id of 1234 is shown as the localized label followed by ": 1234".
            String formatInfo = context.getString(R.string.hst_meeting_id) + ": %d";
            holder.tvMeetingNumber.setText(String.format(formatInfo, meetingRoomInfo.getRoomId()));

            if (roomInfoButtonVisible) {
                holder.ibRoomInfo.setTag(meetingRoomInfo);
                holder.ibRoomInfo.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, and it passes the position and room
                // captured at bind time.
                holder.ibRoomInfo.setOnClickListener(view -> {
                    if (interactionListener != null) {
                        interactionListener.onDetailsClick(position, meetingRoomInfo);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                holder.ibRoomInfo.setVisibility(View.INVISIBLE);
            }

            final int finalPosition = position;
            holder.itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    if (interactionListener != null) {
                        interactionListener.onRecyclerItemClick(finalPosition, meetingRoomInfo);
                    }
                }
            });
        }
    }

    /**
     * Returns null for an empty name, and TextView shows null as empty text. For example, the name
     * "Room A1" with the keyword "A1" gives index 5 and end 7, so characters 5 to 6 are coloured.
     */
    private SpannableString setKeyWordColor(String roomName) {
        if (TextUtils.isEmpty(roomName)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(roomName);

        if (TextUtils.isEmpty(keyWord)) {
            return spannableString;
        }

        int index = roomName.indexOf(keyWord);
        if (index < 0) {
            return spannableString;
        }

        int end = index + keyWord.length();
        int color;
        // Context.getColor exists only from API 23, so older devices go through Resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            color = context.getResources().getColor(R.color.textColorBlueLight);
        } else {
            color = context.getColor(R.color.textColorBlueLight);
        }
        spannableString.setSpan(new ForegroundColorSpan(color), index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Codes 1, 2 and 3 map to their role strings, and any other code gets the same string as 2.
     */
    private String toRoleName(byte role) {
        switch (role) {
            case 1:
                return context.getString(R.string.hst_metting_roletype1);
            case 2:
                return context.getString(R.string.hst_metting_roletype2);
            case 3:
                return context.getString(R.string.hst_metting_roletype3);
            default:
                return context.getString(R.string.hst_metting_roletype2);
        }
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class.
     */
    public class CloudMeetingRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_room_name)
        public TextView tvRoomName;
        @BindView(R.id.tv_online_number)
        public TextView tvOnlineNumber;
        @BindView(R.id.tv_meeting_number)
        public TextView tvMeetingNumber;
        @BindView(R.id.tv_my_role)
        public TextView tvMyRole;
        @BindView(R.id.ib_room_info)
        public Button ibRoomInfo;

        public CloudMeetingRoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public interface InteractionListener {

        /**
         * 会议室项目点击事件
         */
        void onRecyclerItemClick(int position, MeetingRoomInfo meetingRoomInfo);

        /**
         * 详情按钮点击事件
         */
        void onDetailsClick(int position, MeetingRoomInfo meetingRoomInfo);
    }
}
