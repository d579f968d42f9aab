/*
 * Lists the meeting notices sent to the current user, paged by meeting date. onCreate binds the
 * list, adapter and listeners, then asks getpublishright. onResume clears the paging state and
 * reloads through refreshMeetings, and parseMeetingList replaces meetings with a parsed reply.
 * loadMeetings asks for the page after lastMeetingDate, and parsePublishRight appends a parsed
 * reply and sets reachedEnd on an empty page. meetings, lastMeetingDate and reachedEnd are the
 * state shared by both paths.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ixronix.BaseMMActivity;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的会议通知
 */
public class MyMeetingsActivity extends BaseMMActivity {

    Context context;
    private UserSession userInfo;

    private ImageView backButton;//返回按钮
    ImageView moreButton;
    ListView listView;
    MyMeetingsAdapter adapter;
    //存储内容
    ArrayList<MeetingNotice> meetings = new ArrayList();
    //最后一条的日期
    String lastMeetingDate = "";
    //是否已到最后一页
    Boolean reachedEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_meetings);

        //上下文
        context = this;
        //读取用户信息
        userInfo = new UserSession(context);
        userInfo.load();

        //初始化界面内容
        bindViews();
        //检测发布权
        checkPublishRight();
    }

    //************************************检测发布权*******************************
    private void checkPublishRight() {
        // PublishRightCallback gets the activity but no progress dialog, so no loading indicator
        // shows for this request.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getpublishright?"
                + "sjhm=" + userInfo.getSjhm()
                + "&jtbmaqy=" + userInfo.getJtbmaqy();
        //发送请求并回调
        new HttpRequest()
                .setCallback(new PublishRightCallback(this))
                .request(nURL, context);

    }

    //******************************初始化界面*************************************
    private void bindViews() {
        //更多图标
        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setOnClickListener(new MyMeetingsMoreListener(this));
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new MyMeetingsBackListener(this));
        //Listview
        listView = (ListView) findViewById(R.id.listview);
        adapter = new MyMeetingsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyMeetingsItemClickListener(this));
        // The scroll listener holds this activity, so it can read reachedEnd and call the
        // package-visible loadMeetings.
        listView.setOnScrollListener(new MyMeetingsScrollListener(this));
    }

    //**************************接口获取会议列表*****************************
    final void loadMeetings() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        // lastMeetingDate is the paging cursor: empty asks for the first page, otherwise the page
        // after that date. The URL is the same as in refreshMeetings, and only the callback
        // differs.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getmymeetings?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingdate=" + lastMeetingDate;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new MyMeetingsCallback(this, progressDialog))
                .request(nURL, context);

    }

    //*****************************解析并追加会议列表******************************
    final boolean parsePublishRight(String result) {
        // Returns the server's success flag. It is false when the reply is not valid JSON, because
        // only the JSONObject constructor can throw here. On success, the items are added after
        // the existing ones without clearing.
        JSONObject jsonObject = null;
        boolean success = false;

        try {
            jsonObject = new JSONObject(result);
            success = jsonObject.optBoolean("success");
            if (success) {
                JSONArray ja = jsonObject.optJSONArray("data");
                // Only an empty page sets the flag. A non-empty page never clears it, which is
                // left to onResume.
                if (ja.length() == 0) {
                    reachedEnd = true;
                }
                for (int j = 0; j < ja.length(); j++) {
                    JSONObject job = ja.optJSONObject(j);
                    MeetingNotice meetingNotice = new MeetingNotice();

                    meetingNotice.setAid(job.optString("aid"));
                    meetingNotice.setTitle(job.optString("title"));
                    meetingNotice.setCzsj(job.optString("czsj"));
                    meetingNotice.setMeetingdate(job.optString("meetingdate"));
                    meetingNotice.setMeetingid(job.optString("meetingid"));
                    meetingNotice.setSjhm(job.optString("sjhm"));
                    meetingNotice.setReceiver(job.optString("receiver"));
                    meetingNotice.setDqzt(job.optString("dqzt"));
                    meetingNotice.setMsg(job.optString("msg"));
                    meetingNotice.setXm(job.optString("xm"));
                    meetingNotice.setMeetingdqzt(job.optString("meetingdqzt"));

                    //数据存储
                    meetings.add(meetingNotice);
                    //存储最后一个的日期
                    if (j == ja.length() - 1) {
                        lastMeetingDate = job.optString("meetingdate");
                    }
                }
            } else {
                // Shows the server's msg. The list and cursor are left untouched.
                Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    //******************************Resume刷新******************************
    @Override
    protected void onResume() {
        //刷新重置
        reachedEnd = false;
        // Reset before refreshMeetings runs, because its URL reads the cursor. This runs on every
        // resume, including the first one after onCreate, so the list reloads from the first page.
        lastMeetingDate = "";
        //刷新
        refreshMeetings();
        super.onResume();
    }

    /**
     * Same request as loadMeetings, but the reply goes to MyMeetingsRefreshCallback.
     */
    private void refreshMeetings() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getmymeetings?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingdate=" + lastMeetingDate;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new MyMeetingsRefreshCallback(this, progressDialog))
                .request(nURL, context);

    }

    /**
     * Replaces rather than appends. It also fills jtbm, orgcode, bmbm, orgname, bmmc and
     * meetingczsj, which parsePublishRight leaves unset on items it adds.
     */
    final boolean parseMeetingList(String result) {
        JSONObject jsonObject = null;
        boolean success = false;

        try {
            jsonObject = new JSONObject(result);
            success = jsonObject.optBoolean("success");
            // meetings is cleared only inside this branch, so a failed or unparsable refresh keeps
            // the old items.
            if (success) {
                //清除数据
                meetings.clear();
                //新数据
                JSONArray ja = jsonObject.optJSONArray("data");
                for (int j = 0; j < ja.length(); j++) {
                    JSONObject job = ja.optJSONObject(j);
                    MeetingNotice meetingNotice = new MeetingNotice();

                    meetingNotice.setAid(job.optString("aid"));
                    meetingNotice.setTitle(job.optString("title"));
                    meetingNotice.setCzsj(job.optString("czsj"));
                    meetingNotice.setMeetingdate(job.optString("meetingdate"));
                    meetingNotice.setMeetingid(job.optString("meetingid"));
                    meetingNotice.setSjhm(job.optString("sjhm"));
                    meetingNotice.setReceiver(job.optString("receiver"));
                    meetingNotice.setDqzt(job.optString("dqzt"));
                    meetingNotice.setMsg(job.optString("msg"));
                    meetingNotice.setXm(job.optString("xm"));
                    meetingNotice.setMeetingdqzt(job.optString("meetingdqzt"));
                    meetingNotice.setJtbm(job.optString("jtbm"));
                    meetingNotice.setOrgcode(job.optString("orgcode"));
                    meetingNotice.setBmbm(job.optString("bmbm"));
                    meetingNotice.setOrgname(job.optString("orgname"));
                    meetingNotice.setBmmc(job.optString("bmmc"));
                    meetingNotice.setMeetingczsj(job.optString("meetingczsj"));

                    //数据存储
                    meetings.add(meetingNotice);
                    //存储最后一个的日期
                    if (j == ja.length() - 1) {
                        lastMeetingDate = job.optString("meetingdate");
                    }
                }
                //数据长度判断
                if (meetings.size() == 0) {
                    // Shown only when the reply's data array is empty, since the list was just
                    // cleared.
                    Toast.makeText(context, "无会议通知", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the method then returns false.
            e.printStackTrace();
        }
        return success;
    }

}
