/*
 * Lets the user pick recipients from the people the "getry" request returns, with a text filter
 * and a select-all toggle. allPersons holds the full list, searchPersons the filtered subset, and
 * set the ids chosen so far. Because choices are kept as ids in set, they survive filtering and
 * each person counts once. The adapter and the listener classes all receive this activity and
 * reach these package-private fields.
 */
package com.ixronix.clientMeeting;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ContactPhone;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashSet;

public class MeetingClientChoiceRyActivity extends AppCompatActivity {


    private ListView listView;
    private ImageView iv_back;
    PersonChoiceAdapter adapter;


    private UserSession userSession;

    private String meetingId;
    private TextView tv_title;
    private TextView tv_all;

    private String title;

    Context context;

    ArrayList<ContactPhone> searchPersons = new ArrayList<>();
    ArrayList<ContactPhone> allPersons = new ArrayList<>();

    EditText et_search;
    /**
     * A HashSet ignores duplicate ids, so the count in tv_submit is the number of distinct people
     * chosen.
     */
    HashSet<String> set = new HashSet<>();
    TextView tv_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_client_choice_ry);

        initData();
        initView();
        getData();
    }

    private void initData() {
        context = this;
        userSession = new UserSession(context);
        userSession.init();
        // A missing "aid" extra is null and becomes the text "null" in the request URL.
        meetingId = getIntent ().getStringExtra("aid");
        title = getIntent ().getStringExtra("title");
    }

    private void initView () {
        iv_back = findViewById(R.id.iv_back);
        listView = findViewById(R.id.listview);
        tv_title = findViewById(R.id.tv_title);
        et_search = findViewById(R.id.et_search);
        tv_all = findViewById(R.id.tv_all);
        tv_submit = findViewById(R.id.tv_submit);

        adapter = new PersonChoiceAdapter(this);
        listView.setAdapter(adapter);

        tv_title.setText("" + title);
        iv_back.setOnClickListener (new ChoiceBackClickListener(this));
        listView.setOnItemClickListener (new PersonItemClickListener(this));

        tv_all.setOnClickListener (new ChoiceAllClickListener(this));
        et_search.addTextChangedListener(new PersonSearchTextWatcher(this));

        tv_submit.setOnClickListener (new ChoiceSubmitClickListener(this));
    }

    /**
     * The button's own label is the toggle state. On "全选", every id is added, keeping earlier
     * picks, and the label changes to "反选". On any other label the whole selection is cleared
     * rather than inverted. For example, with 5 people, one tap shows "确定(选择了5个人)" and a second
     * tap shows "确定(选择了0个人)".
     */
    void toChoiceAll(){
        if(tv_all.getText ().toString ().equals ("全选"))
        {
            tv_all.setText ("反选");

            for (int j = 0; j < allPersons.size(); j++) {
                ContactPhone item = allPersons.get (j);
                set.add (item.getId ());
            }

            if(adapter != null)adapter.notifyDataSetChanged();
        }
        else{
            tv_all.setText ("全选");
            set.clear ();
            if(adapter != null)adapter.notifyDataSetChanged();
        }

        tv_submit.setText("确定(选择了" + set.size () + "个人)");
    }

    /**
     * A person matches when the text occurs in the phone, pinyin or name, case-sensitively; empty
     * text matches everyone. For example, "13" keeps every phone containing "13".
     */
    void search(String name) {
        searchPersons.clear ();

        // Only searchPersons is rebuilt; set is left alone, so filtering never drops a choice.
        for(int i = 0;i <allPersons.size ();i++)
        {
            ContactPhone item = allPersons.get (i);
                if(item.getPhone().contains (""+name) ||
                        item.getPinyin().contains (""+name) ||
                        item.getName().contains (""+name) ||
                        CommonUtil.isEmpty(name)

                ){

                searchPersons.add (item);
            }
        }
        if(adapter != null)adapter.notifyDataSetChanged();
    }

    private void getData() {
        // Unlike the detail screens, this request sends getJtbmAqy as jtbm, together with a fixed
        // fw=2.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/client/tag/getry?aid="+meetingId+"&jtbm="+userSession.getJtbmAqy()+"&sjhm="+userSession.getPhone()+"&fw=2";
        new HttpRequest()
                .setOnResultListener(new PersonListCallback(this))
                .request(url,context);
    }
}
