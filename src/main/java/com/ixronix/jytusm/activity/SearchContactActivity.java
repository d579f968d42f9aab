/*
 * Search screen for contacts. onCreate binds the views, builds a loader and a ContactAdapter2 over
 * the contacts list, shows the keyboard on the search box, and passes this activity to separate
 * listeners for result taps, text changes and the keyboard's search action. onViewClicked handles
 * only two views: clearing the query and closing the screen.
 */
package com.ixronix.jytusm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.SearchResultClickListener;
import app.apply.SearchTextWatcher2;
import app.apply.SearchEditorActionListener;
import app.contacts.adapter.ContactAdapter2;
import app.net.SsoApi;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchContactActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.ll_totalNum)
    public LinearLayout ll_totalNum;
    @BindView(R.id.tv_totalNum)
    public TextView tv_totalNum;
    @BindView(R.id.ll_noResult)
    public LinearLayout ll_noResult;
    @BindView(R.id.lv_contacts)
    public ListView lv_contacts;

    /**
     * Public so that the listener classes that receive this activity can reach the loader, the
     * contacts list and the adapter.
     */
    public SsoApi contactLoader;
    /** 联系人 */
    public List<Map<String,String>> contacts = new ArrayList<>();
    /** 联系人适配器 */
    public ContactAdapter2 contactAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);

        // activity is the reference supplied by BaseActivity, and it is used for both the loader
        // and the adapter.
        contactLoader = new SsoApi(activity);
        // 初始化联系人适配器
        contactAdapter = new ContactAdapter2(activity, contacts);
        // The adapter is attached while contacts is still empty, so the list starts blank until a
        // search fills it.
        lv_contacts.setAdapter(contactAdapter);

        // 直接显示键盘
        CommonUtils.focusAndShowKeyboard(activity, et_search);

        // "联系人"搜索结果点击事件
        lv_contacts.setOnItemClickListener(new SearchResultClickListener(this));

        // 输入框输入事件
        et_search.addTextChangedListener(new SearchTextWatcher2(this));

        // 输入法软键盘搜索按钮点击事件
        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * The cancel id comes from the callkit library's R class rather than the app's, and the switch
     * below must use that same constant.
     */
    @OnClick({R.id.iv_delete, io.rong.callkit.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Setting empty text also fires the watcher added in onCreate, so it sees the
                // cleared query.
                et_search.setText("");
                break;
            case io.rong.callkit.R.id.tv_cancel:
                finish();
                break;
        }
    }
}
