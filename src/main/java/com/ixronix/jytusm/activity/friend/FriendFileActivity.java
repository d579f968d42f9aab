/*
 * Shows the file messages from a private chat with one user as a list. onCreate reads the peer's
 * id from the launching intent, binds the views and attaches a GroupFileAdapter over fileList. It
 * then asks the IM client for the conversation's "RC:FileMsg" history, which is handled by
 * FileListCallback, and sends row taps to FileItemClickListener. Both helpers receive this
 * activity, whose fileList, adapter and emptyView are public.
 */
package com.ixronix.jytusm.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.friend.callback.FileItemClickListener;
import app.friend.callback.FileListCallback;
import app.select.adapter.GroupFileAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendFileActivity extends BaseActivity {

    // Calls the getter of the named property on the given object via reflection
    public static Object getPropertyValue(FriendFileActivity obj, String property, Object object){
        Object value = null;
        try {
            Class ownerClass = object.getClass();
            // Only the first character is capitalised, so "mediaUrl" becomes "getMediaUrl". A null
            // object, a missing getter or a failed call is printed and returns null.
            Method method = ownerClass.getMethod(new StringBuilder("get").append(property.substring(0, 1).toUpperCase()).append(property.substring(1)).toString());
            value = method.invoke(object);

        } catch (Exception e) { e.printStackTrace(); }

        return value;
    }

    @BindView(R.id.lv_files)
    public ListView lv_files;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;

    public GroupFileAdapter adapter;
    /**
     * The list is created with the activity, so the adapter in onCreate can be given the same list
     * before any history arrives.
     */
    public List<Map<String, Object>> fileList = new ArrayList<>();
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_file);
        // Binding must come after setContentView so that lv_files and emptyView resolve against
        // the inflated layout. The adapter setup below dereferences lv_files.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");

        adapter = new GroupFileAdapter(activity, fileList);
        lv_files.setAdapter(adapter);

        // The two -1 arguments are passed as given. Results arrive later in FileListCallback,
        // after onCreate has returned.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, "RC:FileMsg", -1, -1, new FileListCallback(this));
        lv_files.setOnItemClickListener(new FileItemClickListener(this));
    }
    
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
            default:
                break;
        }
    }
}
