/*
 * Shows a group's image messages in a grid and lets the user select some of them to forward,
 * delete or save. onCreate binds a GroupImageAdapter over mediaItems, starts loading the RC:ImgMsg
 * history and attaches the item click and item check listeners. The tv_operation button switches
 * select mode on and off, using the visibility of ll_operation as the flag. Forwarding starts a
 * conversation picker with request code 11 and completes in onActivityResult. Deleting asks for
 * confirmation, then onDeleteConfirmed deletes remotely. Saving copies local or cached files to
 * the public directory.
 */
package com.ixronix.jytusm.activity.group;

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
import com.wizhe.jytusm.R;

import app.group.callback.GroupImageClickRunnable;
import app.group.callback.GroupImageItemClickListener;
import app.group.callback.GroupImageOperationCallback;
import app.group.callback.GroupImageSelectListener;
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

public class GroupImageActivity extends BaseActivity {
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

    public String groupId;
    /**
     * Each map holds "mediaUrl", a Uri or null, and "Message". The adapter shares this list
     * object, so it is only ever filled in place.
     */
    public List<Map<String, Object>> mediaItems = new ArrayList<>();
    /**
     * This list is cleared when select mode starts, not when it ends. Forward, delete, download
     * and onActivityResult all read it.
     */
    public List<Message> selectedMessages = new ArrayList<>();
    public GroupImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_image);
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("groupId");

        imageAdapter = new GroupImageAdapter(activity, mediaItems);
        gv_images.setAdapter(imageAdapter);

        loadImages();
        gv_images.setOnItemClickListener(new GroupImageItemClickListener(this));

        // The check listener is set as a field on the adapter, not through a setter.
        imageAdapter.itemCheckListener = new GroupImageSelectListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_operation, R.id.iv_forward, R.id.iv_delete, R.id.iv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operation:
                // INVISIBLE stands for browse mode, so this branch enters select mode. Any other
                // visibility takes the else branch and leaves it.
                if (ll_operation.getVisibility() == View.INVISIBLE) {//选择
                    tv_operation.setText(getResources().getString(R.string.cancel));

                    // The format string gets 0 because the selection is cleared just below.
                    tv_title.setText(String.format(getResources().getString(R.string.GroupFileActivity_tip), 0));

                    ll_operation.setVisibility(View.VISIBLE);

                    iv_forward.setImageResource(R.drawable.forward_image);
                    iv_delete.setImageResource(R.drawable.delete_image);
                    iv_download.setImageResource(R.drawable.download_image);

                    // Clearing the message list together with the adapter's checkedPositions keeps
                    // the two at zero and in step.
                    selectedMessages.clear();
                    imageAdapter.selectMode = true;
                    imageAdapter.checkedPositions.clear();
                    imageAdapter.notifyDataSetChanged();

                } else {//基础
                    tv_operation.setText(getResources().getString(R.string.GroupImageActivity_select));
                    tv_title.setText(getResources().getString(R.string.GroupImageActivity_title));
                    ll_operation.setVisibility(View.INVISIBLE);
                    // Leaving select mode keeps selectedMessages and checkedPositions as they are.
                    // They are cleared only on the next entry.
                    imageAdapter.selectMode = false;
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.iv_forward:
                // With nothing selected, the click does nothing at all.
                if (selectedMessages.size() == 0) {
                    return;
                }
                ArrayList<Integer> messageIds = new ArrayList<>();
                for (Message message : selectedMessages) {
                    messageIds.add(message.getMessageId());
                }
                Intent intent = new Intent(activity, SelectConversation2Activity.class);
                // The cast holds because the field was created as an ArrayList.
                intent.putParcelableArrayListExtra("messages", (ArrayList<? extends Parcelable>) selectedMessages);
                intent.putIntegerArrayListExtra("messageIds", messageIds);
                // Request code 11 is matched in onActivityResult.
                startActivityForResult(intent, 11);
                break;
            case R.id.iv_delete:
                if (selectedMessages.size() == 0) {
                    return;
                }
                com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(activity);
                builder.setMessage("确认删除？");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                // The method reference matches the action listener's (dialog, index) shape. The
                // actual delete happens only after this button is pressed.
                builder.addAction("删除", this::onDeleteConfirmed);
                builder.show();
                break;
            case R.id.iv_download:
                if (selectedMessages.size() == 0) {
                    return;
                }
                String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                // When this returns false, a tip is shown and nothing is saved on this click, so
                // the user has to tap again.
                boolean hasStoragePermissions = PermissionCheckUtil.requestPermissions(activity, PERMISSIONS);

                if (!hasStoragePermissions) {
                    showInfoDialog(getString(R.string.GroupFileActivity_downloadTip), 1500);
                    return;
                }

                for (Message message : selectedMessages) {
                    // The cast relies on the selection coming from the RC:ImgMsg history loaded
                    // below.
                    ImageMessage content = (ImageMessage) message.getContent();
                    if (content.isDestruct()) {
                        //阅后即焚，立即销毁的消息无法保存本地
                        continue;
                    }
                    Uri imageUri = null;
                    // The local Uri is preferred, and the remote one is used only when no local
                    // copy is recorded.
                    if (content.getLocalUri() == null) {
                        imageUri = content.getRemoteUri();
                    } else {
                        imageUri = content.getLocalUri();
                    }

                    if (imageUri == null) {
                        continue;
                    }
                    File src;
                    if (!imageUri.getScheme().startsWith("http") && !imageUri.getScheme().startsWith("https")) {
                        src = new File(imageUri.getPath());
                    } else {
                        src = ImageLoader.getInstance().getDiskCache().get(imageUri.toString());
                    }
                    // Files that are missing, including images that were never cached, are skipped
                    // without notice.
                    if (src != null && src.exists() && src.exists()) {
                        KitStorageUtils.saveMediaToPublicDir(activity, src, "image");
                    }
                }
                // The runnable goes into tv_operation's message queue. It runs on the UI thread
                // after this handler returns.
                tv_operation.post(new GroupImageClickRunnable(this));

                showErrorDialog(getString(io.rong.callkit.R.string.rc_save_picture_at), 1500);
                break;
        }
    }

    /**
     * Loads the group's image history and rebuilds mediaItems. A non-null but empty result hides
     * the empty view and shows tv_operation while the grid stays empty. Only a null result shows
     * the empty view.
     */
    public void loadImages() {
        RongIMClient.getInstance()
                .getHistoryMessages(Conversation.ConversationType.GROUP,
                        groupId, "RC:ImgMsg", -1, -1, new RongIMClient.ResultCallback() {

                            @Override
                            public void onError(RongIMClient.ErrorCode code) {
                                // The error is shown as code value and message, for example
                                // "value:message".
                                showInfoDialog(code.getValue() + ":" + code.getMessage(), 1500);
                            }

                            @Override
                            public void onSuccess(Object data) {
                                List<Message> messages = (List<Message>) data;
                                if (messages != null) {
                                    mediaItems.clear();
                                    emptyView.hide();
                                    tv_operation.setVisibility(View.VISIBLE);
                                    for (Message message : messages) {
                                        MessageContent content = message.getContent();
                                        // This calls getMediaUrl on the content. If the content
                                        // has no such getter, the item is stored with a null Uri.
                                        Uri uri = (Uri) invokeGetter("mediaUrl", content);
                                        Map<String, Object> data1 = new HashMap<>();
                                        data1.put("mediaUrl", uri);
                                        data1.put("Message", message);
                                        mediaItems.add(data1);
                                    }

                                    // The items are listed in the reverse of the order the SDK
                                    // returned them.
                                    Collections.reverse(mediaItems);
                                    imageAdapter.notifyDataSetChanged();

                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    tv_operation.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
    }

    /**
     * Same getter lookup as GroupFileActivity.getFileInfo. "mediaUrl" becomes getMediaUrl, and any
     * failure is printed and returns null.
     */
    private Object invokeGetter(String property, Object content) {
        Object ret = null;
        try {
            String firstLetter = property.substring(0, 1);
            String getter = "get" + firstLetter.toUpperCase() + property.substring(1);
            Method method = content.getClass().getMethod(getter);
            ret = method.invoke(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the selection and select mode as they
        // were.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The ids are rebuilt from the current selection rather than read back from the result
            // intent.
            ArrayList<Integer> messageIds = new ArrayList<>();
            for (Message message : selectedMessages) {
                messageIds.add(message.getMessageId());
            }
            ArrayList<Conversation> conversations = data.getParcelableArrayListExtra("conversations");
            ForwardManager.getInstance().forwardMessages(0, conversations, messageIds, selectedMessages);

            // While ll_operation is visible, this click takes the branch that leaves select mode.
            tv_operation.performClick();//回到初始状态

            showErrorDialog(getString(R.string.GroupFileActivity_forwardTip), 1500);
        }
    }

    public void onDeleteConfirmed(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
        // The dialog is dismissed first. The selection is then copied into an array for the remote
        // delete, and GroupImageOperationCallback handles the result.
        dialog.dismiss();
        RongIMClient.getInstance()
                .deleteRemoteMessages(Conversation.ConversationType.GROUP,
                        groupId,
                        selectedMessages.toArray(new Message[selectedMessages.size()]),
                        new GroupImageOperationCallback(this));
    }
}
