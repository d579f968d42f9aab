/*
 * Shows one meeting notice addressed to the current user and lets them sign in or give a reason
 * for not attending. onCreate reads the "aid" extra, loads the session and binds the views, then
 * asks getmydetail for the notice. DetailCallback receives that reply along with the progress
 * dialog. The back and confirm listeners hold this activity, so they can call the package-visible
 * showReasonDialog and signMeeting. meetingAid is the single key shared by the detail request, the
 * sign request and the reason dialog.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.BaseMMActivity;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.InputDialog;
import com.ixronix.util.InputDialogBuilder;
import com.wizhe.jytusm.R;

/**
 * 我的会议通知详情
 * 入参----AID
 */
public class MyMeetingDetailActivity extends BaseMMActivity {

    Context context;
    private UserSession userInfo;

    TextView titleView;
    TextView contentView;
    TextView nameView;
    TextView timeView;
    TextView statusView;
    TextView msgView;
    TextView confirmButton;
    private ImageView backButton;//返回按钮
    private String meetingAid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_meeting_detail);

        //参数
        Intent intent = getIntent();
        // Must be set before loadDetail, because every request URL appends it as aid.
        meetingAid = intent.getStringExtra("aid");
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


    //******************************初始化界面*************************************
    private void bindViews() {
        //标题
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        //创建人姓名
        nameView = (TextView) findViewById(R.id.tv_xm);
        //创建时间
        timeView = (TextView) findViewById(R.id.tv_czsj);
        //当前状态
        statusView = (TextView) findViewById(R.id.tv_dqzt);
        //未签到原因
        msgView = (TextView) findViewById(R.id.tv_msg);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        // The listener gets the activity itself, not just a view.
        backButton.setOnClickListener(new DetailBackListener(this));
        //签到按钮
        confirmButton = (TextView) findViewById(R.id.tv_queren);
        // DetailConfirmListener holds this activity, so it can reach showReasonDialog or
        // signMeeting.
        confirmButton.setOnClickListener(new DetailConfirmListener(this));
    }

    //******************************获取列表信息*************************************
    private void loadDetail() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在加载中...");
        progressDialog.show();

        // The notice is looked up by the session's getSjhm value together with the aid from the
        // intent.
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/getmydetail?"
                + "sjhm=" + userInfo.getSjhm()
                + "&aid=" + meetingAid;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new DetailCallback(this, progressDialog))
                .request(nURL, context);
    }

    //*****************************填写未签到原因*****************************
    final void showReasonDialog() {
        // ReasonCallback gets this activity, and the dialog builder gets the aid, so the reason
        // can be tied to this notice.
        ReasonCallback reasonCallback = new ReasonCallback(this);
        InputDialog dialog = new InputDialogBuilder(this,
                meetingAid,
                "请填写不参加会议的原因",
                reasonCallback).create();
        // Tapping outside or pressing back closes the dialog, and nothing is submitted from here.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    //*****************************提交签到接口*****************************
    final void signMeeting() {
        // 显示ProgressDialog
        ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();

        // Uses the same sjhm and aid pair as loadDetail. Of the callbacks in this class, only
        // SignCallback gets an extra fixed argument, "1".
        String nURL = ApiConfig.scheme + ApiConfig.host + ApiConfig.port + "/" +
                ApiConfig.appPath + "/clientmeeting/signmeeting?"
                + "sjhm=" + userInfo.getSjhm()
                + "&aid=" + meetingAid;
        //发送请求并回调
        new HttpRequest()
                .setCallback(new SignCallback(this, progressDialog, "1"))
                .request(nURL, context);
    }

}
