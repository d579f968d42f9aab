/*
 * Backs a list of meeting rooms the user created, drawing each row from the adapter's own copy of
 * MeetingRoomInfo items, with the search keyword highlighted in the room name. getView fills a
 * ViewHolder and sets the adapter itself as the click listener of five row controls, tagging each
 * one with either the room or the row position. onClick reads those tags back, either to enter the
 * room or to pass share, edit and delete to an OnRoomItemClickListener. Entering goes through
 * startEnterRoom, which checks network and login state before opening LoadingActivity. The context
 * passed in must be an Activity, because it is cast to one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.callback.OnMenuStateChangeListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.SwipeMenuLayout;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.NetUtils;

import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议列表ListView适配器
 *
 */
public class RoomListCreateItemAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Tag for the log lines written on room clicks and on room entry.
     */
    public static final String TAG = "RoomListListViewAdapter";
    /**
     * Search text to highlight; null or empty means no highlight. It is set through setKeyWord and
     * read on each getView.
     */
    public String keyWord;
    /**
     * The adapter's own list, filled by copying, so adding to or removing from the caller's list
     * does not reach the adapter until updateData.
     */
    public List<MeetingRoomInfo> meetingRoomInfos = new ArrayList<>();
    public OnRoomItemClickListener roomItemClickListener;
    public OnMenuStateChangeListener menuStateChangeListener;
    public Activity activity;

    public RoomListCreateItemAdapter(Context context, List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.addAll(meetingRoomInfos);
        // The cast throws for a non-Activity context; the Activity is needed for
        // startActivityForResult and the transition animation.
        this.activity = (Activity) context;
    }

    /**
     * Returns null for a null or empty name and a plain span when there is no keyword or no match;
     * otherwise it colours only the first case-sensitive match. Example: name "Weekly sync" with
     * keyword "sync" gives start 7 and end 11, colouring characters 7 to 10.
     */
    private SpannableString setKeyWordColor(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(string);
        if (TextUtils.isEmpty(keyWord)) {
            return spannableString;
        }

        int start = string.indexOf(keyWord);
        if (start < 0) {
            return spannableString;
        }
        int end = start + keyWord.length();
        int color = activity.getResources().getColor(R.color.textColorBlueLight);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Roles 1 and 3 get their own strings; 2 and every other value get the roletype2 string,
     * because case 2 shares the default branch.
     */
    private String toRoleName(byte roleType) {
        switch (roleType) {
            case 1:
                return activity.getString(R.string.hst_metting_roletype1);
            case 2:
            default:
                return activity.getString(R.string.hst_metting_roletype2);
            case 3:
                return activity.getString(R.string.hst_metting_roletype3);
        }
    }

    @Override
    public int getCount() {
        return meetingRoomInfos.size();
    }

    /**
     * A position past the end gives null instead of throwing; a negative position still reaches
     * List.get.
     */
    @Override
    public MeetingRoomInfo getItem(int position) {
        if (position > meetingRoomInfos.size() - 1) {
            return null;
        }
        return meetingRoomInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_create_room_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, before the row gets new data, whichever room the recycled view
        // showed before.
        holder.swipeMenuLayout.quickClose();
        // Reads the list directly rather than through getItem, so the position must be in range
        // here.
        MeetingRoomInfo roomInfo = meetingRoomInfos.get(position);
        SpannableString spannableString = setKeyWordColor(roomInfo.getRoomName());
        holder.tvRoomName.setText(spannableString);
        // Both counts are turned into strings before formatting, so the format receives two text
        // arguments: current users first, then maximum users.
        holder.tvOnlineNumber.setText(String.format(activity.getString(R.string.hst_list_person_number), roomInfo.getCurUserCount() + "", roomInfo.getMaxUserCount() + ""));
        holder.tvMeetingNumber.setText(String.format(activity.getString(R.string.hst_list_meeting_number), roomInfo.getRoomId() + ""));

        // A user right of 0 hides the role line; any other value shows it with the name from
        // toRoleName.
        if (roomInfo.getUserRight() == 0) {
            holder.tvMyRole.setVisibility(View.GONE);
        } else {
            holder.tvMyRole.setVisibility(View.VISIBLE);
            holder.tvMyRole.setText(String.format(activity.getString(R.string.hst_list_my_rule), toRoleName(roomInfo.getUserRight())));
        }

        // The adapter is the single listener for all five controls, and onClick tells them apart
        // by view id.
        holder.ibRoomInfo.setOnClickListener(this);
        holder.tvEdite.setOnClickListener(this);
        holder.tvShare.setOnClickListener(this);
        holder.llMeetingInfo.setOnClickListener(this);
        holder.deleteButton.setOnClickListener(this);
        // Tags carry what onClick needs: the room object for entering, and the row position as an
        // Integer for share, edit and delete. Example: tapping share on row 3 calls
        // onShareClick(3).
        holder.llMeetingInfo.setTag(roomInfo);
        holder.ibRoomInfo.setTag(roomInfo);
        holder.deleteButton.setTag(position);
        holder.tvShare.setTag(position);
        holder.tvEdite.setTag(position);

        return convertView;
    }

    /**
     * Replaces the contents of the adapter's own list without notifying the list view, so the
     * caller has to request the refresh.
     */
    public void updateData(List<MeetingRoomInfo> meetingRoomInfos) {
        this.meetingRoomInfos.clear();
        this.meetingRoomInfos.addAll(meetingRoomInfos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_room_info:
            case R.id.ll_meeting_info:
                // A missing room tag ends the click without entering a room.
                MeetingRoomInfo roomInfo = (MeetingRoomInfo) v.getTag();
                if (roomInfo == null) {
                    return;
                }
                Logger.info(TAG, TextUtils2.toBuilder("roomId = ").append(roomInfo.getRoomId()).toString());
                startEnterRoom(roomInfo.getRoomId(), roomInfo.getRoomNodeId());
                break;
            case R.id.tv_share:
                if (roomItemClickListener != null) {
                    // Unboxing the tag relies on getView having set an Integer position on this
                    // view.
                    roomItemClickListener.onShareClick((int) v.getTag());
                }
                break;
            case R.id.tv_edit:
                if (roomItemClickListener != null) {
                    roomItemClickListener.onEditeClick((int) v.getTag());
                }
                break;
            case R.id.btn_delete:
                if (roomItemClickListener != null) {
                    roomItemClickListener.onDeleteClick((int) v.getTag());
                }
                break;

        }
    }

    public void setRoomItemClickListener(OnRoomItemClickListener roomItemClickListener) {
        this.roomItemClickListener = roomItemClickListener;
    }

    public void setMenuStateChangeListener(OnMenuStateChangeListener menuStateChangeListener) {
        this.menuStateChangeListener = menuStateChangeListener;
    }

    /**
     * Takes effect only on rows drawn after the next refresh, because highlighting happens in
     * getView.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Checks run in order. With no network, a network error is shown. When getFspConfigState is
     * true and login has not passed, a reconnect message is shown instead. Otherwise
     * LoadingActivity starts with action INTENT_ACTION_ROOM_LIST and the room id.
     */
    public void startEnterRoom(long roomId, String roomNodeId) {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(activity.getString(R.string.hst_netError));
            return;
        }
        if (ConfigChannelModel.getInstance().getFspConfigState() && !GlobalData.getLoginPass()) {
            ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
            return;
        }
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", roomId);
        // A null node id stays out of the intent; a present one is also stored for the room id
        // through MeetingUtils.
        if (roomNodeId != null) {
            Logger.info(TAG, "roomNodeId = " + roomNodeId);
            intent.putExtra("roomNodeId", roomNodeId);
            MeetingUtils.setRoomNodeIdByRoomId(roomId, roomNodeId);
        }
        // Request code 1 identifies this result when LoadingActivity returns to the hosting
        // Activity.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * Receives row positions, not rooms; a listener looks up the room itself, for example with
     * getItem.
     */
    public interface OnRoomItemClickListener {
        void onShareClick(int position);

        void onEditeClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * An inner class, so that its constructor can read the adapter's menuStateChangeListener.
     */
    public class ViewHolder {
        @BindView(R.id.ll_meeting_info)
        public LinearLayout llMeetingInfo;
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
        @BindView(R.id.tv_edit)
        public TextView tvEdite;
        @BindView(R.id.tv_share)
        public TextView tvShare;
        @BindView(R.id.btn_delete)
        public Button deleteButton;
        @BindView(R.id.sml_room_item)
        public SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The listener is attached only when a holder is created, so it must be set before the
            // rows are first inflated; recycled rows keep what they got at creation.
            if (menuStateChangeListener != null) {
                swipeMenuLayout.setMenuStateChangeListener(menuStateChangeListener);
            }
            // When the current server is not the FM server, the role line starts hidden; getView
            // still sets its visibility on every bind from the user right.
            if (!ServerManager.getInstance().isCurFMServer()) {
                tvMyRole.setVisibility(View.GONE);
            }

        }
    }
}
