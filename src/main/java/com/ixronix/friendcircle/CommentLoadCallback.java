/*
 * Rebuilds the comment section of a post from the server's reply. The reply is parsed into
 * entries, and each entry is sorted into the visible comments (items) or the praise list
 * (praiseUsers). One row is then inflated per comment, with its avatar, name line, time and
 * emoji-rendered text. It also updates shared activity state that other listeners read: the
 * praised flag, the praise button icon, the comment count string and the per-row click listeners.
 * It finishes with a refreshPraise call.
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

class CommentLoadCallback implements ResultListener {

    final ProgressDialog dialog;
    final FriendCircleContentActivity activity;

    CommentLoadCallback(FriendCircleContentActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean result, Object object) {
        // The dialog is dismissed before the result is checked, so it also closes on failure.
        dialog.dismiss();

        if (result && object != null) {
            if (object != null) {
                Log.v("获取评论信息", object.toString());
            }
            // All lists and the row container are emptied first, so a reload never duplicates
            // rows. It also keeps child index i equal to items index i.
            activity.faceList.clear();
            activity.items.clear();
            activity.praiseUsers.clear();
            activity.commentContainer.removeAllViews();
            activity.commentTotal = 0;
            activity.faceList = activity.parseComments(object.toString());

            // An entry with non-empty content becomes a comment, and an entry with userId "1" is a
            // praise. One entry meeting both tests is added to both lists.
            for (int i = 0; i < activity.faceList.size(); i++) {
                // 如果评论内容不为空
                if (!activity.faceList.get(i).getContent().equals("")) {
                    // The date field holds the author's phone and userName holds the reply
                    // target's phone. A match with the signed-in phone relabels that side "我".
                    if (activity.faceList.get(i).getDate().equals(activity.userDb.getPhoneNumber())) {
                        activity.faceList.get(i).setFromName("我");
                        Log.v("myself", activity.faceList.get(i).getFromName());
                    }
                    if (activity.faceList.get(i).getUserName().equals(activity.userDb.getPhoneNumber())){
                        activity.faceList.get(i).setToName("我");
                    }
                    activity.items.add(activity.faceList.get(i));
                }
                // 如果为点赞
                if (activity.faceList.get(i).getUserId().equals("1")) {
                    if (activity.faceList.get(i).getDate().equals(activity.userDb.getPhoneNumber())) {
                        activity.faceList.get(i).setFromName("我");
                        Log.v("myself", activity.faceList.get(i).getFromName());
                    }
                    activity.praiseUsers.add(activity.faceList.get(i));
                    // The praised flag is only ever set here, never cleared. A true value left
                    // from earlier stays true.
                    if(activity.faceList.get(i).getDate().equals(activity.userDb.getPhoneNumber())){
                        activity.praised=true;
                        activity.greaterButton.setImageResource(R.drawable.dianzan_press);
                    }
                    Log.v("点赞", "" + i);
                }
            }
            if (activity.items.size() == 0) {
                // 如果评论为空则向listview里面添加文字
                activity.moreCommentView.setText("还没有人发表评论");
            } else {
                activity.moreCommentView.setVisibility(View.GONE);
            }
            // Comment count kept as a string, which FinishWithResultListener hands back to the
            // caller.
            activity.commentText=""+activity.items.size();
            // 如果评论不为空
            for (int i = activity.commentTotal; i < activity.items.size(); i++) {

                // The loop starts at commentTotal, which was reset to 0 above, so every comment
                // gets a row.
                View view = LayoutInflater.from(activity.context).inflate(
                        R.layout.friend_circle_content_item, null);
                CircleImageView head = (CircleImageView) view.findViewById(R.id.iv_head);
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                TextView context = (TextView) view.findViewById(R.id.tv_content);
                final CommentItem comment = activity.items.get(i);

                // Avatars are cached by author phone. Authors missing from the cache get the
                // second default avatar.
                if (FriendCircleListActivity.userHeadCache.get(activity.items
                        .get(i).getDate()) != null) {
                    String defaultHead = FriendCircleListActivity.userHeadCache
                            .get(activity.items.get(i).getDate());
                    String head_url = "";
                    try {
                        // Only the last path segment is kept, with ".jpg" matches removed. For
                        // example, ".../abc.jpg" gives ".../upload/headfile/abc" on the IM host.
                        String[] temp = defaultHead.split("/");
                        String url_temp = temp[temp.length - 1]
                                .replaceAll(".jpg", "");
                        head_url = "http://"
                                + AppConstants.imHost + "/"
                                + AppConstants.imHelperName
                                + "/upload/headfile/"
                                + url_temp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The default avatar shows until the image loader replaces it.
                    head.setImageResource(R.drawable.default_avatar_01);
                    activity.imageLoader.displayImage(head_url, head);
                } else {
                    head.setImageResource(R.drawable.default_avatar_02);
                }
                // Type "1" marks a reply and renders "from 回复 to". Other types show only the
                // author.
                if (activity.items.get(i).getType().equals("1")) {
                    name.setText(Html
                            .fromHtml("<font  color=#0085d0>"
                                    + activity.items.get(i).getFromName()
                                    + "</font><font  color=#000000>回复</font><font  color=#0085d0>"
                                    + activity.items.get(i).getToName() + "</font><font  color=#000000>"));
                } else {
                    name.setText(Html
                            .fromHtml("<font  color=#0085d0>"
                                    + activity.items.get(i).getFromName()
                                    + "</font><font  color=#000000>"));
                }
                // The praise field carries the time text shown under the name.
                time.setText(activity.items.get(i).getPraise());
                // 根据message设置评论内容
                context.setText(activity.textParser.toEmojiSpannable(activity.items.get(i)
                        .getContent()));

                // 给评论头像添加监听 点击头像打电话
                head.setOnClickListener(new CommentItemClickListener(CommentLoadCallback.this, comment));
                activity.commentContainer.addView(view);
                // Indexing by i works because the container was emptied before this loop.
                activity.commentContainer.getChildAt(i).setOnClickListener(activity.createClickListener(i));
            }
            activity.refreshPraise();
            Log.v("评论数量", "" + activity.items.size());
        }
    }

}
