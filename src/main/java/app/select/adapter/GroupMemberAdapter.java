/*
 * Lists discussion-group members with an avatar, a display name and a role badge. getView recycles
 * rows through a holder kept in the view tag. It loads the avatar with Glide from the Rong
 * user-info cache entry for the member id. The alias is shown in place of the name when one is
 * set, and the role code is mapped to a badge text.
 */
package app.select.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 讨论组联系人适配器
 */
public class GroupMemberAdapter extends BaseAdapter {

    /**
     * Each member map needs a non-null "role"; "id" and "name" go through String.valueOf,
     * so a missing one becomes the text "null". A missing "alias" is treated as empty.
     */
    public Context context;

    public ArrayList<HashMap<String, Object>> members;

    public GroupMemberAdapter(Context context, ArrayList<HashMap<String, Object>> members) {
        this.context = context;
        this.members = members;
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
        GroupMemberViewHolder contactViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.group_member_item, parent, false);
            contactViewHolder = new GroupMemberViewHolder();
            contactViewHolder.avatar = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
            contactViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            contactViewHolder.roleView = (TextView) convertView.findViewById(R.id.tv_role);
            convertView.setTag(contactViewHolder);
        } else {
            contactViewHolder = (GroupMemberViewHolder) convertView.getTag();
        }

        HashMap map = members.get(position);
        String id = String.valueOf(map.get("id"));
        String name = String.valueOf(map.get("name"));
        // A missing alias is treated as empty so that the name is displayed.
        String alias = map.get("alias") == null ? "" : String.valueOf(map.get("alias"));

        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user != null) {
            Glide.with(context)
                    .load(user.getPortraitUri())
                    .into(contactViewHolder.avatar);

        } else {
            // Loading a null Uri clears the image view, so a recycled row does not keep the
            // previous member's avatar when this id is not in the cache.
            Glide.with(context)
                    .load((Uri) null)
                    .into(contactViewHolder.avatar);
        }

        // Example: with alias "Bob" and name "Robert" the row shows "Bob"; with an empty or
        // missing alias it shows "Robert".
        if (alias.isEmpty()) {
            contactViewHolder.nameView.setText(name);
        } else {
            contactViewHolder.nameView.setText(alias);
        }


        //显示角色
        String role = map.get("role").toString();
        // Only "1" (owner text) and "2" (admin text) show a badge. Any other code, such as "0",
        // hides the view so that a recycled row drops an earlier badge. The comparison is on the
        // string form, so "01" gets no badge.
        if (role.equals("1")) {
            contactViewHolder.roleView.setVisibility(View.VISIBLE);
            contactViewHolder.roleView.setText(R.string.GroupMembersActivity_owner);
        } else if (role.equals("2")) {
            contactViewHolder.roleView.setVisibility(View.VISIBLE);
            contactViewHolder.roleView.setText(R.string.GroupMembersActivity_admin);
        } else {
            contactViewHolder.roleView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class GroupMemberViewHolder {

        public RoundCornerImageView avatar;

        public TextView nameView;

        public TextView roleView;
    }
}
