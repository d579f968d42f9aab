/*
 * Lists friends with a check box so that several can be picked, and supplies a FriendFilter for
 * filtering. getView binds the avatar, name and check state for each map. Ticks are kept in
 * checkedIds, keyed by friend id rather than position, so a tick follows its friend when the
 * positions change. setData replaces the list that getCount, getItem and getView read.
 */
package ui.friend;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import app.contacts.adapter.ListDataAdapter;
import app.util4.FriendFilter;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 好友选择适配器
 */
public class SelectFriendAdapter extends ListDataAdapter implements Filterable {

    public Context context;

    public ArrayList<HashMap<String, Object>> friends;

    public FriendFilter filter;

    /**
     * Holds only ticked ids, each mapped to true; unticking removes the id, so containsKey is the
     * check test and the key set is the current selection.
     */
    public Map<String, Boolean> checkedIds = new HashMap<String, Boolean>();

    public SelectFriendAdapter(Context context, ArrayList<HashMap<String, Object>> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * Swaps the list reference without notifying, so visible rows keep their old content until the
     * adapter is notified or the rows are bound again.
     */
    @Override
    public void setData(ArrayList<HashMap<String, Object>> data) {
        this.friends = data;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built on the first call, with the list held at that moment; later setData
        // calls do not rebuild it.
        if (filter == null) {
            filter = new FriendFilter(this, friends);
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectFriendViewHolder friendViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.select_friend_item, parent, false);
            friendViewHolder = new SelectFriendViewHolder();
            friendViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_friend);
            friendViewHolder.avatar = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
            friendViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(friendViewHolder);
        } else {
            friendViewHolder = (SelectFriendViewHolder) convertView.getTag();
        }

        HashMap map = friends.get(position);
        // "id" must be non-null. It keys both the avatar lookup and the check map, and it is final
        // so the listener below can capture it.
        final String id = map.get("id").toString();
        String name = map.get("name").toString();

        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user != null) {
            Glide.with(context)
                    .load(user.getPortraitUri())
                    .into(friendViewHolder.avatar);

        } else {
            // Loading null clears a recycled row's avatar when this friend is not in the user-info
            // cache.
            Glide.with(context)
                    .load((Uri) null)
                    .into(friendViewHolder.avatar);
        }

        friendViewHolder.nameView.setText(name);

        // Attached before the box is reset below, so the reset writes only to this id's entry:
        // with id A ticked, setChecked(true) re-puts A, and with A unticked, setChecked(false)
        // removes nothing.
        friendViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIds.put(id, true);
                } else {
                    checkedIds.remove(id);
                }
            }
        });

        if (checkedIds != null && checkedIds.containsKey(id)) {
            friendViewHolder.checkBox.setChecked(true);
        } else {
            friendViewHolder.checkBox.setChecked(false);
        }

        return convertView;
    }

    public class SelectFriendViewHolder {

        public CheckBox checkBox;

        public RoundCornerImageView avatar;

        public TextView nameView;
    }
}
