package com.ixronix.jytusm.fragment.notice;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.ixronix.jytusm.activity.notice.SelectNoticePeopleActivity;
import com.ixronix.jytusm.view.NestedListView;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;
import app.base.BaseFragment2;
import app.base.PermissionRequestCallback;
import app.chat.ui.ToastDialog;
import app.net.Http;
import app.net.SsoApi;
import app.notice.adapter.NoticeFileAdapter;
import app.notice.listener.NestedScrollTouchListener;
import app.notice.listener.PublishNoticeListener;
import app.notice.listener.PublishTimeSelectListener;
import app.notice.listener.UploadAttachmentCallback;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起通知: the content, the receivers, whether a receipt is asked for, the publish time and the
 * attachments of a new notice.
 */
public class PublishNoticeFragment extends BaseFragment2 implements View.OnClickListener {
    public static final int REQUEST_PEOPLE = 1001;
    public static final int REQUEST_FILE = 1002;

    public View rootView;
    public EditText et_content;
    public TextView tv_people;
    public Switch sw_isReturn;
    public TextView tv_time;
    public TextView tv_addFile;
    public NestedListView lv_files;
    public Button bt_publish;

    public SsoApi api;
    public NoticeFileAdapter fileAdapter;
    public ArrayList<HashMap<String, String>> attachments = new ArrayList<>();
    public Set<String> selectedMobiles = new HashSet<>();
    public Set<String> selectedNames = new HashSet<>();
    /**
     * The chosen publish time as the server reads it; empty publishes at once.
     */
    public String sendTime = "";
    public Date scheduledDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_publish_notice, container, false);
            et_content = rootView.findViewById(R.id.et_content);
            tv_people = rootView.findViewById(R.id.tv_people);
            sw_isReturn = rootView.findViewById(R.id.sw_isReturn);
            tv_time = rootView.findViewById(R.id.tv_time);
            tv_addFile = rootView.findViewById(R.id.tv_addFile);
            lv_files = rootView.findViewById(R.id.lv_files);
            bt_publish = rootView.findViewById(R.id.bt_publish);

            api = new SsoApi(context);
            fileAdapter = new NoticeFileAdapter(context, attachments);
            fileAdapter.listener = new PublishNoticeListener(this);
            lv_files.setAdapter(fileAdapter);
            // The content box scrolls by itself inside the scrolling page.
            et_content.setOnTouchListener(new NestedScrollTouchListener(this));
            tv_people.setOnClickListener(this);
            tv_time.setOnClickListener(this);
            tv_addFile.setOnClickListener(this);
            bt_publish.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_people) {
            startActivityForResult(new Intent(context, SelectNoticePeopleActivity.class)
                    .putExtra("selectedUserMobileList", (Serializable) selectedMobiles)
                    .putExtra("selectedUserNameList", (Serializable) selectedNames), REQUEST_PEOPLE);
        } else if (id == R.id.tv_time) {
            pickTime();
        } else if (id == R.id.tv_addFile) {
            addFile();
        } else if (id == R.id.bt_publish) {
            publish();
        }
    }

    /**
     * A date and then a time of day; the pair goes to PublishTimeSelectListener as one date.
     */
    public void pickTime() {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        new PublishTimeSelectListener(PublishNoticeFragment.this).onTimeSelect(calendar.getTime(), tv_time);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Attachments are read from storage; without the permission it is asked for first, and
     * PublishNoticeCallback opens the chooser once it is granted.
     */
    public void addFile() {
        permissionCallback = new PublishNoticeCallback(this);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ((PublishNoticeCallback) permissionCallback).onAllGranted();
        } else {
            ToastDialog dialog = new ToastDialog(context, "添加附件需要读取存储，是否允许?",
                    new PermissionRequestCallback(this, permissionCallback,
                            Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            dialog.show();
        }
    }

    public void publish() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showWarningDialog("请输入通知内容", 1500);
            return;
        }
        if (selectedMobiles.isEmpty()) {
            showWarningDialog("请选择通知人员", 1500);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray files = new JSONArray();
            for (HashMap<String, String> attachment : attachments) {
                files.put(new JSONObject().put("name", attachment.get("name")).put("url", attachment.get("url")));
            }
            jsonObject.put("fbr", helper.getMobile());
            jsonObject.put("nr", content);
            jsonObject.put("sfhz", sw_isReturn.isChecked() ? "1" : "0");
            jsonObject.put("fbsj", sendTime);
            jsonObject.put("fj", files.toString());
            jsonObject.put("receivers", new JSONArray(selectedMobiles));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.postJson(context, "https://auth.example/" + "portal-api/api/businotice/save",
                jsonObject.toString(), api.headers, new app.notice.listener.PublishNoticeCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PEOPLE) {
            selectedMobiles = (Set<String>) data.getSerializableExtra("selectedUserMobileList");
            selectedNames = (Set<String>) data.getSerializableExtra("selectedUserNameList");
            tv_people.setText(TextUtils.join("、", selectedNames));
        } else if (requestCode == REQUEST_FILE && data.getData() != null) {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
                cursor.close();
            }
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                File file = AppUtils2.copyToCacheFile(context, stream, name);
                if (stream != null) {
                    stream.close();
                }
                if (file != null) {
                    Http.uploadFile(context, "https://auth.example/" + "portal-api/api/businotice/uploadFile", file, "file",
                            file.getName(), null, api.headers, new UploadAttachmentCallback(this, file.getPath()));
                }
            } catch (Exception e) {
                showWarningDialog("读取文件失败", 1500);
                e.printStackTrace();
            }
        }
    }
}
