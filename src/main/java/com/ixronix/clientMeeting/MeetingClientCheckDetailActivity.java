/*
 * Shows one meeting notice from the "meetingNoticeBean" extra and offers a single action button,
 * tv_queren, chosen by the "type" extra. Type "1" means review, "2" means publish and "5" means
 * confirm; any other type falls back to withdraw or re-edit depending on the notice status.
 * initView sets the texts and the button from the extras alone. getData then requests the
 * recipient list, and parseData fills datas and persons from the reply, finds the current user's
 * state and adjusts the button and the recipient count. changeStatus, cancelMeeting and
 * signMeeting each show their own progress dialog and hand it to their request's callback.
 */
package com.ixronix.clientMeeting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ContactPhone;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.ActivityUtils;
import com.ixronix.util.InputDialog;
import com.ixronix.util.InputDialogBuilder;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingClientCheckDetailActivity extends AppCompatActivity {
    private ImageView iv_back;

    private TextView tv_content;
    private TextView tv_mdw;
    private TextView tv_zcr;
    private TextView tv_ygsx;
    private TextView tv_mlxr;
    private TextView tv_mlxdh;
    private TextView tv_mdd;
    private TextView tv_meetingdate;
    private TextView tv_fbr;

    private TextView tv_queren;
    private TextView tv_chry;

    com.ixronix.meetingNotice.MeetingNotice notice;

    NoticePersonAdapter adapter;
    String noticeType = "";

    /**
     * datas and persons are filled in the same loop, so they share order and size: index i in one
     * matches index i in the other.
     */
    ArrayList<com.ixronix.meetingNotice.MeetingNotice> datas = new ArrayList<>();
    ArrayList<ContactPhone> persons = new ArrayList<>();

    Context context;
    private UserSession userSession;

    /**
     * The current user's "dqzt" from the recipient list; it stays "" until parseData finds a
     * recipient whose phone matches the session phone.
     */
    String hyzt = "";
    /** The reason typed for refusing the notice, sent with zt "2". */
    String reason = "";


    private TextView tv_reason;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_client_check_detail);
        ActivityUtils.setup(this);

        context = this;
        userSession = new UserSession(context);
        userSession.init();

        notice = (com.ixronix.meetingNotice.MeetingNotice) getIntent ().getSerializableExtra("meetingNoticeBean");
        // getStringExtra returns null when "type" is missing, and the equals calls in initView
        // would then throw.
        noticeType = getIntent ().getStringExtra("type");

        initView();
        getData();
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_mdw = findViewById(R.id.tv_mdw);
        tv_zcr= findViewById(R.id.tv_zcr);
        tv_ygsx= findViewById(R.id.tv_ygsx);
        tv_mlxr= findViewById(R.id.tv_mlxr);
        tv_mlxdh= findViewById(R.id.tv_mlxdh);
        tv_mdd= findViewById(R.id.tv_mdd);
        tv_meetingdate= findViewById(R.id.tv_meetingdate);
        tv_chry= findViewById(R.id.tv_chry);
        tv_fbr = findViewById(R.id.tv_fbr);
        tv_reason = findViewById(R.id.tv_reason);
        if(noticeType.equals("3")){
            tv_reason.setVisibility(View.VISIBLE);
        }else{
            tv_reason.setVisibility(View.GONE);
}
        tv_content.setText("发布内容:" + notice.getContent());
        tv_fbr.setText("发布人:" + notice.getUnit() + "-" + notice.getName());
        tv_meetingdate.setText("通知时间:" + notice.getNoticeTime());
        tv_reason.setText("未通过原因:" + notice.getReason());

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new CheckDetailBackClickListener(this));

        tv_queren = findViewById(R.id.tv_queren);
        // This overrides the type "3" choice above, so the reason line only becomes visible in the
        // final branch below, when the status is "2".
        tv_reason.setVisibility(View.GONE);

        if(noticeType.equals("1")){
            tv_queren.setText("审核通知");

        }
        else if (noticeType.equals("2")){
            tv_queren.setText("发布通知");
        }
        else if (noticeType.equals("5")){
            tv_queren.setText("确认");
        }
        else{
            tv_queren.setVisibility (View.GONE);
            if(notice.getStatus().equals ("0")){
                tv_queren.setText("撤回");
                tv_queren.setVisibility(View.VISIBLE);
            }else if(notice.getStatus().equals ("2")){
                tv_queren.setText("重新编辑");
                tv_queren.setVisibility(View.VISIBLE);
                tv_reason.setVisibility(View.VISIBLE);
            }
        }
        tv_chry.setOnClickListener (new NoticePersonsClickListener(this));
        tv_queren.setOnClickListener(new ConfirmClickListener(this));
    }

    private void getData() {
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/meetingry?aid="+notice.getId();
        new HttpRequest()
                .setOnResultListener(new NoticePersonsCallback(this))
                .request(url,context);
    }

    /**
     * Returns the reply's "success" flag. The lists are cleared only when the flag is true. A
     * JSONException is caught and still returns whatever flag was read, false if parsing failed
     * first.
     */
    boolean parseData(String data){
        boolean success = false;

        try{
            JSONObject jsonObject = new JSONObject(data);
            success = jsonObject.optBoolean("success");
            if(success){
                // Clearing first stops a repeated load from doubling the recipients.
                datas.clear();
                persons.clear();
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for(int i = 0;i<jsonArray.length(); i++){
                    JSONObject json = jsonArray.optJSONObject(i);

                    com.ixronix.meetingNotice.MeetingNotice item = new com.ixronix.meetingNotice.MeetingNotice();

                    item.setName(json.optString("xm"));//姓名
                    item.setPhone(json.optString("receiver"));//电话

                    item.setState(json.optString("dqzt"));
                    item.setMessage(json.optString("msg"));
                    item.setOperateTime(json.optString("czsj"));

                    ContactPhone person = new ContactPhone();
                    person.setName(json.optString("xm"));
                    person.setPhone(json.optString("receiver"));

                    persons.add(person);
                    datas.add(item);

                }

                String mc = "";
                for(int i = 0;i<datas.size(); i++){
                    if (i != datas.size()-1) {
                        mc += datas.get(i).getName() + ",";
                    }else {
                        mc += datas.get(i).getName();
                    }

                    // Recipients are matched by phone; if several match, the last one's state
                    // wins, and if none match, hyzt keeps its earlier value.
                    if(datas.get(i).getPhone().equals(userSession.getPhone())){
                        hyzt = datas.get(i).getState();
                    }
                }

                // For type "5", signStatus "0" with hyzt "0" shows 确认, and signStatus "0" with any
                // other hyzt shows 已确认. signStatus "1" hides the button. Any other signStatus
                // leaves the button as initView set it.
                if(noticeType.equals("5")){
                    if(notice.getSignStatus().equals("0"))
                    {
                        if(hyzt.equals("0"))
                        {
                            tv_queren.setText("确认");
                            tv_queren.setVisibility(View.VISIBLE);
                        }
                        else{

                            tv_queren.setText("已确认");
                            tv_queren.setVisibility(View.VISIBLE);
                        }
                    }else if(notice.getSignStatus().equals("1"))
                    {
                        tv_queren.setText("确认");
                        tv_queren.setVisibility(View.GONE);
                    }
                }

                // For example, three recipients give "通知人员:3人，点击查看"; types other than "1" to "3"
                // hide this line.
                if(noticeType.equals("1") || noticeType.equals("2") || noticeType.equals("3"))
                {
                    tv_chry.setVisibility(View.VISIBLE);
                    tv_chry.setText("通知人员:" + datas.size() + "人，点击查看");
                }else
                {
                    tv_chry.setVisibility(View.GONE);
                }


                Log.e("hyzt->",hyzt);
            }


        }catch (JSONException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Each call builds a new dialog, so overlapping submissions each keep their own.
     */
    void changeStatus(String status) {
        final ProgressDialog progressDialog = new ProgressDialog(MeetingClientCheckDetailActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        String url;
        // For zt "2" the typed reason is sent as msg.
        if(status.equals ("2")){
            // Only msg is encoded, so a reason containing "&" or spaces cannot break the query;
            // aid and phone go in as they are.
            url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/changezt?aid="+notice.getId()+"&sjhm=" + userSession.getPhone() + "&zt=" + status + "&msg=" + android.net.Uri.encode(reason);
        }else url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/changezt?aid="+notice.getId()+"&sjhm=" + userSession.getPhone() + "&zt=" + status ;
        new HttpRequest()
                .setOnResultListener(new ChangeStatusCallback(this,progressDialog))
                .request(url,context);
    }

    void cancelMeeting() {
        final ProgressDialog progressDialog = new ProgressDialog(MeetingClientCheckDetailActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        // Unlike the other two actions, this request carries only the notice id, not the user's
        // phone.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/cancelmeeting?aid="+notice.getId();
        new HttpRequest()
                .setOnResultListener(new CancelMeetingCallback(this,progressDialog))
                .request(url,context);
    }

    /** Confirms the received notice, with the remark typed (may be empty) as msg. */
    void signMeeting(String remark){
        final ProgressDialog progressDialog = new ProgressDialog(MeetingClientCheckDetailActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        // An empty remark still sends "msg=" with an empty value.
        String url = ApiConfig.protocol+ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath+"/clientmeetingpro/signmeeting?aid="+notice.getId()+"&sjhm=" + userSession.getPhone() + "&msg=" + android.net.Uri.encode(remark);
        new HttpRequest()
                .setOnResultListener(new SignMeetingCallback(this,progressDialog))
                .request(url,context);
    }

    void showReasonDialog(){
        ReasonInputListener onInputListener = new ReasonInputListener(this);

        // allowEmpty is not set here, so the builder keeps its default for empty input, unlike
        // showRemarkDialog.
        InputDialog inputDialog = new InputDialogBuilder(context,notice.getId(),"请填写不签收通知的原因", onInputListener).build();
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
    }


    void showRemarkDialog(){
        RemarkInputListener onInputListener = new RemarkInputListener(this);


        InputDialogBuilder builder = new InputDialogBuilder(context,notice.getId(),"请填写备注", onInputListener);
        // Allowing empty input matches signMeeting, which accepts an empty remark.
        builder.setAllowEmpty(true);
        InputDialog inputDialog = builder.build();
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.setCancelable(true);
        inputDialog.show();
    }
}
