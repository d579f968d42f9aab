package com.ixronix.jytusm.activity.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.net.Http;
import app.net.SsoApi;
import app.notice.adapter.ReceivedFileAdapter;
import app.notice.callback.AttachmentClickListener;
import app.notice.callback.DialogDismissListener;
import app.notice.callback.NoticeContentCallback;
import app.notice.callback.ReceiptCallback;
import app.notice.callback.ReceivedNoticeResultCallback;
import app.notice.callback.ReceivedNoticeStatusCallback;
import app.notice.callback.RejectReasonConfirmListener;
import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One received notice: its content, time, publisher and attachments, with the receipt and the
 * refusal the receiver can send back.
 */
public class ReceivedNoticeContentActivity extends BaseActivity implements View.OnClickListener {
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jytusm/file";

    public Activity activityContext;
    public TextView tv_content;
    public TextView tv_time;
    public TextView tv_publisher;
    public TextView tv_file;
    public ListView lv_files;
    public Button bt_operation;
    public Button bt_returned;
    public Button bt_refuse;

    public SsoApi api;
    public String noticeId;
    /**
     * "0" while the notice is unread; reading it sends the read state.
     */
    public String readState;
    /**
     * Put into downloaded file names, so same-named attachments of different notices differ.
     */
    public String fileTag;
    public String content;
    public String time;
    public String publisher;
    public String attachments;
    public ArrayList<HashMap<String, String>> fileList = new ArrayList<>();
    public ReceivedFileAdapter fileAdapter;

    public static AppPreferences getPreferenceHelper(ReceivedNoticeContentActivity activity) {
        return activity.appPrefs;
    }

    public static void updateReadState(ReceivedNoticeContentActivity activity, String noticeId) {
        Http.post(activity, "https://auth.example/" + "portal-api/api/businotice/updateReadState?noticeId=" + noticeId
                + "&mobile=" + activity.appPrefs.getMobile(), new HashMap<String, String>(), activity.api.headers,
                new ReceivedNoticeResultCallback(activity));
    }

    public static void submitRefuseReason(ReceivedNoticeContentActivity activity, String noticeId, String reason) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("noticeId", noticeId);
            jsonObject.put("mobile", activity.appPrefs.getMobile());
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.postJson(activity, "https://auth.example/" + "portal-api/api/businotice/refuse", jsonObject.toString(),
                activity.api.headers, new ReceivedNoticeResultCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_notice_content);
        activityContext = this;
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);
        tv_publisher = findViewById(R.id.tv_publisher);
        tv_file = findViewById(R.id.tv_file);
        lv_files = findViewById(R.id.lv_files);
        bt_operation = findViewById(R.id.bt_operation);
        bt_returned = findViewById(R.id.bt_returned);
        bt_refuse = findViewById(R.id.bt_refuse);
        findViewById(R.id.iv_back).setOnClickListener(this);
        bt_operation.setOnClickListener(this);
        bt_refuse.setOnClickListener(this);

        noticeId = getIntent().getStringExtra("noticeId");
        readState = getIntent().getStringExtra("isRead");
        fileTag = noticeId;
        fileAdapter = new ReceivedFileAdapter(activity, fileList);
        lv_files.setAdapter(fileAdapter);
        lv_files.setOnItemClickListener(new AttachmentClickListener(this));

        api = new SsoApi(activity);
        api.getNoticeById(noticeId, activity, new NoticeContentCallback(this));
        api.getNoticeListById(noticeId, activity, new ReceivedNoticeStatusCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.bt_operation) {
            Http.post(activity, "https://auth.example/" + "portal-api/api/businotice/receipt?noticeId=" + noticeId
                    + "&mobile=" + appPrefs.getMobile(), new HashMap<String, String>(), api.headers, new ReceiptCallback(this));
        } else if (id == R.id.bt_refuse) {
            // The buttons are set after show, so an empty reason keeps the dialog open.
            EditText reasonInput = new EditText(activity);
            reasonInput.setHint("请填写原因");
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("拒绝")
                    .setView(reasonInput)
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RejectReasonConfirmListener(this, reasonInput, noticeId, dialog));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissListener(this, dialog));
        }
    }
}
