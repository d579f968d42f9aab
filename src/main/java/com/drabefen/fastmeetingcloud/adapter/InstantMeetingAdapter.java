/*
 * Lists instant meetings in a RecyclerView, each row showing the meeting name and the invite code
 * after a localized label. onCreateViewHolder inflates item_instant_meeting through the base
 * RecyclerViewHolder and hands it to setListener. onBindViewHolder receives the row's
 * InstantMeetingInfo directly and looks up views by id through holder.view.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabefen.common.base.BaseRecyclerAdapter;
import com.drabefen.common.base.RecyclerViewHolder;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.manager.util.StringUtil;

public class InstantMeetingAdapter extends BaseRecyclerAdapter<InstantMeetingInfo> {

    public InstantMeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public <H extends RecyclerViewHolder> void onBindViewHolder(H holder, int position, InstantMeetingInfo data) {
        TextView tvName = holder.view(R.id.tv_room_name);
        tvName.setText(data.getMeetingName());
        TextView tvInviteCode = holder.view(R.id.tvInviteCode);
        String inviteCode = StringUtil.fit(data.getInviteCode(), 3, '-');
        // The label from R.string.invite_code becomes part of the format pattern, followed by ": "
        // and the fitted code in place of %s.
        tvInviteCode.setText(String.format(tvInviteCode.getContext().getString(R.string.invite_code) + ": %s",
                inviteCode));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerViewHolder holder = RecyclerViewHolder.createViewHolder(
                inflater, R.layout.item_instant_meeting, viewGroup);
        setListener(holder);
        return holder;
    }
}
