/*
 * Shows the image messages from a private chat with one user in a grid. The user can select
 * several images to forward, to delete on the server, or to save to public storage.
 * loadHistoryImages fills imageList with maps that hold each message and its media URI. Selection
 * state lives both in the adapter's selectMode and checkedPositions and in selectedMessages here,
 * which ImageSelectListener can reach through this activity. tv_operation switches selection mode
 * on and off. Forwarding goes through a conversation picker and completes in onActivityResult
 * under request code 11.
 */
package com.ixronix.jytusm.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.activity.group.SelectConversation2Activity;
import com.wizhe.jytusm.R;

import app.friend.callback.ImageItemClickListener;
import app.friend.callback.ImageSelectListener;
import app.friend.callback.OperationDoneCallback;
import app.friend.callback.PerformClickRunnable;
import app.select.adapter.GroupImageAdapter;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.utilities.KitStorageUtils;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.ForwardManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendImageActivity extends BaseActivity {

    @BindView(io.rong.imkit.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_operation)
    public TextView tv_operation;
    @BindView(R.id.gv_images)
    public GridView gv_images;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.ll_operation)
    public LinearLayout ll_operation;
    @BindView(R.id.iv_forward)
    public ImageView iv_forward;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.iv_download)
    public ImageView iv_download;

    public GroupImageAdapter adapter;
    public String userId;
    /**
     * Each entry maps "mediaUrl" to the content's Uri and "Message" to the message. The adapter
     * shares this list, so it is cleared and refilled rather than replaced.
     */
    public List<Map<String, Object>> imageList = new ArrayList<>();
    /**
     * Holds the messages picked in selection mode. Forward, delete and download read it, and it is
     * cleared each time selection mode is entered.
     */
    public List<Message> selectedMessages = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Code 11 matches the request made by the forward button. If the picker returns any other
        // result code, nothing is forwarded.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The ids are rebuilt from selectedMessages. It still holds the picked messages
            // because selection mode is only left after forwarding.
            List<Integer> idList = new ArrayList<>();
            for (Message message : selectedMessages) {
                idList.add(message.getMessageId());
            }

            List<Conversation> conversationList = intent.getParcelableArrayListExtra("conversations");
            ForwardManager.getInstance().forwardMessages(0, conversationList, idList, selectedMessages);

            // This reuses the toggle branch in onViewClicked. With ll_operation visible, the click
            // leaves selection mode and restores the title.
            tv_operation.performClick();
            showErrorDialog(getString(R.string.GroupFileActivity_forwardTip), 1500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_image);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");

        adapter = new GroupImageAdapter(activity, imageList);
        gv_images.setAdapter(adapter);

        loadHistoryImages();

        gv_images.setOnItemClickListener(new ImageItemClickListener(this));
        // The listener is given this activity, so it can update selectedMessages and tv_title
        // through their public fields.
        adapter.itemCheckListener = new ImageSelectListener(this);
    }

    public final void loadHistoryImages() {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, "RC:ImgMsg", -1, -1, new RongIMClient.ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                // A null result shows the empty view and hides the select toggle. A non-null empty
                // list takes this branch instead, which hides the empty view and leaves the grid
                // with no items.
                if (messages != null) {
                    // Clearing first stops a repeated load from appending duplicate entries to the
                    // shared list.
                    imageList.clear();
                    emptyView.hide();
                    tv_operation.setVisibility(View.VISIBLE);

                    for (Message message : messages) {
                        MessageContent content = message.getContent();
                        // getMediaUrl is called reflectively on whatever content class came back.
                        // A class without that getter yields null, and the null is stored as is.
                        Uri uri = (Uri) getPropertyValue(FriendImageActivity.this, "mediaUrl", content);
                        Map<String, Object> map = new HashMap<>();
                        map.put("mediaUrl", uri);
                        map.put("Message", message);
                        imageList.add(map);
                    }

                    // The entries are reversed against the client's result order before the grid
                    // redraws.
                    Collections.reverse(imageList);
                    adapter.notifyDataSetChanged();

                }else {
                    emptyView.setVisibility(View.VISIBLE);
                    tv_operation.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On error the code's numeric value and message are shown, and imageList is left
                // as it was.
                showInfoDialog(e.getValue() + ":" + e.getMessage(), 1500);
            }
        });
    }

    /**
     * Runs from the confirm action of the delete dialog. It closes the dialog and then asks the
     * server to delete all selected messages in one call. OperationDoneCallback handles the reply.
     */
    public void deleteSelectedMessages(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int pos) {
        dialog.dismiss();
        RongIMClient.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE, userId, selectedMessages.toArray(new Message[selectedMessages.size()]), new OperationDoneCallback(this));
    }

    @OnClick({R.id.iv_back, R.id.tv_operation, R.id.iv_forward, R.id.iv_delete, R.id.iv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operation:
                // ll_operation's visibility acts as the mode flag. INVISIBLE means browsing, so
                // this branch enters selection mode and shows a count of 0 in the title.
                if(ll_operation.getVisibility() == View.INVISIBLE){
                    tv_operation.setText(getResources().getString(R.string.cancel));
                    tv_title.setText(String.format(getResources().getString(R.string.GroupFileActivity_tip), 0));
                    ll_operation.setVisibility(View.VISIBLE);

                    iv_forward.setImageResource(R.drawable.forward_image);
                    iv_delete.setImageResource(R.drawable.delete_image);
                    iv_download.setImageResource(R.drawable.download_image);

                    // Both selection stores are reset together, so the adapter's checked positions
                    // and the selected messages start empty and agree.
                    selectedMessages.clear();
                    adapter.selectMode = true;
                    adapter.checkedPositions.clear();
                    adapter.notifyDataSetChanged();
                }else{
                    tv_operation.setText(getResources().getString(R.string.GroupImageActivity_select));
                    tv_title.setText(getResources().getString(R.string.GroupImageActivity_title));
                    ll_operation.setVisibility(View.INVISIBLE);

                    // Leaving selection mode does not clear selectedMessages or checkedPositions.
                    // They are cleared on the next entry instead.
                    adapter.selectMode = false;
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_forward:
                // Forward, delete and download each return early when nothing is selected.
                if (selectedMessages.size() == 0) {
                    return;
                }

                List<Integer> idList = new ArrayList<>();
                for (Message message : selectedMessages) {
                    idList.add(message.getMessageId());
                }

                Intent selectIntent = new Intent(activity, SelectConversation2Activity.class);
                // The cast holds because selectedMessages is initialised as an ArrayList.
                selectIntent.putParcelableArrayListExtra("messages", (ArrayList<? extends Parcelable>) selectedMessages);
                selectIntent.putIntegerArrayListExtra("messageIds", (ArrayList<Integer>) idList);

                // onActivityResult checks request code 11 and does the actual forwarding there.
                startActivityForResult(selectIntent, 11);
                break;
            case R.id.iv_delete:
                if (selectedMessages.size() == 0) {
                    return;
                }

                com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
                builder.setMessage("确认删除？");
                builder.addAction("取消", (dialog, pos) -> dialog.dismiss());
                // The "删除" action calls deleteSelectedMessages through a method reference, while
                // "取消" only dismisses the dialog.
                builder.addAction("删除", this::deleteSelectedMessages);
                builder.show();
                break;
            case R.id.iv_download:
                if (selectedMessages.size() == 0) {
                    return;
                }

                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE"};
                // If this check returns false, the download tip is shown instead and nothing is
                // saved.
                if (PermissionCheckUtil.requestPermissions(activity, permissions)) {
                    for (Message message : selectedMessages) {
                        // The cast relies on every entry coming from the "RC:ImgMsg" history
                        // query.
                        ImageMessage imageMessage = (ImageMessage) message.getContent();

                        // Self-destructing images are skipped. The local URI is preferred over the
                        // remote one, and a message with neither is skipped too.
                        if (imageMessage.isDestruct()) {
                            continue;
                        }
                        Uri saveUri = imageMessage.getLocalUri() == null ? imageMessage.getRemoteUri() : imageMessage.getLocalUri();
                        if (saveUri == null) {
                            continue;
                        }

                        File image;
                        // Any scheme other than http or https is read as a local file path. Web
                        // URIs are looked up in the image loader's disk cache, and the null and
                        // existence check below skips anything that isn't found.
                        if (!saveUri.getScheme().startsWith("http") && !saveUri.getScheme().startsWith("https")) {
                            image = new File(saveUri.getPath());
                        } else {
                            image = ImageLoader.getInstance().getDiskCache().get(saveUri.toString());
                        }

                        if (image != null && image.exists() && image.exists()) {
                            KitStorageUtils.saveMediaToPublicDir(activity, image, "image");
                        }
                    }

                    // The runnable is given this activity and posted to tv_operation, so it runs
                    // after the current click has been handled.
                    tv_operation.post(new PerformClickRunnable(this));
                    // The saved tip is shown once after the loop, even when some images were
                    // skipped.
                    showErrorDialog(getString(io.rong.callkit.R.string.rc_save_picture_at), 1500);
                }else{
                    showInfoDialog(getString(R.string.GroupFileActivity_downloadTip), 1500);
                }
                break;
        }
    }

    // Calls the getter of the named property on the given object via reflection
    private static Object getPropertyValue(FriendImageActivity obj, String property, Object object){
        Object value = null;
        try {
            Class ownerClass = object.getClass();
            Method method = ownerClass.getMethod(new StringBuilder("get").append(property.substring(0, 1).toUpperCase()).append(property.substring(1)).toString());
            value = method.invoke(object);

        } catch (Exception e) { e.printStackTrace(); }

        return value;
    }
}
