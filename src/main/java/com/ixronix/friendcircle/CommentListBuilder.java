/*
 * Appends the next batch of comments to the activity's comment container each time the "more" view
 * is clicked. The activity's commentTotal is the shared cursor: it counts how many items of
 * owner.items are already shown, and each click resumes from there. Every comment becomes a
 * vertical row with a blue name line over black content text, with a click listener from
 * owner.createClickListener for its index.
 */
package com.ixronix.friendcircle;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wizhe.jytusm.R;

class CommentListBuilder implements View.OnClickListener {
	final FriendCircleContentActivity owner;
	CommentListBuilder(FriendCircleContentActivity activity){
		owner = activity;
	}
	/**
	 * Stops after adding the item at which commentTotal was a nonzero multiple of 9. Starting from
	 * 0, the first click adds items 0..9 (ten rows) and leaves commentTotal at 10. The next click
	 * adds items 10..18 (nine rows) and stops at 19.
	 */
	@Override
	public void onClick(View v) {
		owner.moreCommentView.setFocusable(true);
		for(int i=owner.commentTotal;i<owner.items.size();i++){
			LinearLayout itemView = new LinearLayout(owner.context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);//创建布局管理
			lp.setMargins(30, 0, 30, 0);// 各个子视图之间的空隙
			itemView.setGravity(Gravity.CENTER_VERTICAL);
			itemView.setLayoutParams(lp);
			itemView.setOrientation(LinearLayout.VERTICAL);
			itemView.setBackgroundResource(R.color.grey_title_bg);
			TextView fromName = new TextView(owner.context);
			fromName.setTextSize(16);
			fromName.setTextColor(Color.rgb(51, 153, 255));
			
			// Every item needs a non-null type, because equals is called on it directly.
			fromName.setText(owner.items.get(i).getType().equals("1") ? (owner.items.get(i).getFromName()+"回复"+owner.items.get(i).getToName()+": ") : (owner.items.get(i).getFromName()+": "));
			TextView content = new TextView(owner.context);
			content.setTextColor(Color.BLACK);
			content.setText(owner.items.get(i).getContent());
			itemView.addView(fromName);
			itemView.addView(content);
			
			View line = new View(owner.context);
			owner.commentContainer.addView(itemView);
			// getChildAt(i) assumes the container's children line up one-to-one with items, with
			// nothing else added before them.
			owner.commentContainer.getChildAt(i).setOnClickListener(owner.createClickListener(i));
			// True while adding the last item, so the label switches to "no more comments" at the
			// same moment the list runs out.
			if(owner.commentTotal==owner.items.size()-1){
				owner.moreCommentView.setText("没有更多评论了");
			}
			if(owner.commentTotal%9==0&&owner.commentTotal!=0){
				owner.commentTotal++;
				break;
			}else{
				owner.commentTotal++;
			}
		}
	}
	
}
