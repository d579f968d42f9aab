/*
 * Home screen for meeting notices: four tiles each open their own screen, and two text views show
 * counts. onCreate loads the session and views, then requests the user's info once through
 * loadMeetingInfo. onResume sends two meetinglist requests, type 1 and type 2, every time the
 * screen comes to the front. Because of that, the counts refresh after the user comes back from
 * another screen.
 */
package com.ixronix.clientMeeting;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.BaseMMActivity;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.ActivityUtils;
import com.wizhe.jytusm.R;

public class IndexMeetingActivity extends BaseMMActivity {


    private RelativeLayout rel_yfbtz;
    private RelativeLayout rel_dshtz;
    private RelativeLayout rel_dfbtz;

    private RelativeLayout rel_fbtz;

    private ImageView iv_back;

    Context context;
    UserSession userSession;

    TextView tv_dfbtzCount;
    TextView tv_dshtzCount;

    String  currentValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_meeting);
        ActivityUtils.setup(this);
        context = this;
        userSession = new UserSession(context);
        // The session has to be initialised before any request below, since every URL reads the
        // phone and a company code from it.
        userSession.init();
        initView();

        loadMeetingInfo();
    }

    private void loadMeetingInfo() {
        // This query uses getJtbmAqy, while the two count queries below use getJtbm.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/getryinfo?sjhm=" + userSession.getPhone() + "&jtbmaqy=" + userSession.getJtbmAqy();
        new HttpRequest()
                .setOnResultListener(new MeetingInfoCallback(this))
                .request(url,context);
    }

    private void initView() {
        rel_yfbtz = findViewById(R.id.rel_yfbtz);
        rel_dshtz = findViewById(R.id.rel_dshtz);
        rel_dfbtz = findViewById(R.id.rel_dfbtz);
        rel_fbtz = findViewById(R.id.rel_fbtz);


        rel_fbtz.setOnClickListener (new PublishNoticeClickListener(this));
        rel_yfbtz.setOnClickListener (new PublishedNoticeClickListener(this));
        rel_dshtz.setOnClickListener (new PendingReviewClickListener(this));
        rel_dfbtz.setOnClickListener (new PendingPublishClickListener(this));

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new IndexBackClickListener(this));

        tv_dfbtzCount = findViewById(R.id.tv_dfbtzCount);
        tv_dshtzCount = findViewById(R.id.tv_dshtzCount);
    }

    @Override
    protected void onResume() {

        // The views used by the callbacks are assigned in onCreate, which always runs before the
        // first onResume.
        loadDshtzCount();
        loadDftzCount();
        super.onResume();
    }

    private void loadDshtzCount() {
        // type=1 pairs with the pending-review callback; the request is otherwise the same as
        // loadDftzCount.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/meetinglist?sjhm=" + userSession.getPhone() + "&jtbm=" + userSession.getJtbm() + "&type=1";
        new HttpRequest()
                .setOnResultListener(new PendingReviewCountCallback(this))
                .request(url,context);
    }

    private void loadDftzCount() {
        // type=2 pairs with the pending-publish callback.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/meetinglist?sjhm=" + userSession.getPhone() + "&jtbm=" + userSession.getJtbm() + "&type=2";
        new HttpRequest()
                .setOnResultListener(new PendingPublishCountCallback(this))
                .request(url,context);
    }
}
