/*
 * Rebuilds the post's comment area from a loaded response. It clears the lists and the container,
 * parses the body with parseComments, and splits entries into replies and likes. It then renders
 * every reply as an inflated row and calls refreshPraise. Entries whose getDate() equals the
 * user's phone number are relabelled "我", and a like by the user sets activity.loading, which
 * LikeClickListener reads as already liked.
 */
package com.ixronix.friendcircle;

import android.app.ProgressDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixronix.config.AppConstants;
import com.ixronix.http.ResultListener;
import com.wh.gesturelib.widget.CircleImageView;
import com.wizhe.jytusm.R;

class LoadRepliesCallback implements ResultListener {
    final FriendCircleContentReplyActivity activity;
    final ProgressDialog progressDialog;
    LoadRepliesCallback(FriendCircleContentReplyActivity activity, ProgressDialog progressDialog)
    {
        this.activity=activity;
        this.progressDialog=progressDialog;
    }

    @Override
    public void onResult(boolean ok, Object response) {
        progressDialog.dismiss();

        // On failure or a null body the previous lists and rows stay as they were; the dialog is
        // dismissed either way.
        if (ok && response!=null) {
            if (response!=null) Log.v("获取评论信息", response.toString());

            activity.faceList.clear();
            activity.replyList.clear();
            activity.praiseList.clear();
            activity.commentContainer.removeAllViews();
            // Reset here because LoadMoreRepliesListener continues from pageStart.
            activity.pageStart =0;

            // faceList is replaced by the parsed list, so the clear above only empties the old
            // list object.
            activity.faceList = activity.parseComments(response.toString());

            // 区分评论与点赞
            for(int i = 0; i< activity.faceList.size(); i++){
                // An entry with non-empty content is a reply and one whose getUserId() is "1" is a
                // like; the two checks are independent, so one entry can land in both lists.
                if(!activity.faceList.get(i).getContent().equals(""))
                {
                    if(activity.faceList.get(i).getDate().equals(activity.userInfo.getPhoneNumber())) {
                        activity.faceList.get(i).setFromName("我");
                        Log.v("myself",activity.faceList.get(i).getFromName());
                    }
                    if(activity.faceList.get(i).getUserName().equals(activity.userInfo.getPhoneNumber())) {
                        activity.faceList.get(i).setToName("我");
                    }
                    activity.replyList.add(activity.faceList.get(i));
                }

                if(activity.faceList.get(i).getUserId().equals("1"))//为点赞
                {
                    if(activity.faceList.get(i).getDate().equals(activity.userInfo.getPhoneNumber())) {
                        activity.faceList.get(i).setFromName("我");
                        Log.v("myself",activity.faceList.get(i).getFromName());
                    }
                    activity.praiseList.add(activity.faceList.get(i));
                    if(activity.faceList.get(i).getDate().equals(activity.userInfo.getPhoneNumber())) {

                        activity.loading = true;

                        activity.greaterButton.setImageResource(R.drawable.dianzan_press);
                    }
                    Log.v("点赞",i+"");
                }
            }


            if(activity.replyList.size()==0) {
                activity.moreCommentView.setText("还没有人发表评论");
            }
            else
            {
                activity.moreCommentView.setVisibility(View.GONE);
            }


            // 显示全部评论
            for(int i = activity.pageStart; i<activity.replyList.size(); i++){
                View layout = LayoutInflater.from(activity.context).inflate(R.layout.friend_circle_content_item,null);
                CircleImageView headIv = (CircleImageView) layout.findViewById(R.id.iv_head);
                TextView timeTv = (TextView) layout.findViewById(R.id.tv_time);
                TextView nameTv = (TextView) layout.findViewById(R.id.tv_name);
                TextView contentTv = (TextView) layout.findViewById(R.id.tv_content);

                // For type "1" from "A" to "B" the name reads "A回复B" with the names in blue and
                // "回复" in black; other types show only the sender.
                nameTv.setText(Html.fromHtml(activity.replyList.get(i).getType().equals("1")? "<font  color=#0085d0>"+ activity.replyList.get(i).getFromName()+"</font><font  color=#000000>回复</font><font  color=#0085d0>"+ activity.replyList.get(i).getToName()+"</font><font  color=#000000>":"<font  color=#0085d0>"+ activity.replyList.get(i).getFromName()+"</font><font  color=#000000>"));

                // Avatars are looked up in FriendCircleListActivity.userHeadCache by getDate();
                // without an entry the row shows default_avatar_02.
                if(FriendCircleListActivity.userHeadCache.get(activity.replyList.get(i).getDate())!=null) {

                    String pathUrl = FriendCircleListActivity.userHeadCache.get(activity.replyList.get(i).getDate());
                    String headUrl="";
                    try {
                        String[] pathSplit = pathUrl.split("/");
                        int len = pathSplit.length;
                        String contentHeadUrl = pathSplit[len - 1];
                        // replaceAll takes a regular expression, so ".jpg" removes any character
                        // followed by "jpg"; a path ending "/u12.jpg" yields "u12".
                        contentHeadUrl = contentHeadUrl.replaceAll(".jpg", "");
                        headUrl="http://"+ AppConstants.imHost+"/"+ AppConstants.imHelperName +"/upload/headfile/"+contentHeadUrl;
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The default avatar shows until the loader fills the view; if splitting the
                    // path threw, headUrl stays empty.
                    headIv.setImageResource(R.drawable.default_avatar_01);
                    activity.imageLoader.displayImage(headUrl, headIv);
                }
                else{
                    headIv.setImageResource(R.drawable.default_avatar_02);
                }

                timeTv.setText(activity.replyList.get(i).getPraise());
                contentTv.setText(activity.textParser.toEmojiSpannable(activity.replyList.get(i).getContent()));
                activity.commentContainer.addView(layout);
                activity.commentContainer.getChildAt(i).setOnClickListener(activity.imageClickListener(i));
            }

            activity.refreshPraise();
            Log.v("评论数量", ""+ activity.replyList.size());
        }
    }
}
