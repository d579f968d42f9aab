/*
 * Shows CallUserInfo contacts in a RecyclerView, with optional checkboxes for picking users.
 * dataList, selectedInfoList, needSelectState, isSelectedUser and the listeners come from
 * BaseRecyclerAdapter. onBindViewHolder stores the row position in the item view's tag, resets the
 * colors and shows or hides the checkbox. MemberInfoHolder reads that tag to turn checkbox changes
 * into edits of selectedInfoList and taps into onItemClickListener calls, and reports the
 * selection count after each checkbox change.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseRecyclerAdapter;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.List;

public class LocalMemberAdapter extends BaseRecyclerAdapter<CallUserInfo> {

    public LocalMemberAdapter(Context context, List<CallUserInfo> itemList) {
        super(context, itemList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View memberInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        return new MemberInfoHolder(memberInfoView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberInfoHolder memberInfoHolder = (MemberInfoHolder) holder;
        // Both the checkbox listener and onClick get the row's user through this tag. It must be
        // set before setChecked below, which can fire that listener at once.
        memberInfoHolder.itemView.setTag(position);
        memberInfoHolder.tvUserName.setText(dataList.get(position).userNickname);
        memberInfoHolder.tvUserPhone.setText(dataList.get(position).userPhoneNumber);
        // Colors are reset on every bind because onClick repaints a tapped row, and a recycled
        // holder would otherwise carry those colors to another contact.
        memberInfoHolder.tvUserName.setTextColor(context.getResources().getColor(R.color.solid_black));
        memberInfoHolder.tvUserPhone.setTextColor(context.getResources().getColor(R.color.callCancelColor));
        memberInfoHolder.rlContactsInfoItem.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (needSelectState) {      // 需要显示选中框
            memberInfoHolder.cbAddUser.setVisibility(View.VISIBLE);
            // When setChecked flips the state, it fires the holder's listener, which adds or
            // removes this same user and reports the count again.
            if (isSelectedUser(dataList.get(position))) {//已经选中了
                memberInfoHolder.cbAddUser.setChecked(true);
            } else {
                memberInfoHolder.cbAddUser.setChecked(false);
            }
        } else {
            memberInfoHolder.cbAddUser.setVisibility(View.GONE);
        }
    }

    public class MemberInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.cb_add_user)
        public CheckBox cbAddUser;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_user_phone)
        public TextView tvUserPhone;
        @BindView(R.id.rl_contacts_info_item)
        public RelativeLayout rlContactsInfoItem;

        public MemberInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Installed once per holder. It finds the current user through the tag when the change
            // happens, not when the holder is created.
            cbAddUser.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // The contains guard keeps a user from being added twice, for example when a
                    // rebind checks a row whose user is already selected.
                    if (!selectedInfoList.contains(dataList.get((Integer) itemView.getTag()))) {
                        selectedInfoList.add(dataList.get((Integer) itemView.getTag()));
                    }
                } else {
                    // indexOf and remove both match by equals, so the guard only skips a remove
                    // that would change nothing.
                    if (selectedInfoList.indexOf(dataList.get((Integer) itemView.getTag())) >= 0) {
                        selectedInfoList.remove(dataList.get((Integer) itemView.getTag()));
                    }
                }
                if (onSelectUserCountChangeListener != null) {
                    // Reports the new total, for example 3 after a third user is checked. This
                    // also fires during binding whenever setChecked changes the state.
                    onSelectUserCountChangeListener.onCountChange(selectedInfoList.size());
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Rows are highlighted only while the checkbox is hidden, that is, outside
                // selection mode. The next bind resets the colors.
                if (cbAddUser.getVisibility() == View.GONE) {
                    rlContactsInfoItem.setBackgroundColor(context.getResources().getColor(R.color.call_contrac_title));
                    tvUserName.setTextColor(context.getResources().getColor(R.color.white));
                    tvUserPhone.setTextColor(context.getResources().getColor(R.color.white));
                }
                // Passes the tapped view and its bound position from the tag. With no listener
                // set, the tap is ignored, highlight included.
                onItemClickListener.onClick(v, (Integer) v.getTag());
            }
        }
    }
}
