/*
 * Shows BaseUser items through CustomAdapter, registering itself as the LayoutView so that
 * CustomAdapter calls setView for each row. UserItemViewHolder builds and then refreshes each row,
 * and isHidePic is passed to it when the holder is created.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.view.UserItemViewHolder;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.model.BaseUser;

import java.util.List;

/**
 * @description: 用户列表
 */
public class UserListAdapter extends CustomAdapter<BaseUser> implements CustomAdapter.LayoutView {

    public Context context;
    public boolean isHidePic = false;

    public UserListAdapter(Context context, List<BaseUser> mObjects) {
        super(mObjects);
        this.context = context;
        isHidePic = false;
        setLayoutView(this);
    }

    public UserListAdapter(Context context, List<BaseUser> users, boolean isHidePic) {
        super(users);
        this.context = context;
        this.isHidePic = isHidePic;
        setLayoutView(this);
    }

    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        // A new holder gets the first user and isHidePic. A recycled view keeps its holder and
        // only receives the new user through setUserAndView, so isHidePic is fixed when the row is
        // created.
        if (convertView == null) {
            UserItemViewHolder viewHolder = new UserItemViewHolder(context, mObjects.get(position), parent, isHidePic);
            convertView = viewHolder.getRootView();
            convertView.setTag(viewHolder);
        } else {
            UserItemViewHolder viewHolder = (UserItemViewHolder) convertView.getTag();
            viewHolder.setUserAndView(mObjects.get(position));
        }
        return convertView;
    }
}
