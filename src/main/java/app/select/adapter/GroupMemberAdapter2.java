package app.select.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.activity.group.SelectGroupMembersActivity;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Group members to pick for an operation: each row has a checkbox that SelectMemberClickListener
 * ticks. When adding to the whitelist, members already on it (mute_status "2") show ticked and
 * disabled.
 */
public class GroupMemberAdapter2 extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, Object>> members;
    public String operation;

    public GroupMemberAdapter2(Context context, ArrayList<HashMap<String, Object>> members, String operation) {
        this.context = context;
        this.members = members;
        this.operation = operation;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_member_item2, parent, false);
            holder = new MemberHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_member);
            holder.avatar = convertView.findViewById(R.id.iv_head);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberHolder) convertView.getTag();
        }
        HashMap<String, Object> member = members.get(position);
        String id = String.valueOf(member.get("id"));
        String alias = String.valueOf(member.get("alias"));
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user != null) {
            Glide.with(context).load(user.getPortraitUri()).into(holder.avatar);
        } else {
            Glide.with(context).load((Uri) null).into(holder.avatar);
        }
        holder.nameView.setText(member.get("alias") == null || alias.isEmpty() ? String.valueOf(member.get("name")) : alias);
        boolean onWhiteList = operation.contains("add") && "2".equals(String.valueOf(member.get("mute_status")));
        // a member the user picked stays ticked when its row is bound again
        boolean picked = context instanceof SelectGroupMembersActivity && ((SelectGroupMembersActivity) context).selectedIds.contains(id);
        holder.checkBox.setChecked(onWhiteList || picked);
        holder.checkBox.setEnabled(!onWhiteList);
        return convertView;
    }

    public class MemberHolder {
        public CheckBox checkBox;
        public RoundCornerImageView avatar;
        public TextView nameView;
    }
}
