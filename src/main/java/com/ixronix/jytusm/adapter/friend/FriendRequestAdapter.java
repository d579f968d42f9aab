/*
 * Shows friend requests in a RecyclerView, one friend_request_item row per map in the list. Each
 * map supplies id, name, content and state strings. The id selects the portrait from the IM user
 * cache, and state decides whether the row offers an accept button or a status label. Accept and
 * delete clicks go to listener objects built from this adapter and the row position, and these are
 * attached only when the listener field is set.
 */
package com.ixronix.jytusm.adapter.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import app.util4.CommonUtils;

import com.bumptech.glide.Glide;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

import ui.friend.AcceptFriendClickListener;
import ui.friend.RequestListClickListener;

public class FriendRequestAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HashMap<String,String>> requests;
    public OnRequestActionListener listener;

    public FriendRequestAdapter(Context context, ArrayList<HashMap<String, String>> requests){
        this.context=context;
        this.requests=requests;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendRequestViewHolder(LayoutInflater.from(context).inflate(R.layout.friend_request_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendRequestViewHolder h=(FriendRequestViewHolder)holder;
        // The content part of the row is given the full screen width on every bind, whatever width
        // its layout declares.
        h.ll_content.getLayoutParams().width= CommonUtils.getScreenWidth(context);
        HashMap<String,String> m=requests.get(position);
        String id=m.get("id");
        String name=m.get("name");
        String content=m.get("content");
        String state=m.get("state");

	    // The portrait comes from the IM user cache by id. When nothing is cached for the id, the
	    // portrait is cleared.
	    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(id);
	    if(userInfo!=null) {
		    Glide.with(context).load(userInfo.getPortraitUri()).into(h.iv_head);
	    }else{
		    // Loading null, rather than skipping the call, stops a recycled holder from keeping
		    // the portrait of the previous request.
		    Glide.with(context).load((String) null).into(h.iv_head);
	    }

        h.tv_name.setText(name);

        // Every map must hold a state, since equals is called on it; "1" shows the accept button
        // and hides the status label.
        if(state.equals("1")){
            h.tv_status.setVisibility(View.GONE);
            h.tv_accept.setVisibility(View.VISIBLE);
            // Only in this branch does empty content fall back to the default request text.
            if(CommonUtils.isEmpty(content)){
                h.tv_content.setText(context.getString(R.string.FriendRequestActivity_content));
            }else{
                h.tv_content.setText(content);
            }
        }else{
            h.tv_accept.setVisibility(View.GONE);
            h.tv_status.setVisibility(View.VISIBLE);
            h.tv_content.setText(content);
            // "0" shows the requested label, and any other value, such as "2", shows the added
            // label.
            if(state.equals("0")){
                h.tv_status.setText(context.getString(R.string.FriendRequestActivity_requested));
            }else{
                h.tv_status.setText(context.getString(R.string.FriendRequestActivity_added));
            }
        }

        // With no listener set, this bind attaches no click handlers to the accept and delete
        // buttons.
        if(this.listener!=null){
            h.tv_accept.setOnClickListener(new AcceptFriendClickListener(this,position));
            h.tv_delete.setOnClickListener(new RequestListClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return requests==null?0:requests.size();
    }

    public interface OnRequestActionListener {

    }

    public class FriendRequestViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;
        @BindView(R.id.iv_head)
        public RoundCornerImageView iv_head;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(io.rong.imkit.R.id.tv_content)
        public TextView tv_content;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.tv_accept)
        public TextView tv_accept;
        @BindView(R.id.tv_delete)
        public TextView tv_delete;

        public FriendRequestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
