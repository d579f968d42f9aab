/*
 * Lists the file messages of a group. onCreate reads the group id, binds a GroupFileAdapter over
 * fileItems and asks RongIMClient for the group's RC:FileMsg history. GroupFileLoadCallback
 * receives the result, and GroupFileItemClickListener handles taps on items. Both get the activity
 * and work through its public fields. getFileInfo is a reflection helper that calls a bean getter
 * by property name.
 */
package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.GroupFileItemClickListener;
import app.group.callback.GroupFileLoadCallback;
import app.select.adapter.GroupFileAdapter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupFileActivity extends BaseActivity {
    @BindView(R.id.lv_files)
    public ListView lv_files;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;

    public String groupId;
    /**
     * The adapter wraps this same list object. Callbacks must fill it in place and then notify the
     * adapter, because assigning a new list to this field would leave the adapter showing the old
     * one.
     */
    public List<Map<String, Object>> fileItems = new ArrayList<>();
    public GroupFileAdapter fileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_file);
        ButterKnife.bind(this);

        groupId = getIntent().getStringExtra("groupId");

        // The adapter is created before the history request starts, so the load callback always
        // finds it set.
        fileAdapter = new GroupFileAdapter(activity, fileItems);
        lv_files.setAdapter(fileAdapter);

        RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.GROUP, groupId, "RC:FileMsg", -1, -1, new GroupFileLoadCallback(this));

        // The item click listener gets this activity, so it can read fileItems and the other public
        // fields.
        lv_files.setOnItemClickListener(new GroupFileItemClickListener(this));
    }

    /**
     * iv_back is the only view handled here.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // Calls the getter of the given property on the object via reflection
    public static Object getFileInfo(GroupFileActivity groupFileActivity, String property, Object content) {
        Object ret = null;
        try {
            String firstLetter = property.substring(0, 1);
            // For example, "mediaUrl" becomes "getMediaUrl". Only public methods are found by
            // getMethod. An empty property, a null content or a missing getter throws, is printed,
            // and leads to a null return.
            String getter = "get" + firstLetter.toUpperCase() + property.substring(1);
            Method method = content.getClass().getMethod(getter);
            ret = method.invoke(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
