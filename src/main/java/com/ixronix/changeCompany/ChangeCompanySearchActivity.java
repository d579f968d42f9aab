/*
 * Searches companies by part of their name and lets the user pick one or open the application
 * records. A search can start from the text watcher, the keyboard action or the search button, and
 * each of these listeners receives this activity. searchCompany sends the request and
 * CompanySearchCallback handles the reply. results and adapter are package-private, so those
 * listener and callback classes can reach them.
 */
package com.ixronix.changeCompany;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.CompanyBean;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

public class ChangeCompanySearchActivity extends AppCompatActivity {

    private ListView listview;

    EditText et_search;
    TextView tv_search;
    private TextView tv_record;

    private UserSession userSession;
    private ImageView iv_back;

    CompanyListAdapter adapter;


    Context context;

    /**
     * Holds the current search results; it starts empty, so the list shows nothing before the
     * first search.
     */
    ArrayList<CompanyBean> results = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_company_search);

        initData();
        initView();
    }

    private void initData() {
        context = this;
        userSession= new UserSession(context);
        userSession.init();
    }

    private void initView() {
        tv_search = findViewById(R.id.tv_search);
        tv_record = findViewById(R.id.tv_record);
        et_search = findViewById(R.id.et_search);
        listview = findViewById(R.id.listview);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new SearchBackClickListener(this));

        adapter = new CompanyListAdapter(this);
        listview.setAdapter(adapter);

        // 设置文本框内容改变事件
        et_search.addTextChangedListener(new SearchTextWatcher(this));
        // 设置软键盘回车按钮点击事件
        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        tv_search.setOnClickListener (new SearchClickListener(this));

        listview.setOnItemClickListener (new CompanyItemClickListener(this));
        tv_record.setOnClickListener (new RecordEntryClickListener(this));
    }

    /**
     * Public so the listeners can close the keyboard; it uses the given view's window token, so
     * the view has to be attached to a window.
     */
    public void hideKeyboard(View view) {
        // 隐藏软件盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    void searchCompany (String content) {
        // The search text is appended unencoded, so spaces, "&" or non-ASCII text go into the
        // query as typed; empty text sends partjtmc with no value.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/client/changejtbm/getjtlist?partjtmc=" + content;
        new HttpRequest()
                .setOnResultListener(new CompanySearchCallback(this))
                .request(url,context);
    }
}
