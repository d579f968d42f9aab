/*
 * Shows one user's profile with actions to send a friend request, dial the user or open a chat.
 * onCreate takes id, name and mobile from the intent and draws the avatar when the IM user cache
 * has it. It calls getFriend with FriendInfoCallback2 unless the id is the logged-in user's own.
 * It fetches the profile with getUser only when no mobile was passed, and otherwise shows the
 * passed name and mobile directly. The add-friend dialog collects a remark, and sendFriendInvite
 * posts it together with the user id.
 */
package com.ixronix.jytusm.activity.friend;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import app.friend.callback.AddFriendCallback;
import app.friend.callback.FriendInfoCallback;
import app.friend.callback.FriendInfoCallback2;
import app.net.Http;
import app.net.ImApi;
import app.util4.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    public RoundCornerImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.ll_addFriend)
    public LinearLayout ll_addFriend;
    @BindView(R.id.ll_call)
    public LinearLayout ll_call;

    public String userId;
    public String userName;
    public String mobile;
    public ImApi presenter;

    /**
     * Builds a JSON body of the viewed user's id and the remark, then posts it through the
     * presenter's context with a null fourth argument. AddFriendCallback receives the activity to
     * handle the reply. A JSONException is printed, and the post still goes out with whatever
     * fields were set.
     */
    public static void sendFriendInvite(FriendInfoActivity activity, String remark){
        JSONObject data = new JSONObject();
        try {
            data.put("id", activity.userId);
            data.put("content", remark);
        } catch (JSONException e) { e.printStackTrace(); }

        ImApi presenter = activity.presenter;
        Http.post(presenter.context, "https://chat.example:11449/api/friends/invite", data.toString(), null, new AddFriendCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // This screen reads the key "id", not the "userId" key read by the file and image screens.
        userId = intent.getStringExtra("id");
        userName = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");

        presenter = new ImApi(activity);
        // Only cached user info is used here. When nothing is cached, the avatar keeps its layout
        // default.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
        if(userInfo != null){
            com.bumptech.glide.Glide.with(activity).load(userInfo.getPortraitUri()).into(iv_head);
        }

        // appPrefs.getUserId() must not be null here. When it equals the viewed id, no getFriend
        // request is made.
        if(!appPrefs.getUserId().equals(userId)){
            presenter.getFriend(userId, new FriendInfoCallback2(this));
        }

        // An empty mobile starts a server lookup through FriendInfoCallback. In that case nothing
        // is written to tv_name or tv_mobile here.
        if(CommonUtils.isEmpty(mobile)) {
            presenter.getUser(userId, new FriendInfoCallback(this));
        }else{
            tv_name.setText(userName);
            tv_mobile.setText(mobile);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_addFriend, R.id.ll_call, R.id.bt_goConversation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_addFriend://好友申请
                AlertDialog dialog = new AlertDialog.Builder(activity).create();

                View dialogView = View.inflate(activity, R.layout.dialog_invite_friend, null);

                dialog.setView(dialogView);//把自己的View视图添加到对话框
                //使布置好的View显示出来
                dialog.show();

                //dialog里view的宽
                int width = CommonUtils.getScreenWidth(activity) / 4 * 3;
                // The width is three quarters of the screen, for example 1080 / 4 * 3 = 810.
                dialog.getWindow().setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);

                //初始化布局View
                TextView mobile_TV = (TextView) dialogView.findViewById(R.id.tv_mobile);
                // The apply listener captures remarkEdit and reads it only at the moment of the
                // click. An empty field is sent as an empty content value.
                EditText remarkEdit = (EditText) dialogView.findViewById(R.id.et_remark);

                Button apply_BT = (Button) dialogView.findViewById(R.id.btn_apply);
                Button cancel_BT = (Button) dialogView.findViewById(R.id.btn_cancel);

                mobile_TV.setText(mobile);
                apply_BT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String remark = remarkEdit.getText().toString();
                        sendFriendInvite(FriendInfoActivity.this, remark);

                        dialog.dismiss();
                    }
                });

                cancel_BT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_call://拨打电话
                // Dialling needs a non-empty mobile that passes isPhoneNumber, or the tap does
                // nothing. ACTION_DIAL opens the dialer with the number filled in rather than
                // placing the call.
                if(CommonUtils.isNotEmpty(mobile) && CommonUtils.isPhoneNumber(mobile)){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(mobile).toString()));
                    // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.bt_goConversation:
                // Opens a private chat keyed by userId with userName as the title, and passes the
                // final null as given.
                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, userId, userName, null);
                break;
        }
    }
}
