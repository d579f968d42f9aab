/*
 * Feeds a ListView of meeting rooms. Each row shows the room name, with any search keyword tinted,
 * along with the online and maximum user counts, the room id, the user's role and an optional
 * details button. The adapter keeps its own copy of the rooms, so callers change them through
 * updateData and must notify the list themselves. setKeyWord and setRoomInfoButtonVisible only
 * affect rows drawn afterwards. A click on a row's button goes through onClick to startEnterRoom,
 * which checks network and login state before opening LoadingActivity.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 会议室列表 ListView 的适配器
 */
public class RoomListListViewAdapter extends BaseAdapter implements View.OnClickListener {

    public static final String TAG = "RoomListListViewAdapter";

    /**
     * Filled by addAll in the constructors and updateData, so later edits to the caller's list are
     * not seen here.
     */
    public List<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();

    public Activity activity;

    /**
     * 是否是从我的会议进入的
     */
    public boolean isFromMyRoom = false;

    /**
     * 关键字，用于会议室列表搜索后显示
     */
    public String keyWord;

    /**
     * 是否显示详情按钮
     */
    public boolean roomInfoButtonVisible = true;

    public RoomListListViewAdapter(Context activity,
                                   List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        // The Context must really be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) activity;
    }

    public RoomListListViewAdapter(Context activity,
                                   List<MeetingRoomInfo> meetingRoomInfos, boolean
                                           isFromMyRoom) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        this.activity = (Activity) activity;
        this.isFromMyRoom = isFromMyRoom;
    }

    @Override
    public int getCount() {
        return meetingRoomInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return meetingRoomInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a different room after updateData
        // reorders the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params of the row's root element are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.room_list_item_2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MeetingRoomInfo roomInfo = meetingRoomInfos.get(position);
        // This is null when the name is empty, which leaves the name line blank.
        SpannableString roomName = setKeyWordColor(roomInfo.getRoomName());
        holder.tvRoomName.setText(roomName);
        // Counts are turned into strings by concatenation so the format gets string arguments; for
        // example, 3 users of 20 passes "3" and "20".
        holder.tvOnlineNumber.setText(String.format(activity.getString(R.string.hst_list_person_number),
                "" + roomInfo.getCurUserCount(), "" + roomInfo.getMaxUserCount()));
        holder.tvMeetingNumber.setText(String.format(activity.getString(R.string.hst_list_meeting_number),
                "" + roomInfo.getRoomId()));
        String roleName = toRoleName(roomInfo.getUserRight());
        holder.tvMyRole.setText(String.format(activity.getString(R.string.hst_list_my_rule),
                roleName));

        // The room is stored on the button's tag so onClick can read it back, and it is reset on
        // every bind so a recycled row points at its current room.
        if (roomInfoButtonVisible) {
            holder.ibRoomInfo.setOnClickListener(this);
            holder.ibRoomInfo.setTag(roomInfo);
        } else {
            holder.ibRoomInfo.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A button with no room tag is ignored.
        MeetingRoomInfo roomInfo = (MeetingRoomInfo) view.getTag();
        if (roomInfo == null) {
            return;
        }

        Logger.info(TAG, "roomId = " + roomInfo.getRoomId());
        startEnterRoom(roomInfo.getRoomId(), roomInfo.getRoomNodeId());
    }

    /**
     * Tints only the first case-sensitive match of keyWord; for example, "Team Room A" with "Room"
     * colors characters 5 to 9. It returns null for an empty name, and an untinted string when
     * there is no keyword or no match.
     */
    private SpannableString setKeyWordColor(String roomName) {
        if (TextUtils.isEmpty(roomName)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(roomName);
        if (TextUtils.isEmpty(keyWord)) {
            return spannableString;
        }

        int keyStart = roomName.indexOf(keyWord);
        if (keyStart < 0) {
            return spannableString;
        }

        int keyEnd = keyStart + keyWord.length();
        int keyColor = activity.getResources().getColor(R.color.textColorBlueLight);
        ForegroundColorSpan keyColorSpan = new ForegroundColorSpan(keyColor);
        spannableString.setSpan(keyColorSpan, keyStart, keyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 会议角色type 转为角色名称
     */
    private String toRoleName(byte type) {
        String roleName;
        // Only 1 and 3 get their own names; every other value falls to the default name.
        switch (type) {
            case 1: // 主持人
            {
                roleName = activity.getString(R.string.hst_metting_roletype1);
            }
            break;

            case 3: // 观众
            {
                roleName = activity.getString(R.string.hst_metting_roletype3);
            }
            break;

            default: // 其它默认为 联席主持
            {
                roleName = activity.getString(R.string.hst_metting_roletype2);
            }
            break;
        }
        return roleName;
    }

    /**
     * Replaces the contents in place without notifying the ListView, so call notifyDataSetChanged
     * afterwards.
     */
    public void updateData(List<MeetingRoomInfo> newList) {
        meetingRoomInfos.clear();
        meetingRoomInfos.addAll(newList);
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setRoomInfoButtonVisible(boolean roomInfoButtonVisible) {
        this.roomInfoButtonVisible = roomInfoButtonVisible;
    }

    /**
     * Stops with a toast if there is no network, or if the config state flag is set while
     * GlobalData reports no login pass. Otherwise it opens LoadingActivity with the room id and,
     * when present, the node id.
     */
    public void startEnterRoom(long roomId, String roomNodeId) {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(activity.getString(R.string.hst_netError));
            return;

        }

        if (ConfigChannelModel.getInstance().getFspConfigState() &&
                !GlobalData.getLoginPass()) {
            ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
            return;
        }

        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", roomId);
        if (roomNodeId != null) {
            Logger.info(TAG, "roomNodeId = " + roomNodeId);
            intent.putExtra("roomNodeId", roomNodeId);
            // The node id is recorded against the room id only when it is non-null.
            MeetingUtils.setRoomNodeIdByRoomId(roomId, roomNodeId);
        }
        // The result comes back to the hosting activity under request code 1.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_translate6,
                R.anim.activity_translate5);
    }

    /**
     * ButterKnife fills the fields through the generated binding. The role line is removed when
     * ServerManager.isCurFMServer() returns false.
     */
    public class ViewHolder {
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (!ServerManager.getInstance().isCurFMServer()) {
                // This runs only when a row view is first created, so recycled rows keep the GONE
                // state.
                tvMyRole.setVisibility(View.GONE);
            }
        }
    }
}
