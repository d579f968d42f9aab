/*
 * Lets the user write or edit a group notice and publish it to the server after a confirmation
 * dialog. onCreate reads the group id and any existing notice text from the intent, pre-fills the
 * editor, opens the keyboard, and hands this activity to a text watcher and a touch listener.
 * Publishing posts the untrimmed editor text to the group's notice/publish path and gives that
 * text to a CreateGroupNoticeCallback. Leaving, by system back or by the back arrow, always asks
 * for confirmation first. The static sendAtAllMessage sends a notice as an @-everyone group text
 * through RongIMClient.
 */
package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.util2.TextUtils2;
import app.chat.ui.ToastDialog;
import app.net.Http;
import app.net.ImApi;
import app.main.core.ui.group.AtAllSendCallback;
import app.group.callback.CreateGroupNoticeCallback;
import app.group.callback.NoticeTextWatcher;
import app.main.core.ui.group.NoticeTouchListener;
import app.util4.CommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupNoticeActivity extends BaseActivity {

    @BindView(R.id.tv_publish)              public TextView tv_publish;
    @BindView(R.id.sv_notice)               public ScrollView sv_notice;
    @BindView(R.id.et_notice)               public EditText et_notice;
    public ImApi api;
    /**
     * Used both in the publish path and as the target id of the @-everyone message.
     */
    public String groupId;
    public String content;

	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group_notice);
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("groupId");
        content = getIntent().getStringExtra("content");
        
        api = new ImApi(activity);
        
        // A non-empty earlier notice is placed in the editor, so publishing edits it rather than
        // starting blank.
        if (content.length() > 0) {
            et_notice.setText(content);
        }
        // Publish starts unclickable. Nothing in this class sets it clickable again, and the text
        // watcher attached below receives this activity.
        tv_publish.setClickable(false);
        CommonUtils.showKeyboard(et_notice);
        et_notice.addTextChangedListener(new NoticeTextWatcher(this));
        sv_notice.setOnTouchListener(new NoticeTouchListener(this));
    }
    
    /**
     * super.onBackPressed is never called, so the system back button closes the screen only
     * through the dialog's submit choice. Cancelling keeps the draft open.
     */
    @Override
    public void onBackPressed() {
        
        ToastDialog exitDialog = new ToastDialog(activity, getResources().getString(R.string.CreateGroupNoticeActivity_tip2), new ToastDialog.ToastDialogCallback() {
            @Override
            public void onSubmit() {
                finish();
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onNeutral() {
            }
        });
        // The submit label confirms leaving and the cancel label returns to editing.
        exitDialog.submitLabel = "确定退出";
        exitDialog.cancelLabel = "继续编辑";
        exitDialog.show();
    }
    
    @OnClick({R.id.tv_publish, R.id.sv_notice, R.id.iv_back})
    public void onViewClicked(View view) {
        
        switch (view.getId()) {
            case R.id.tv_publish:
                
                ToastDialog publishDialog = new ToastDialog(activity, getResources().getString(R.string.CreateGroupNoticeActivity_tip), new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        // The text is read when the user confirms, not when the dialog opens, and
                        // it is sent without trimming.
                        String newContent = et_notice.getText().toString();
                        JSONObject noticeJson = new JSONObject();
                        try {
                            noticeJson.put("content", newContent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The callback gets the exact text that was sent, so it can act on the
                        // published content without rereading the editor.
                        CreateGroupNoticeCallback callback = new CreateGroupNoticeCallback(CreateGroupNoticeActivity.this, newContent);
                        Http.post(api.context,
                                TextUtils2.concatStrings4("https://im.groupchat.example:11449", "/api/groups/", groupId, "/notice/publish"),
                                noticeJson.toString(), null, callback);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }
                });
                publishDialog.submitLabel = "发布";
                publishDialog.cancelLabel = "取消";
                publishDialog.show();
                
                break;
                
            // Tapping the scroll area around the editor reopens the keyboard on it.
            case R.id.sv_notice:
                CommonUtils.showKeyboard(et_notice);
                break;

            case R.id.iv_back:
                
                // This is the same confirmation as onBackPressed, so both ways out behave alike.
                ToastDialog backDialog = new ToastDialog(activity, getResources().getString(R.string.CreateGroupNoticeActivity_tip2), new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        finish();
                    }
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onNeutral() {
                    }
                });
                backDialog.submitLabel = "确定退出";
                backDialog.cancelLabel = "继续编辑";
                backDialog.show();
                
                break;
        }
    }
    
    /**
     * Prefixes the content with an @-everyone marker and sends it as a plain text message to the
     * GROUP conversation whose id is the activity's groupId. The send result goes to an
     * AtAllSendCallback, which receives the activity.
     */
    public static void sendAtAllMessage(final CreateGroupNoticeActivity activity, String content) {

        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        TextMessage textMessage = TextMessage.obtain("@所有人 " + content);
        Message myMessage = Message.obtain(activity.groupId, conversationType, textMessage);

        RongIMClient.getInstance().sendMessage(myMessage, null, null, new AtAllSendCallback(activity));
    }
}
