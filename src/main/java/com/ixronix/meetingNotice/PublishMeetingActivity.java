/*
 * Lets the user write a meeting notice and send it to the server. onCreate opens the user session,
 * attaches click listeners to the back icon, the date field, the receivers field and the submit
 * button, and records the current time. The receiver picker returns through onActivityResult,
 * which puts the chosen names in the receivers field and keeps the matching ids in that field's
 * tag. submit then checks the four fields, shows a progress dialog and sends everything as one GET
 * request, handing the reply to SubmitResponseListener.
 */
package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.BaseMMActivity;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class PublishMeetingActivity extends BaseMMActivity {

    private ImageView backView;
    private EditText titleEdit;
    private EditText contentEdit;
    EditText meetingDateEdit;
    private EditText receiversEdit;//通知范围
    private TextView submitView;

    Context context;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    private UserSession userSession;

    String receiverIds="";
    /**
     * Each time the picker returns a result, this list is replaced as a whole, not merged with the
     * earlier one.
     */
    ArrayList<MeetingReceiver> selectedReceivers=new ArrayList<>();//已选择的收件人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_meeting);
        context=this;
        // The session has to be open before submit reads the phone number and jtbmaqy from it.
        userSession=new UserSession(context);
        userSession.open();
        initViews();

        // The year, month, day, hour and minute are taken when the screen opens, in GMT+8 whatever
        // the device's zone is. The month comes from Calendar.MONTH, so it counts from 0 (March is
        // 2).
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = Integer.valueOf(c.get(Calendar.YEAR));
        month = Integer.valueOf(c.get(Calendar.MONTH));
        day = Integer.valueOf(c.get(Calendar.DAY_OF_MONTH));
        hour = Integer.valueOf(c.get(Calendar.HOUR_OF_DAY));
        minute = Integer.valueOf(c.get(Calendar.MINUTE));
    }

    private void initViews(){
        backView=findViewById(R.id.iv_back);
        backView.setOnClickListener(new ReceiverBackListener(this));
        titleEdit=findViewById(R.id.et_title);
        contentEdit=findViewById(R.id.et_content);
        meetingDateEdit=findViewById(R.id.et_meetingdate);
        meetingDateEdit.setOnClickListener(new DateClickListener(this));
        receiversEdit=findViewById(R.id.et_receivers);
        receiversEdit.setOnClickListener(new ReceiversClickListener(this));
        submitView=findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new SubmitClickListener(this));
    }

     /**
      * Checks the fields in this order: title, content, meeting date, receivers. It stops at the
      * first blank one and shows that field's hint as the toast, so the request is only sent when
      * all four hold non-blank text.
      */
     final void submit() {
        if (CommonUtil.isEmpty(titleEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, titleEdit.getHint().toString());
            return;
        }
        if (CommonUtil.isEmpty(contentEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, contentEdit.getHint().toString());
            return;
        }
        if (CommonUtil.isEmpty(meetingDateEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, meetingDateEdit.getHint().toString());
            return;
        }
        if (CommonUtil.isEmpty(receiversEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, receiversEdit.getHint().toString());
            return;
        }
        // The dialog is not dismissed here; it is passed to SubmitResponseListener together with
        // the request.
        ProgressDialog progressDialog = new ProgressDialog(PublishMeetingActivity.this, 5);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        // Title, content and the picked date (which holds a space) are URL-encoded, so spaces, '&'
        // or '#' in them reach the server as typed.
        String urlString = ApiConfig.protocol+ApiConfig.host+ApiConfig.port
                        +"/"+ApiConfig.appName+"/clientmeeting/add?sjhm="+userSession.getPhoneNumber()+"&jtbmaqy="+userSession.getJtbmaqy()+
                        "&title="+Uri.encode(titleEdit.getText().toString())
                +"&content="+Uri.encode(contentEdit.getText().toString())
                +"&meetingdate="+Uri.encode(meetingDateEdit.getText().toString())
                +"&receivers="+receiversEdit.getTag().toString();
        // The receivers value is the tag set in onActivityResult: a comma-separated id list with a
        // trailing comma, such as "3,7,", sent without encoding. This relies on the tag having
        // been set along with the field's text.
        new HttpRequest().setOnSuccessListener(new SubmitResponseListener(this,progressDialog)).request(urlString,context);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 10 that carries data is used; a cancel or any
        // other code leaves the current selection as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data != null) {
                    // Any earlier choice is cleared first, so if the new list is empty the field
                    // ends up blank instead of showing the old names.
                    if (selectedReceivers.size()>0){
                        selectedReceivers.clear();
                        receiversEdit.setText("");
                        receiversEdit.setTag("");
                    }
                    selectedReceivers = (ArrayList<MeetingReceiver>)data.getSerializableExtra("rylist");
                    if (selectedReceivers.size() > 0) {
                        String names = "";
                        String ids = "";
                        // Names and ids are built in the same order, each followed by a comma:
                        // picking A (id 3) and B (id 7) gives the text "A,B," and the tag "3,7,".
                        for (int pos = 0; pos < selectedReceivers.size(); pos++) {
                            names += selectedReceivers.get(pos).getName() + ",";
                            ids += selectedReceivers.get(pos).getId() + ",";
                        }
                        receiversEdit.setText(names + "");
                        receiversEdit.setTag(ids + "");
                    }
                }
            }
        }
    }

}
