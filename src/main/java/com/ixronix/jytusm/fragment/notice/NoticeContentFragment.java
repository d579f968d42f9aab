/*
 * Shows one notice's detail and lets the user act on it. onCreateView inflates and binds the
 * layout once. It reads noticeId and type from the host activity's intent, starts the detail
 * request with NoticeDetailCallback and, for type 1 or 2, shows the operation button. A click on
 * that button reaches onViewClicked through the binding class and opens an ActionDialog whose
 * options carry the status listeners. updateStatus posts a new status built from the notice fields
 * held here and hands the reply to NoticeStatusCallback.
 */
package com.ixronix.jytusm.fragment.notice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixronix.jytusm.view.NestedListView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.wizhe.jytusm.R;

import app.base.BaseFragment2;
import app.base.DismissDialogTask;
import app.net.Http;
import app.net.SsoApi;
import app.notice.adapter.ReceivedFileAdapter;
import app.notice.listener.AttachmentClickListener;
import app.notice.listener.CancelNoticeListener;
import app.notice.listener.NoticeDetailCallback;
import app.notice.listener.NoticeStatusCallback;
import app.notice.listener.StatusOneListener;
import app.notice.listener.StatusThreeListener;
import app.notice.listener.StatusTwoListener;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.DialogParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeContentFragment extends BaseFragment2 {
    public View rootView;
    @BindView(io.rong.imkit.R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_publisher)
    public TextView tv_publisher;
    @BindView(R.id.tv_file)
    public TextView tv_file;
    @BindView(R.id.lv_files)
    public NestedListView lv_files;
    @BindView(R.id.ll_operation)
    public LinearLayout ll_operation;
    @BindView(R.id.bt_operation)
    public Button bt_operation;
    public ActionDialog dialog;
    public SsoApi api;
    public int type;
    public String noticeId;
    public String publisher;
    public String time;
    public String content;
    public String fileJson;
    public String noticeType;
    /**
     * Starts empty and goes out unchanged in updateStatus; being a JSONArray, it is posted as a
     * JSON list rather than as a string.
     */
    public JSONArray receivers = new JSONArray();
    /**
     * attachmentAdapter is built over this same list instance in onCreateView.
     */
    public ArrayList<HashMap<String, String>> attachmentList = new ArrayList<>();
    public ReceivedFileAdapter attachmentAdapter;
    /**
     * Built once, when the class loads, from the external storage root plus the jytusm/file
     * subpath.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jytusm/file";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, bound and loaded only on the first call. Later calls return the
        // cached view, so the detail request is not repeated when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notice_content, container, false);
            ButterKnife.bind(this, rootView);
            noticeId = getActivity().getIntent().getStringExtra("noticeId");
            // This is -1 when the intent has no type extra. Only 1 and 2 reveal the operation bar;
            // any other value leaves it as the layout defines it.
            type = getActivity().getIntent().getIntExtra("type", -1);
            attachmentAdapter = new ReceivedFileAdapter(context, attachmentList);
            lv_files.setAdapter(attachmentAdapter);
            api = new SsoApi(context);
            // noticeId is passed through as read, including null when the intent lacks the extra.
            api.getNoticeById(noticeId, context, new NoticeDetailCallback(NoticeContentFragment.this));
            if (type == 1) {
                ll_operation.setVisibility(View.VISIBLE);
                bt_operation.setText(getString(R.string.NoticeDetailActivity_audit));
            } else if (type == 2) {
                ll_operation.setVisibility(View.VISIBLE);
                bt_operation.setText(getString(R.string.NoticeDetailActivity_publish));
            }
            lv_files.setOnItemClickListener(new AttachmentClickListener(NoticeContentFragment.this));
        }
        return rootView;
    }

    /**
     * Package-private; reached through the click listener that the binding class sets on
     * bt_operation. The dialog is created on the first click and reused, but its option parameters
     * are rebuilt on every click. Type 1 offers cancel plus the StatusTwoListener and
     * StatusOneListener options, and type 2 offers the CancelNoticeListener and
     * StatusThreeListener options. Any other type builds the parameters but shows nothing.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.bt_operation) {
            if (dialog == null) {
                dialog = new ActionDialog(getActivity());
            }
            DialogParams cancelParams = new DialogParams(getResources().getString(R.string.cancel), null);
            cancelParams.textColor = getResources().getColor(R.color.grayTextColor);
            DialogParams option2Params = new DialogParams("拒绝", new StatusTwoListener(this));
            option2Params.textColor = getResources().getColor(R.color.errorColor);
            DialogParams option1Params = new DialogParams("同意", new StatusOneListener(this));
            option1Params.textColor = getResources().getColor(R.color.headGreenColor);
            DialogParams cancelNoticeParams = new DialogParams("取消通知", new CancelNoticeListener(this));
            cancelNoticeParams.textColor = getResources().getColor(R.color.errorColor);
            DialogParams publishParams = new DialogParams("发布", new StatusThreeListener(this));
            publishParams.textColor = getResources().getColor(R.color.headGreenColor);
            if (type == 1) {
                dialog.show("", true, cancelParams, option2Params, option1Params);
            } else if (type == 2) {
                dialog.show("", true, cancelNoticeParams, publishParams);
            }
        }
    }

    // Give the notice callbacks access to the fragment's context.
    public static Context contextOf(NoticeContentFragment f) {
        return f.context;
    }

    /**
     * Shows a loading tip while an attachment downloads; it closes itself after 1.5 s.
     */
    public static void showLoading(NoticeContentFragment f) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(f.context);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("下载中");
        QMUITipDialog loading = builder.create();
        loading.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. The dismiss task receives both the fragment and the
        // dialog.
        new Handler().postDelayed(new DismissDialogTask(f, loading), 1500);
    }

    /**
     * Returns the same field as contextOf.
     */
    public static Context callbackContextOf(NoticeContentFragment f) {
        return f.context;
    }

    /**
     * Precondition: f.api must already be set, which happens only in onCreateView, and its headers
     * go out with the request. Example: status 1 sends zt 1 with the notice id as aid and the
     * helper's mobile as shhr. NoticeStatusCallback is given the same status value.
     */
    public static void updateStatus(final NoticeContentFragment f, final int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aid", f.noticeId);
            jsonObject.put("shhr", f.helper.getMobile());
            jsonObject.put("zt", status);
            // JSONObject.put with a null value removes the key, so a null content or noticeType is
            // left out of the body instead of being sent as null. Neither field is assigned in
            // this class.
            jsonObject.put("nr", f.content);
            jsonObject.put("lx", f.noticeType);
            jsonObject.put("receivers", f.receivers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final SsoApi api = f.api;
        Context context = f.context;
        NoticeStatusCallback callback = new NoticeStatusCallback(f, status);
        Http.postJson(context, "https://auth.example/" + "portal-api/api/businotice/updateMeeting",
                jsonObject.toString(), api.headers, callback);
    }
}
