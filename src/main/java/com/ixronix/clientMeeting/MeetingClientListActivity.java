/*
 * Lists meeting notices for the current user, fetched from the server by phone number, group code
 * and a list type passed in through the "type" extra. The type decides which tabs and search bar
 * initViews shows. For type "5" it also filters parsed notices by mtypeFilter. Each onResume
 * requests the user's person info through PersonInfoCallback. fetchNotices, parseNotices and
 * changeReadStatus are package-visible, so the listener and callback classes that receive this
 * activity can reach them. Fields such as type, mtypeFilter, startDate, endDate and notices carry
 * state between those calls.
 */
package com.ixronix.clientMeeting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.meetingNotice.MeetingNotice;
import com.ixronix.util.ActivityUtils;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议通知列表
 */

public class MeetingClientListActivity extends AppCompatActivity {
    private LinearLayout searchLayout;
    TextView searchDateView;
    private LinearLayout tabLayout;
    TextView receivedTab;
    TextView sentTab;

    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    NoticeListAdapter adapter;

    /**
     * Filled by parseNotices and cleared only when a response reports success, so a failed reload
     * keeps the previous list.
     */
    ArrayList<MeetingNotice> notices = new ArrayList<>();
    /**
     * The list kind from the intent. It is compared against "1", "2", "4" and "5" in initViews and
     * parseNotices, and it is sent as the type query parameter.
     */
    String type = "";
    private String title = "";
    Context context;
    UserSession userInfo;
    /**
     * Used only when type is "5": a notice is kept when its mtype equals this value. It starts as
     * "0".
     */
    String mtypeFilter = "0";
    /**
     * Today's date in GMT+8, set in onCreate. month is zero-based as Calendar returns it, so
     * January is 0.
     */
    int year;
    int month;
    int day;
    /**
     * The search range. Both values must be non-empty before fetchNotices adds st and nd to the
     * query.
     */
    String startDate = "", endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_client_list);
        ActivityUtils.setup(this);
        context = this;
        userInfo = new UserSession(context);
        userInfo.load();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));// 设置时区
        year = Integer.valueOf(calendar.get(Calendar.YEAR));
        month = Integer.valueOf(calendar.get(Calendar.MONTH));
        day = Integer.valueOf(calendar.get(Calendar.DATE));
        // type is read before initViews runs, because initViews calls equals on it.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        initViews();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so person info is
        // requested again each time the screen comes back to the foreground.
        fetchPersonInfo();
        super.onResume();
    }

    /**
     * Shows a loading dialog and issues a GET for the notice list. NoticeListCallback receives the
     * response along with the dialog.
     */
    final void fetchNotices() {
        ProgressDialog progressDialog = new ProgressDialog(this,
                ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        String url;
        // If only one of the two dates is set, the range is dropped and the query without st and
        // nd is used.
        if (!CommonUtil.isEmpty(startDate)
                && !CommonUtil.isEmpty(endDate)) {
            url = ApiConfig.scheme + ApiConfig.host
                    + ApiConfig.port + "/" + ApiConfig.appPath
                    + "/clientmeetingpro/meetinglist?sjhm="
                    + userInfo.getPhoneNumber() + "&jtbm=" + userInfo.getGroupCode() + "&type="
                    + type + "&st=" + startDate
                    + "&nd=" +  endDate;
        } else {
            url = ApiConfig.scheme + ApiConfig.host
                    + ApiConfig.port + "/" + ApiConfig.appPath
                    + "/clientmeetingpro/meetinglist?sjhm="
                    + userInfo.getPhoneNumber() + "&jtbm=" + userInfo.getGroupCode() + "&type="
                    + type;
        }

        HttpRequest request = (new HttpRequest()).setCallback(new NoticeListCallback(this, progressDialog));
        request.get(url, context);
    }

    private void fetchPersonInfo() {
        String url = ApiConfig.scheme + ApiConfig.host
                + ApiConfig.port + "/" + ApiConfig.appPath
                + "/clientmeetingpro/getryinfo?sjhm="
                + userInfo.getPhoneNumber() + "&jtbmaqy="
                + userInfo.getJtbmaqy();
        HttpRequest request = (new HttpRequest()).setCallback(new PersonInfoCallback(this));
        request.get(url, context);
    }

    /**
     * Returns the server's success flag. On success, notices is rebuilt from the data array. On
     * failure, the server's msg is shown as a toast and notices is left untouched. A JSONException
     * is only printed, and the method returns the flag as read so far, which is false when the
     * text is not valid JSON.
     */
    final boolean parseNotices(String jsonText) {
        boolean flag = false;
        try {
            JSONObject jSONObject = new JSONObject(jsonText);
            flag = jSONObject.optBoolean("success");
            Log.e("data-->", "" + jSONObject);
            if (flag == true) {
                notices.clear();
                JSONArray jsonArray = jSONObject.optJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject object = jsonArray.optJSONObject(j);
                    // Every field is copied with optString, so a missing key becomes an empty
                    // string rather than an error.
                    MeetingNotice bean = new MeetingNotice();
                    bean.setAid(object.optString("aid"));
                    bean.setJtbm(object.optString("jtbm"));
                    bean.setOrgcode(object.optString("orgcode"));
                    bean.setBmbm(object.optString("bmbm"));
                    bean.setSjhm(object.optString("sjhm"));
                    bean.setXm(object.optString("xm"));
                    bean.setMnr(object.optString("mnr"));
                    bean.setMsj(object.optString("msj"));
                    bean.setMdd(object.optString("mdd"));
                    bean.setMzcr(object.optString("mzcr"));
                    bean.setMdw(object.optString("mdw"));
                    bean.setMss(object.optString("mss"));
                    bean.setMlxr(object.optString("mlxr"));
                    bean.setMlxdh(object.optString("mlxdh"));
                    bean.setMtype(object.optString("mtype"));
                    bean.setDqzt(object.optString("dqzt"));
                    bean.setZt(object.optString("zt"));
                    bean.setFqsj(object.optString("fqsj"));
                    bean.setShsj(object.optString("shsj"));
                    bean.setFbsj(object.optString("fbsj"));
                    bean.setOrgname(object.optString("orgname"));
                    bean.setBmmc(object.optString("bmmc"));
                    bean.setMsg(object.optString("msg"));
                    bean
                            .setYdwd(object.optString("ydwd") == null ? "" : object
                                    .optString("ydwd"));
                    // For type "5", a notice is kept only when its mtype matches mtypeFilter. With
                    // the default "0", a notice whose mtype is "1" is dropped. Every other type
                    // keeps all entries.
                    if (type.equals("5")) {
                        if (object.optString("mtype").equals(mtypeFilter)) {
                            notices.add(bean);
                        }
                    } else {
                        notices.add(bean);
                    }
                }
            } else {
                Toast.makeText(context, "" + jSONObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }


    @SuppressLint("NewApi")
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ListBackListener(this));


        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchDateView = (TextView) findViewById(R.id.tv_search_date);
        searchDateView.setOnClickListener(new ListDateClickListener(this));
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        receivedTab = (TextView) findViewById(R.id.tv_hztz);
        sentTab = (TextView) findViewById(R.id.tv_bhztz);
        // Both tabs start black; their labels and listeners are chosen per type below.
        receivedTab.setTextColor(context.getResources().getColor(
                R.color.black));
        sentTab.setTextColor(context.getResources().getColor(
                R.color.black));
        // Type "5" shows both tabs and the search bar, "4" shows only the search bar, and "1" and
        // "2" show only the tabs with their own labels. Any other type leaves both layouts as the
        // layout file defines them.
        if (type.equals("5")) {
            tabLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            receivedTab.setText("需要回执的通知");
            sentTab.setText("不用回执的通知");
            receivedTab.setOnClickListener(new ListTabNeedReplyListener(this));
            sentTab.setOnClickListener(new ListTabNoReplyListener(this));
        } else if (type.equals("4")) {
            searchLayout.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            tabLayout.setVisibility(View.VISIBLE);
            receivedTab.setText("待审核通知");
            sentTab.setText("已审核通知");
            receivedTab.setOnClickListener(new ListTabPendingListener(this));
            sentTab.setOnClickListener(new ListTabApprovedListener(this));
        } else if (type.equals("2")) {
            tabLayout.setVisibility(View.VISIBLE);
            receivedTab.setText("已审核通过通知");
            sentTab.setText("未审核通过通知");
            receivedTab.setOnClickListener(new ListTabPassedListener(this));
            sentTab.setOnClickListener(new ListTabPassedRejectListener(this));
        }

        listView = (ListView) findViewById(R.id.listview);
        adapter = new NoticeListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListItemClickListener(this));

    }

    /**
     * Sends a GET that names notice aid and the user's phone number. ReadStatusCallback receives
     * the reply.
     */
    final void changeReadStatus(String aid) {
        String url = ApiConfig.scheme + ApiConfig.host
                + ApiConfig.port + "/" + ApiConfig.appPath
                + "/clientmeetingpro/changeydwd?sjhm="
                + userInfo.getPhoneNumber() + "&noticeid="
                + aid;
        HttpRequest request = (new HttpRequest()).setCallback(new ReadStatusCallback(this));
        request.get(url, context);
    }
}
