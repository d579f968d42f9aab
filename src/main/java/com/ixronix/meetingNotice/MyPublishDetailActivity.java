/*
 * Shows a meeting the current user published, in two tabs (info and participants), with a cancel
 * action. onCreate reads the "aid" extra into meetingId and loads the session. It then builds the
 * tabbed pager, which needs meetingId for the participants page, and finally calls
 * getpublishdetail. PublishDetailCallback and CancelCallback each get the activity and a progress
 * dialog. The class extends AppCompatActivity, which supplies the getSupportFragmentManager used
 * for the pager.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.NewUI.ViewPagerFix;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布会议通知详情
 */
public class MyPublishDetailActivity extends AppCompatActivity {

    Context context;
    private UserSession userInfo;

    TextView titleView;
    TextView timeView;
    TextView statusView;
    private ImageView backButton;//返回按钮
    private String meetingId = "";
    private TabLayout tabLayout;
    private ViewPagerFix viewPager;
    List<Fragment> pages;
    InfoFragment infoFragment;
    ParticipantsFragment participantsFragment;
    TextView cancelButton;
    View cancelView;
    String placeholder = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_detail);

        //参数
        Intent intent = getIntent();
        // The value passed as "aid" is sent to the server as meetingid in both requests here.
        meetingId = intent.getStringExtra("aid");
        //上下文
        context = this;
        //获取用户信息
        userInfo = new UserSession(context);
        userInfo.load();
        //初始化界面
        bindViews();
        //刷新数据
        loadDetail();
    }


    //******************************获取发布会议详情*************************************
    private void loadDetail() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();

        // Keyed by the session's getSjhm value and the meeting id. The reply goes to
        // PublishDetailCallback with the dialog.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getpublishdetail?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingid=" + meetingId;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new PublishDetailCallback(this, progressDialog))
                .request(nURL, context);
    }

    //******************************初始化界面*************************************
    private void bindViews() {
        //标题
        titleView = (TextView) findViewById(R.id.tv_title);
        //创建时间
        timeView = (TextView) findViewById(R.id.tv_czsj);
        //当前状态
        statusView = (TextView) findViewById(R.id.tv_dqzt);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new PublishDetailBackListener(this));
        //选项卡
        viewPager = (ViewPagerFix) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Colors are parsed from fixed hex strings, and both tab text states use the same gray.
        tabLayout.setBackgroundColor(Color.parseColor("#edf1f4"));
        //tab选项卡文字颜色
        tabLayout.setTabTextColors(Color.parseColor("#6d6f7b"), Color.parseColor("#6d6f7b"));
        //下划线颜色
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#419DE4"));
        //分割线
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // A TabLayout's first child is the strip holding the tab views. Turning on middle dividers
        // draws the divider shape between tabs only.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.ggfw_tab_divider_shape));
        //页面列表
        pages = new ArrayList<>();
        // pages is built in add order: the info page first, then the participants page.
        infoFragment = new InfoFragment();
        // Needs the meeting id, so bindViews must run after onCreate reads the extra.
        participantsFragment = new ParticipantsFragment(meetingId);
        pages.add(infoFragment);
        pages.add(participantsFragment);

        // The adapter is set before setupWithViewPager, because that call builds the tabs from the
        // pager's adapter.
        viewPager.setAdapter(new PublishPagerAdapter(this, getSupportFragmentManager()));
        //滑动监听
        viewPager.setOnPageChangeListener(new PublishPageChangeListener(this));
        //绑定Viewpager
        tabLayout.setupWithViewPager(viewPager);
        //取消按钮
        cancelView = findViewById(R.id.view_cancel);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        // PublishCancelListener holds this activity, so it can call the package-visible
        // cancelMeeting.
        cancelButton.setOnClickListener(new PublishCancelListener(this));
    }

    //*****************************提交取消接口*****************************
    final void cancelMeeting() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Uses the same sjhm and meetingid pair as loadDetail. CancelCallback gets the dialog.
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        //提交取消接口
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/cancelmeeting?"
                + "sjhm=" + userInfo.getSjhm()
                + "&meetingid=" + meetingId;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new CancelCallback(this, progressDialog))
                .request(nURL, context);

    }


}
