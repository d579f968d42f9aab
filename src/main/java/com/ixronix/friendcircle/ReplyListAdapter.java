/*
 * Adapter for the reply list; it reads FriendCircleItem rows from the activity's replyItems.
 * getGroup decides whether the quoted content shows as text or as an image. StringUtils.isPraised
 * on getTime decides between a like icon and emoji comment text. The head image comes through
 * FriendCircleListActivity's static userHeadCache, keyed by getAuthor.
 */
package com.ixronix.friendcircle;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.config.AppConstants;
import com.wh.gesturelib.widget.CircleImageView;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

class ReplyListAdapter extends BaseAdapter {
	
	final FriendCircleReplyListActivity activity;
	
	ReplyListAdapter(FriendCircleReplyListActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count follows replyItems, which ReplyItemClickListener2 shrinks when a reply is
		// tapped.
		return activity.replyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyItemHolder holder;
		View view = convertView;
		if (convertView == null) {
			holder = new ReplyItemHolder(activity);
			view = LayoutInflater.from(activity.context).inflate(
					R.layout.friend_circle_reply_item, null);
			holder.commentImage = (ImageView) view.findViewById(R.id.iv_cmt);
			holder.headImage = (CircleImageView) view.findViewById(R.id.iv_head);
			holder.commentView = (TextView) view.findViewById(R.id.tv_cmt);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			view.setTag(holder);
		} else {
			holder = (ReplyItemHolder) convertView.getTag();
		}
		
		FriendCircleItem item = (FriendCircleItem) activity.replyItems.get(position);
		
		// A getGroup value of "0" shows the text content and hides the image; any other value
		// shows the image instead.
		if(item.getGroup().equals("0")){
			holder.contentView.setVisibility(View.VISIBLE);
			holder.commentImage.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.GONE);
			holder.commentImage.setVisibility(View.VISIBLE);
		}
		
		Log.v("friend reply --->", item.getLocation() + "__");
		
		// The text is set on both branches; when getGroup is not "0", it sits in a hidden view.
		holder.contentView.setText(activity.dataHelper.toEmojiSpannable(item.getLocation()));
		// Only the first photo is loaded, and only when the photo list is not empty.
		if(item.getPhotos().size() > 0)
			activity.imageLoader.displayImage((String) item.getPhotos().get(0), holder.commentImage);
		// For a like, a 30 dp icon is drawn in place of the comment text. The text view is
		// cleared here, so a recycled row does not keep its old text.
		if(StringUtils.isPraised(item.getTime())){
			Drawable drawable = activity.getResources().getDrawable(R.drawable.dianzan_press);
			drawable.setBounds(0, 0, StringUtils.dp2px(activity.context, 30), StringUtils.dp2px(activity.context, 30));
			holder.commentView.setText("");
			holder.commentView.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Clearing the compound drawable stops a recycled row that last showed a like from
			// keeping the icon next to the comment text.
			holder.commentView.setCompoundDrawables(null, null, null, null);
			holder.commentView.setText(activity.dataHelper.toEmojiSpannable(item.getTime()));
		}
		// The name comes from getDepartment and the time from getContent, both shown as given
		// without StringUtils.formatTime.
		holder.nameView.setText(item.getDepartment());
		holder.timeView.setText(item.getContent());
		
		// This is the same head URL rewrite as in FriendListAdapter: the last path segment, with
		// .jpg removed, is rebuilt on imHost under upload/headfile.
		if(FriendCircleListActivity.userHeadCache.get(item.getAuthor()) != null){
			String value = "";
			String imgUrlStr = FriendCircleListActivity.userHeadCache.get(item.getAuthor());
			try {
				String[] array = imgUrlStr.split("/");
				value = array[array.length - 1].replaceAll(".jpg", "");
				value = "http://" + AppConstants.imHost + "/"
						+ AppConstants.imHelperName + "/upload/headfile/"
						+ value;
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.headImage.setImageResource(R.drawable.default_avatar_01);
			activity.imageLoader.displayImage(value,holder.headImage);
		} else {
			// Without a cached head, the fallback is default_avatar_02. A row with a cached URL
			// shows default_avatar_01 until its image loads.
			holder.headImage.setImageResource(R.drawable.default_avatar_02);
		}
		return view;
	}

}
