/*
 * Lists the meetings the current user published, paged by meeting date. onResume clears the cursor
 * and reloads through loadPublished, and appendMeetings clears and refills meetings from a parsed
 * reply. refreshMeetings asks for the page after lastMeetingDate, and replaceMeetings adds that
 * page to meetings and sets reachedEnd when it is empty. meetings, lastMeetingDate and reachedEnd
 * are shared by both paths and by the adapter and listeners created in bindViews.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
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
 * 我发布的会议通知
 */
public class MyPublishMeetingActivity extends BaseMMActivity {
    Context context;
    private UserSession userInfo;

    private TextView publishButton;//发布按钮
    private ImageView backButton;//返回按钮
    ArrayList<MeetingNotice> meetings = new ArrayList();
    /**
     * Paging cursor: the meetingdate of the last item parsed. Empty means the first page.
     */
    String lastMeetingDate = "";
    Boolean reachedEnd = false;
    ListView listView;
    PublishListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_meeting);

        //上下文
        context = this;
        //读取用户信息
        userInfo = new UserSession(context);
        userInfo.load();

        //初始化界面内容
        bindViews();
    }

    //**********************************************************OnResume************************************
    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after onCreate, starting from the
        // first page.
        lastMeetingDate = "";
        reachedEnd = false;
        // The cursor must be reset before this call, because the URL reads it.
        loadPublished();
        super.onResume();
    }

    //**********************************************************加载数据*****************************
    private void loadPublished() {

        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        // The reply goes to PublishListCallback with the dialog.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getmypublish?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingdate=" + lastMeetingDate;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new PublishListCallback(this, progressDialog))
                .request(nURL, context);
    }

    /**
     * Returns the server's success flag, which stays false if the reply is not valid JSON. On
     * success it clears meetings and refills it with only aid, title, czsj and meetingdate.
     */
    final boolean appendMeetings(String result) {
        JSONObject jsonObject = null;
        boolean success = false;

        try {
            jsonObject = new JSONObject(result);
            success = jsonObject.optBoolean("success");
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
                    //数据存储
                    meetings.add(meetingNotice);
                    //存储最后一个的日期
                    if (j == ja.length() - 1) {
                        // For a reply of 4 items, the cursor becomes the meetingdate at index 3.
                        lastMeetingDate = job.optString("meetingdate");
                    }
                }
                //数据长度判断
                if (meetings.size() == 0) {
                    // Shown when the reply's data array is empty, since the list was just cleared.
                    Toast.makeText(context, "无会议通知", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failed reply leaves meetings and the cursor as they were.
                Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    //******************************初始化界面*************************************
    private void bindViews() {
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new PublishBackListener(this));
        //添加按钮
        publishButton = (TextView) findViewById(R.id.tv_publish);
        // PublishButtonListener holds the activity.
        publishButton.setOnClickListener(new PublishButtonListener(this));
        //Listview
        listView = (ListView) findViewById(R.id.listview);
        adapter = new PublishListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PublishItemClickListener(this));
        // The scroll listener holds this activity, so it can read reachedEnd and call the
        // package-visible refreshMeetings.
        listView.setOnScrollListener(new PublishScrollListener(this));

    }

    final void refreshMeetings() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();
        // Same URL as loadPublished. After a parse, the cursor asks for the page following the
        // last date seen, and the reply goes to PublishRefreshCallback.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getmypublish?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingdate=" + lastMeetingDate;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new PublishRefreshCallback(this, progressDialog))
                .request(nURL, context);
    }

    /**
     * Adds to meetings without clearing it. Only an empty page sets reachedEnd, and onResume is
     * what clears it.
     */
    final boolean replaceMeetings(String result) {
        JSONObject jsonObject = null;
        boolean success = false;

        try {
            jsonObject = new JSONObject(result);
            success = jsonObject.optBoolean("success");
            if (success) {
                //新数据
                JSONArray ja = jsonObject.optJSONArray("data");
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

                    //数据存储
                    meetings.add(meetingNotice);
                    //存储最后一个的日期
                    if (j == ja.length() - 1) {
                        lastMeetingDate = job.optString("meetingdate");
                    }
                }
                //数据长度判断
                if (meetings.size() == 0) {
                    // Fires only when the list is still empty after this page, that is, when it
                    // was empty before and this page brought nothing.
                    Toast.makeText(context, "无会议通知", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and the method returns false.
            e.printStackTrace();
        }
        return success;
    }
}
