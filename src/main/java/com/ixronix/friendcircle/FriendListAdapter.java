/*
 * Adapter for the main moments list; it reads rows straight from the activity's dataList. getView
 * inflates a row once, keeps its views in a FriendListItemHolder stored as the view's tag, and on
 * every bind fills the texts, head image, like icon and photo grid. Each bind also attaches new
 * listeners that capture the current moment and position. Shared state lives on the activity: the
 * head-image and name caches keyed by getLocation, the image loader and the emoji helper.
 */
package com.ixronix.friendcircle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.config.AppConstants;
import com.ixronix.util.GridViewWihtoutScroll;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

class FriendListAdapter extends BaseAdapter {
	
	final FriendCircleListActivity activity;
	
	FriendListAdapter(FriendCircleListActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count follows dataList, so any change to that list must be followed by
		// notifyDataSetChanged, as the response callbacks do.
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows from dataList by position, not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendListItemHolder holder;
		View view = convertView;
		
		// A null convertView means no recycled row is available. A new row is inflated, and its
		// views are looked up only this once.
		if(null == convertView){
			holder = new FriendListItemHolder(activity);
			view = LayoutInflater.from(activity.context).inflate(R.layout.friendcircle_list_item, null);
			holder.deptView = (TextView)view.findViewById(R.id.tv_bmmc);
			holder.commentView = (TextView)view.findViewById(R.id.tv_comment);
			holder.contentView = (TextView)view.findViewById(R.id.tv_content);
			holder.praiseCountView = (TextView)view.findViewById(R.id.tv_dianzan);
			holder.nameView = (TextView)view.findViewById(R.id.tv_name);
			holder.timeView = (TextView)view.findViewById(R.id.tv_time);
			holder.headImage = (ImageView)view.findViewById(R.id.iv_head);
			holder.imageGrid = (GridViewWihtoutScroll)view.findViewById(R.id.grid);
			holder.deleteView = (TextView)view.findViewById(R.id.tv_delete);
			holder.expandView = (TextView)view.findViewById(R.id.tv_open);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.imageGrid.getLayoutParams();
			// The photo grid gets four fifths of the screen width. Division runs first, so a
			// screenWidth of 1080 gives 1080 / 5 * 4 = 864 pixels.
			params.width = activity.screenWidth / 5 * 4;
			holder.imageGrid.setLayoutParams(params);
			holder.praiseImage = (ImageView)view.findViewById(R.id.iv_praise);
			view.setTag(holder);
		} else {
			holder = (FriendListItemHolder)convertView.getTag();
		}
		
		// Everything below runs on every bind, including recycled rows. Each view is therefore set
		// on both branches, which clears values left from the row's previous moment.
		final FriendCircleDetail detail = activity.dataList.get(position);
		holder.nameView.setText(detail.getTime());
		holder.commentView.setText(detail.getComments());
		
		// The delete label shows only when the moment's getLocation equals
		// AppConstants.pendingValue, the same value DeleteConfirmListener sends as CH.
		if(detail.getLocation().equals(AppConstants.pendingValue))
			holder.deleteView.setVisibility(View.VISIBLE);
		else
			holder.deleteView.setVisibility(View.GONE);
		// New listeners are created on every bind, so a recycled row acts on the moment it now
		// shows, not the one it first held.
		holder.headImage.setOnClickListener(new ContactCallClickListener(this, detail));
		holder.nameView.setOnClickListener(new NameCallClickListener(this, detail));
		holder.deleteView.setOnClickListener(new DeleteMomentClickListener(this, detail, position));

		if(activity.userHeadCache.get(detail.getLocation()) != null){
			String imgUrlStr = activity.userHeadCache.get(detail.getLocation()); 
			String value = "";
			try {
				String[] array = imgUrlStr.split("/");
				value = array[array.length - 1].replaceAll(".jpg", "");
				value = "http://" + AppConstants.imHost + "/"
						+ AppConstants.imHelperName + "/upload/headfile/"
						+ value;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The default avatar is set before loading, so a recycled row does not show the
			// previous user's head while the new image loads.
			holder.headImage.setImageResource(R.drawable.default_avatar_01);
			activity.imageLoader.displayImage(value, holder.headImage);
		} else {
			holder.headImage.setImageResource(R.drawable.default_avatar_01);
		}
		
		if(detail.isLiked()){
			holder.praiseImage.setImageResource(R.drawable.dianzan_icon_press);
		} else {
			holder.praiseImage.setImageResource(R.drawable.dianzan_icon);
		}
		// Content text comes from getLikes, turned into emoji spans. The line check is posted
		// because the line count is known only after layout.
		holder.contentView.setText(activity.dataHelper.toEmojiSpannable(detail.getLikes()));
		holder.contentView.post(new ContentLineCheckRunnable(this, holder));
		holder.expandView.setOnClickListener(new ExpandCollapseClickListener(this, holder));
		holder.praiseImage.setOnClickListener(new PraiseClickListener(this, detail, holder));
		// The like count text comes from getDetail, the same field PraiseResponseCallback raises
		// by one after a successful like.
		holder.praiseCountView.setText(detail.getDetail());
		// The raw getPyqId text is set first, so the time view still shows something if
		// StringUtils.formatTime throws.
		holder.timeView.setText(detail.getPyqId());
		try{
			holder.timeView.setText(StringUtils.formatTime(detail.getPyqId()));
		} catch (Exception e){
			e.printStackTrace();
		}
		holder.deptView.setText((CharSequence) activity.userNameCache.get(detail.getLocation()));
		
		// A getGroup value of "0" hides the photo grid. Otherwise the column count follows the
		// photo count: one photo gives one column, two give two, and three or more give three.
		if(detail.getGroup().equals("0")){
			holder.imageGrid.setVisibility(View.GONE);
		} else {
			if(detail.getPhotos().size() == 1){
				holder.imageGrid.setNumColumns(1);
			} else if( detail.getPhotos().size() == 2){
				holder.imageGrid.setNumColumns(2);
			} else if(detail.getPhotos().size() > 2){
				holder.imageGrid.setNumColumns(3);
			}
			holder.imageGrid.setVisibility(View.VISIBLE);
			// A new ImageGridAdapter2 is made per bind, and it sizes its cells from the same photo
			// count that chose the columns above.
			holder.imageGrid.setAdapter(new ImageGridAdapter2(activity, detail.getPhotos()));
			holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, detail));
		}
		
		return view;
	}
}
