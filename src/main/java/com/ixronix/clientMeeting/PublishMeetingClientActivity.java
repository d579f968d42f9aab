/*
 * Form for creating a client meeting notice and posting it to the server. When the
 * "meetingNoticeBean" extra is present, the form is pre-filled from it and from the "rylist" extra
 * of chosen people. Receivers are kept in two forms on receiversEdit: its text shows a count to
 * the user, and its tag holds the comma-joined ids that submit sends. A result returning with
 * request code 10 replaces the chosen people. submit validates the form and posts it, with
 * PublishSubmitCallback receiving the reply.
 */
package com.ixronix.clientMeeting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ContactPhone;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.meetingNotice.MeetingNotice;
import com.ixronix.util.ActivityUtils;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class PublishMeetingClientActivity extends AppCompatActivity  {

    private ImageView backButton;
    private TextView submitButton;
    Context context;
    private UserSession userInfo;

    private EditText contentEdit;
    EditText meetingDateEdit;
    private EditText placeEdit;
    private EditText hostEdit;
    private EditText chdwEdit;
    private EditText urgencyEdit;
    private EditText contactEdit;
    private EditText contactPhoneEdit;
    EditText meetingTypeEdit;
    private EditText receiversEdit;

    private MeetingNotice notice;
    /**
     * Current date and time in GMT+8, filled at the end of onCreate. month is zero-based as
     * Calendar returns it.
     */
    int year, month, day, hour, minute;
    String remark = "";
    /**
     * People chosen as receivers. The list is replaced wholesale, not merged, when a selection
     * returns.
     */
    ArrayList<ContactPhone> selectedPersons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_meeting_client);
        ActivityUtils.setup(this);
        context = this;
        userInfo = new UserSession(context);
        userInfo.load();
        notice = (MeetingNotice) this.getIntent().getSerializableExtra("meetingNoticeBean");
        // initViews runs before the date fields are set. Those fields are still filled before
        // onCreate returns, which is ahead of any click.
        initViews();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));// 设置时区
        year = Integer.valueOf(calendar.get(Calendar.YEAR));
        month = Integer.valueOf(calendar.get(Calendar.MONTH));
        day = Integer.valueOf(calendar.get(Calendar.DATE));
        hour = Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        minute = Integer.valueOf(calendar.get(Calendar.MINUTE));
    }

    /**
     * Reply-type code sent as lx. When pre-filled, "0" is shown as no receipt needed and any other
     * value as receipt needed.
     */
    String replyType = "";

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new PublishBackListener(this));

        contentEdit = (EditText) findViewById(R.id.et_content);
        meetingDateEdit = (EditText) findViewById(R.id.et_meetingdate);
        meetingDateEdit.setOnClickListener(new PublishDateClickListener(this));
        placeEdit = (EditText) findViewById(R.id.et_place);
        hostEdit = (EditText) findViewById(R.id.et_host);
        chdwEdit = (EditText) findViewById(R.id.et_chdw);
        urgencyEdit = (EditText) findViewById(R.id.et_ygsx);
        contactEdit = (EditText) findViewById(R.id.et_lxr);
        contactPhoneEdit = (EditText) findViewById(R.id.et_lxrdh);
        meetingTypeEdit = (EditText) findViewById(R.id.et_hylx);
        meetingTypeEdit.setOnClickListener(new PublishTypeClickListener(this));
        receiversEdit = (EditText) findViewById(R.id.et_receivers);
        receiversEdit.setOnClickListener(new PublishReceiversClickListener(this));

        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new PublishSubmitListener(this));
        // Pre-fills only when an existing notice was passed in. Otherwise the form starts blank
        // and receiversEdit has no tag.
        if (notice != null) {
            selectedPersons = (ArrayList<ContactPhone>) getIntent().getSerializableExtra("rylist");
            if (selectedPersons == null) {
                selectedPersons = new ArrayList<>();
            }
            contentEdit.setText(notice.getContent());
            meetingDateEdit.setText(notice.getMeetingTime());
            replyType = notice.getReplyType();
            if (notice.getReplyType().equals("0")) {
                meetingTypeEdit.setText("不需要回执");
            } else {
                meetingTypeEdit.setText("需要回执");
            }
            receiversEdit.setText("");
            // The visible text holds only a count; the ids go into the tag below.
            receiversEdit.setText(" 选择了" + selectedPersons.size() + "个人，点击查看");
            String results = "";
            // Joins the ids with commas and no trailing comma; for example, ids 7 and 9 give
            // "7,9".
            for (int i = 0; i < selectedPersons.size(); i++) {
                if (i == selectedPersons.size() - 1) {
                    results = results + selectedPersons.get(i).getId();
                } else {
                    results = results + selectedPersons.get(i).getId() + ",";
                }
            }
            receiversEdit.setTag("" + results);
        }

    }

    /**
     * Checks content, meeting date, meeting type and receivers in that order. The first field that
     * is empty after trimming has its hint shown as a toast, and nothing is sent.
     */
    final void submit() {
        if (CommonUtil.isEmpty(contentEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, contentEdit.getHint().toString());
            return;
        }
        if (CommonUtil.isEmpty(meetingDateEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, meetingDateEdit.getHint().toString());
            return;
        }
        if (CommonUtil.isEmpty(meetingTypeEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, meetingTypeEdit.getHint().toString());
            return;
        }
        // Only the visible text is checked here, while the ids actually sent come from the tag.
        if (CommonUtil.isEmpty(receiversEdit.getText().toString().trim())) {
            CommonUtil.showToast(context, receiversEdit.getHint().toString());
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this,
                ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("sjhm", userInfo.getPhoneNumber());
        paramsMap.put("jtbm", userInfo.getGroupCode());
        // Content is sent untrimmed, even though the check above trimmed it.
        paramsMap.put("nr", contentEdit.getText().toString());
        paramsMap.put("sj", meetingDateEdit.getText().toString());
        paramsMap.put("lx", replyType);
        // The receivers parameter is the comma-joined id string built in initViews or
        // onActivityResult.
        paramsMap.put("receivers", receiversEdit.getTag().toString());
        String url = ApiConfig.scheme + ApiConfig.host
                + ApiConfig.port + "/"
                + ApiConfig.appPath + "/clientmeetingpro/add";
        HttpRequest request = (new HttpRequest()).setCallback(new PublishSubmitCallback(this, progressDialog));
        // Posted as form parameters. The dialog is passed to PublishSubmitCallback along with this
        // activity.
        request.post(url, paramsMap, context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (data != null) {
                // Clears the old selection and its display before taking the new list, so the
                // result replaces the old selection rather than adding to it.
                if (selectedPersons.size() > 0) {
                    selectedPersons.clear();
                    receiversEdit.setText("");
                    receiversEdit.setTag("");
                }
                selectedPersons = (ArrayList<ContactPhone>) data.getSerializableExtra("rylist");
                // For an empty result nothing below runs, so the text and tag stay as cleared
                // above, or as they were if nothing had been chosen before.
                if (selectedPersons.size() > 0) {
                    String names = "";
                    String results = "";
                    // Builds the comma-joined ids the same way initViews does. Two people give the
                    // text " 选择了2个人，点击查看" and a tag holding their two ids.
                    for (int i = 0; i < selectedPersons.size(); i++) {
                        if (i == selectedPersons.size() - 1) {
                            names = names + selectedPersons.get(i).getName();
                            results = results + selectedPersons.get(i).getId();
                        } else {
                            names = names + selectedPersons.get(i).getName() + ",";
                            results = results + selectedPersons.get(i).getId() + ",";
                        }
                    }
                    receiversEdit.setText(" 选择了" + selectedPersons.size() + "个人，点击查看");
                    receiversEdit.setTag("" + results);
                }
            }
        }
    }
}
