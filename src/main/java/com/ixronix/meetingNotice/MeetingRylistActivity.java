/*
 * Lets the user pick meeting recipients from a full staff list. onCreate reads the already-chosen
 * receivers from the "rylist" extra and loads the session. bindViews copies those receivers into
 * checkedItems and, as string ids, into selectedKeys, then wires the search box, select-all row,
 * filter, back and confirm listeners. loadRylist then asks the getrylist endpoint for everyone.
 * applySearch and refreshSelection both rebuild displayedItems from allItems and notify the
 * adapter. refreshSelection touches selectAllBox without a null check, so bindViews must run
 * before it.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.BaseMMActivity;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

/**
 * 选择会议接收人员列表
 * 入参:与会人名单
 */
public class MeetingRylistActivity extends BaseMMActivity {

    Context context;
    private UserSession userInfo;

    private ListView listView;
    RylistAdapter adapter;
    /**
     * The rows currently shown. applySearch and refreshSelection clear and refill this same list
     * instance rather than replacing it.
     */
    ArrayList<MeetingReceiver> displayedItems = new ArrayList();
    /**
     * The unfiltered source list that both applySearch and refreshSelection scan.
     */
    ArrayList<MeetingReceiver> allItems = new ArrayList();
    ArrayList<MeetingReceiver> checkedItems = new ArrayList();
    CheckBox selectAllBox;
    ArrayList<String> names = new ArrayList();
    EditText searchBox;
    /**
     * "%" means no filter. refreshSelection looks at the org filter only while codeFilter is still
     * "%".
     */
    String orgFilter = "%";//机构筛选
    String codeFilter = "%";//部门筛选
    Boolean enabled = true;

    RylistHelper rylistHelper;
    private RelativeLayout allRow;//全选栏位
    private ImageView backButton;//返回按钮
    private TextView sortButton;//部门筛选按钮
    private TextView confirmButton;//确认使用按钮

    //带入的参数
    private ArrayList<MeetingReceiver> intentRylist = new ArrayList();//传入的已选人员列表
    //已选人员Key列表
    ArrayList<String> selectedKeys = new ArrayList();

    //*************************************************************************************
    //******************************OnCreate*************************************
    //*************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_rylist);
        //Context
        context = this;
        //读取用户信息
        userInfo = new UserSession(context);
        userInfo.load();

        //读取带入参数
        Intent intent = getIntent();
        // The caller must supply this extra, because bindViews reads its size straight away.
        intentRylist = (ArrayList<MeetingReceiver>) intent.getSerializableExtra("rylist");

        //初始化界面
        bindViews();

        //加载所有人员
        loadRylist();

    }

    //*************************************************************************************
    //******************************初始化界面*************************************
    //*************************************************************************************
    private void bindViews() {
        //“已选人员”列表
        if (intentRylist.size() > 0) {
            // Ids are stored as text ("" + id) so that the contains checks in refreshSelection
            // compare strings. A receiver passed in twice is added twice.
            for (int i = 0; i < intentRylist.size(); i++) {
                checkedItems.add(intentRylist.get(i));
                selectedKeys.add("" + intentRylist.get(i).getId());
            }
        }
        //全选栏位
        allRow = (RelativeLayout) findViewById(R.id.rel_all);
        selectAllBox = (CheckBox) findViewById(R.id.cb_box);
        // The whole row is the click target, not just the checkbox inside it.
        allRow.setOnClickListener(new SelectAllClickListener(this));
        //部门筛选按钮
        sortButton = (TextView) findViewById(R.id.tv_sort);
        sortButton.setOnClickListener(new SortClickListener(this));
        //搜索框
        searchBox = (EditText) findViewById(R.id.et_search);
        // Each text change goes to SearchWatcher, which holds this activity so it can reach the
        // package-visible filter methods.
        searchBox.addTextChangedListener(new SearchWatcher(this));
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new RylistBackListener(this));
        //确认使用按钮
        confirmButton = (TextView) findViewById(R.id.tv_yes);
        confirmButton.setOnClickListener(new RylistConfirmListener(this));
        //人员列表
        listView = (ListView) findViewById(R.id.listview);
        adapter = new RylistAdapter(this);
        listView.setAdapter(adapter);
    }

    //*****************************搜索人员列表*********************************
    final void applySearch(String searchText) {
        // Applies only the free-text search and ignores orgFilter and codeFilter. An empty search
        // text matches every item, because contains("") is always true.
        ArrayList<MeetingReceiver> selectedItems = new ArrayList();

        for (int i = 0; i < allItems.size(); i++) {
            MeetingReceiver rydt = allItems.get(i);
            // Id, name and codes are matched case-sensitively. Pinyin is checked in both lower and
            // upper case, so for initials "Zs" the input "zs" or "ZS" matches, but "zS" does not.
            if (rydt.getId().contains(searchText)
                    || rydt.getName().contains(searchText)
                    || rydt.getDeptCode().contains(searchText)
                    || rydt.getOrgCode().contains(searchText)
                    || rydt.getGroupCode().contains(searchText)
                    || rydt.getPinyin().toLowerCase().contains(searchText)
                    || rydt.getPinyinInitials().toLowerCase().contains(searchText)
                    || rydt.getPinyin().toUpperCase().contains(searchText)
                    || rydt.getPinyinInitials().toUpperCase().contains(searchText)) {
                selectedItems.add(rydt);
            }
        }
        // Cleared even when nothing matches, so an unmatched search shows an empty list.
        displayedItems.clear();
        if (selectedItems.size() > 0) {
            for (int j = 0; j < selectedItems.size(); j++) {
                MeetingReceiver adder = selectedItems.get(j);
                displayedItems.add(adder);
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    //******************************刷新人员列表*************************************
    //按筛选条件刷新列表与全选框
    final void refreshSelection() {
        checkedItems.size();
        // notYet starts at 1, so an empty displayed list leaves the select-all box unchecked.
        int notYet = 1;

        ArrayList<MeetingReceiver> selectedItems = new ArrayList();
        //依据筛选条件列出相关员工
        for (int i = 0; i < allItems.size(); i++) {
            MeetingReceiver rydt = allItems.get(i);
            String orgString = rydt.getDeptCode();

            // An exact department match wins. Otherwise, with no department filter, the org code
            // must equal orgFilter. With both filters at "%", every item passes. For example,
            // codeFilter "%" and orgFilter "A01" keep only items whose org code is "A01".
            if (orgString.equals(codeFilter.trim())) selectedItems.add(rydt);
            else if (codeFilter == "%" && orgFilter != "%") {
                String string = rydt.getOrgCode();
                if (string.equals(orgFilter)) selectedItems.add(rydt);
            } else if (codeFilter == "%" && orgFilter == "%") selectedItems.add(rydt);
        }
        displayedItems.clear();
        if (selectedItems.size() > 0) {
            for (int j = 0; j < selectedItems.size(); j++) {
                MeetingReceiver adder = selectedItems.get(j);
                displayedItems.add(adder);
            }
        }
        //检查是否有未选(列表为空也视为未全选)
        for (int k = 0; k < displayedItems.size(); k++) {
            MeetingReceiver findKey = displayedItems.get(k);
            // Stops at the first shown item whose id is missing from selectedKeys. notYet ends at
            // 0 only if every shown item passed. For example, with 3 rows shown and 2 selected,
            // the box is unchecked.
            if (!selectedKeys.contains("" + findKey.getId())) {
                notYet = 1;
                break;
            }
            notYet = 0;
        }
        //刷新全选框
        if (notYet == 0) selectAllBox.setChecked(true);
        else selectAllBox.setChecked(false);

        //刷新列表
        if (adapter != null) adapter.notifyDataSetChanged();

    }

    //******************************获取人员列表************************************
    private void loadRylist() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        // Builds the query from session fields, so userInfo.load() in onCreate must run first. The
        // progress dialog is handed to RylistCallback, and nothing in this class dismisses it.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeetingpro/getrylist?"
                + "jtbm=" + userInfo.getJtbm()
                + "&charset=utf-8&orgcode=" + userInfo.getOrgcode()
                + "&bmbm=" + userInfo.getBmbm()
                + "&sjhm=" + userInfo.getSjhm();
        //发送请求并回调
        new HttpRequest()
                .setCallback(new RylistCallback(this, progressDialog))
                .request(nURL, context);
    }
}
