/*
 * Lists friends as rows of avatar and name, one row per map in the supplied list. getView recycles
 * rows through a holder kept in the view tag and reads "id" and "name" from the map. It fetches
 * the avatar with Glide, using the portrait URI from the Rong user-info cache entry for that id.
 */
package ui.friend;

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
 * 好友列表适配器
 */
public class FriendListAdapter extends BaseAdapter {

    public Context context;

    /**
     * Each map needs non-null "id" and "name" values; both go through toString, so a missing one
     * throws NullPointerException.
     */
    public ArrayList<HashMap<String, Object>> friends;

    public FriendListAdapter(Context context, ArrayList<HashMap<String, Object>> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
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
        FriendViewHolder friendViewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // parameters without adding the row, since the list adds the returned view itself.
            convertView = inflater.inflate(R.layout.friend_item, parent, false);
            friendViewHolder = new FriendViewHolder();
            friendViewHolder.avatar = (RoundCornerImageView) convertView.findViewById(R.id.iv_head);
            friendViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(friendViewHolder);
        } else {
            friendViewHolder = (FriendViewHolder) convertView.getTag();
        }

        HashMap map = friends.get(position);
        String id = map.get("id").toString();
        String name = map.get("name").toString();

        // The avatar is loaded only when the user-info cache already has this id; otherwise the
        // image view is cleared.
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
        if (user != null) {
            Glide.with(context)
                    .load(user.getPortraitUri())
                    .into(friendViewHolder.avatar);

        } else {
            // Without this branch, a recycled row would keep the avatar of the friend it showed
            // before.
            Glide.with(context)
                    .load((Uri) null)
                    .into(friendViewHolder.avatar);
        }

        friendViewHolder.nameView.setText(name);

        return convertView;
    }

    public class FriendViewHolder {
        public RoundCornerImageView avatar;

        public TextView nameView;
    }
}
