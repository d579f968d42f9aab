package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;
import app.group.callback.SearchMessageItemClickListener;
import app.group.callback.SearchSubmitListener;
import app.group.callback.SearchTextWatcher;
import app.net.ImApi;
import app.prefs.AppPreferences;
import app.select.adapter.MessageListAdapter;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches the chat of one group, whose id and name are passed in the intent.
 */
public class SearchMessageActivity extends BaseActivity implements View.OnClickListener {
    public EditText et_search;
    public ImageView iv_delete;
    public LinearLayout ll_totalNum;
    public TextView tv_totalNum;
    public LinearLayout ll_noResult;
    public ListView lv_messages;

    public String groupId;
    public String groupName;
    public ImApi presenter;
    public MessageListAdapter adapter;
    public List<Map<String, String>> searchResults = new ArrayList<>();

    /**
     * Reads a property of the given message content through its getter, by reflection; null when
     * there is no such getter.
     */
    public static Object extractField(SearchMessageActivity activity, String fieldName, Object target) {
        Object value = null;
        try {
            String getterName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            value = target.getClass().getMethod(getterName).invoke(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The preferences the sender-name cache is kept in.
     */
    public static AppPreferences getAppPrefs(SearchMessageActivity activity) {
        return activity.appPrefs;
    }

    /**
     * Today shows the clock time, yesterday "昨天", this year month-day, older ones the full date.
     */
    public String normalizeTime(long sentTime) {
        return AppUtils2.isSameDay(sentTime) ? AppUtils2.formatAmPmTime(sentTime)
                : AppUtils2.isYesterday(sentTime) ? "昨天"
                : AppUtils2.isThisYear(sentTime) ? AppUtils2.formatMonthDay(sentTime)
                : AppUtils2.formatDate(sentTime, "yyyy-MM-dd");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_message);
        et_search = findViewById(R.id.et_search);
        iv_delete = findViewById(R.id.iv_delete);
        ll_totalNum = findViewById(R.id.ll_totalNum);
        tv_totalNum = findViewById(R.id.tv_totalNum);
        ll_noResult = findViewById(R.id.ll_noResult);
        lv_messages = findViewById(R.id.lv_messages);
        iv_delete.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("groupName");
        presenter = new ImApi(activity);
        adapter = new MessageListAdapter(activity, searchResults, "");
        lv_messages.setAdapter(adapter);
        CommonUtils.focusAndShowKeyboard(activity, et_search);
        lv_messages.setOnItemClickListener(new SearchMessageItemClickListener(this));
        et_search.addTextChangedListener(new SearchTextWatcher(this));
        et_search.setOnEditorActionListener(new SearchSubmitListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            et_search.setText("");
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }
}
