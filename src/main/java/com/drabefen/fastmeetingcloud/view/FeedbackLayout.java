/*
 * A feedback form view for typed feedback and an optional phone number. A counter shows the number
 * of characters typed, and Send is enabled only for text that StringUtils.isEmptyChat rejects.
 * Sending filters the inputs with deEmoji, checks the network and shows a progress dialog. The
 * upload then runs on a pool thread through sendFeedback, which writes an XML file, zips logs and
 * hands UIHanlder to Feedback.uploadFTP. UIHanlder turns start, progress, completion and failure
 * messages into dialog updates on the thread that built the view. Buttons in the result dialogs
 * come back through onClick, where OK and back notify FeedbackListener and retry sends again.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.NoNetDialog;
import com.drabefen.fastmeetingcloud.model.Feedback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.interfaces.UserManager;

import analytics.agent.UmsAgent;

import java.io.File;

/**
 * 反馈意见页面
 */
public class FeedbackLayout extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "FeedbackLayout";
    public boolean isInMeeting = false;//反馈界面，是否是在开会：默认否

    public Button btnSend;
    public EditText edtTxtFeedback, edtTxtPhoneNumber;
    public TextView tvNumber;
    public Context context;
    public Feedback feedBack;
    public ImageView btnBack;

    /**
     * Horizontal progress dialog. It can't be cancelled by the user, so only the completion or
     * failure message closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in initData on the constructing thread, so messages sent from the pool thread are
     * handled on that thread's looper.
     */
    public UIHanlder hanlder;

    public Dialog feedbackSuccessDialog;
    public NoNetDialog noNetDialog;
    public Dialog feedbackFailDialog;
    public Button btnFeedbackOK;
    public Button btnTryoutFeedback;//重试
    public Button btnCancel;

    /**
     * May stay null, and every call site checks it before use.
     */
    public FeedbackListener feedbackListener;

    // 是否处于会中
    public void setIsInMeeting(boolean isInMeeting) {
        this.isInMeeting = isInMeeting;
    }

    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public FeedbackLayout(Context context) {
        this(context, null);
    }

    public FeedbackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public FeedbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * initView has to run before initData, because initData attaches listeners to the views that
     * initView looks up.
     */
    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // With attachToRoot set to true, the layout's children are added straight to this
        // RelativeLayout, so the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_feedback_layout, this, true);
        btnBack = findViewById(R.id.btn_back);
        btnSend = findViewById(R.id.btn_send);
        edtTxtFeedback = findViewById(R.id.edtTxt_feedback);
        edtTxtPhoneNumber = findViewById(R.id.edtTxt_phone);
        tvNumber = findViewById(R.id.tv_number);
    }


    private void initData() {
        btnBack.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        edtTxtFeedback.addTextChangedListener(editTextWatcher);
        feedBack = new Feedback(context);

        progressDialog = new ProgressDialog(context);
        // 1 is ProgressDialog.STYLE_HORIZONTAL. A null number format hides the count text and
        // leaves only the percentage.
        progressDialog.setProgressStyle(1);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.hst_sending));
        progressDialog.setProgress(0);
        hanlder = new UIHanlder();

        feedbackSuccessDialog = new Dialog(context, R.style.hst_inputRoomPasswordDialog);
        feedbackSuccessDialog.setContentView(R.layout.dialog_feedback_success);
        btnFeedbackOK = feedbackSuccessDialog.findViewById(R.id.btn_ok);//发送成功提示弹框 按钮
        // The layout's buttons and the dialog buttons all use this one listener, and onClick tells
        // them apart by id.
        btnFeedbackOK.setOnClickListener(this);

        feedbackFailDialog = new Dialog(context, R.style.hst_inputRoomPasswordDialog);
        feedbackFailDialog.setContentView(R.layout.dialog_feedback_fail);//发送失败提示弹框
        btnTryoutFeedback = feedbackFailDialog.findViewById(R.id.btn_tryout);//重试
        btnCancel = feedbackFailDialog.findViewById(R.id.btn_cancel);//取消
        btnTryoutFeedback.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        noNetDialog = new NoNetDialog(context, R.style.hst_inputRoomPasswordDialog);
    }

    /**
     * 输入框字数监听
     */
    public TextWatcher editTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // The counter shows the current length, so 12 typed characters display "12/400". The 400
        // is only shown here and is not enforced in this method.
        @Override
        public void afterTextChanged(Editable s) {
            int count = edtTxtFeedback.length();
            tvNumber.setText(count + "/400");
            if (StringUtils.isEmptyChat(s.toString())) {
                btnSend.setEnabled(false);
            } else {
                btnSend.setEnabled(true);
            }

        }
    };

    /**
     * 所在Activity是否处于活动状态
     */
    private boolean isActivityActive() {
        // Used before any dialog is shown or dismissed, so that nothing touches the window of an
        // activity that has finished or is going away.
        Activity activity = UiHelper.scanForActivity(context);
        return UiHelper.isActivityActive(activity);
    }

    /**
     * 处理上传进度及结果
     */
    public class UIHanlder extends Handler {

        private UIHanlder() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message that arrives after the host activity has gone inactive is dropped,
            // including the final result.
            if (!isActivityActive()) {
                return;
            }
            switch (msg.what) {

                case Feedback.HANLDER_MSG_TRANSFERRED:
                    // msg.arg1 is applied only while the dialog is showing, so a late progress
                    // message after dismissal has no effect.
                    if (progressDialog.isShowing()) {
                        progressDialog.setProgress(msg.arg1);
                    }
                    break;
                case Feedback.HANLDER_MSG_COMPLETED:
                    progressDialog.setProgress(0);
                    // Removes any progress updates still queued so none of them is handled after
                    // the result.
                    removeMessages(Feedback.HANLDER_MSG_TRANSFERRED);
                    progressDialog.dismiss();
                    feedbackSuccessDialog.show();
                    break;
                case Feedback.HANLDER_MSG_FAIL:
                    progressDialog.setProgress(0);
                    removeMessages(Feedback.HANLDER_MSG_TRANSFERRED);
                    progressDialog.dismiss();
                    feedbackFailDialog.show();
                    break;
                case Feedback.HANLDER_MSG_START:
                    // The start message only changes the dialog text. Progress stays where
                    // startSendFeedback set it, at 0.
                    progressDialog.setMessage(context.getString(R.string.hst_startUpload));
                    break;
            }
        }
    }

    /**
     * Keeps NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. A char cannot exceed 0xFFFF, so
     * the last range never matches. Surrogate halves such as 0xD83D lie between 0xD7FF and 0xE000,
     * so both halves of any supplementary character are dropped, along with controls 0x01 to 0x08.
     */
    private boolean isNoEmoji(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 去表情
     */
    private String deEmoji(String sourceStr) {
        // Null or empty input gives null, not an empty string.
        if (TextUtils.isEmpty(sourceStr)) {
            return null;
        }
        StringBuffer sb = new StringBuffer();

        int len = sourceStr.length();
        // Works char by char, so one character can lose both of its surrogate halves in separate
        // steps.
        for (int i = 0; i < len; i++) {
            char codePoint = sourceStr.charAt(i);
            if (isNoEmoji(codePoint)) {
                sb.append(codePoint);
            }
        }
        return sb.toString();
    }

    public long lastClickSendTimeMillis = 0;

    /**
     * 开始发送反馈
     */
    private void startSendFeedback() {
        // Clicks within 500 ms of the last accepted click are ignored. With the last click at
        // 10000, a click at 10400 differs by 400 and is skipped, while one at 10600 goes ahead.
        if (System.currentTimeMillis() - lastClickSendTimeMillis <= 500L) {
            return; // 500ms内发送过一次
        }
        // The timestamp is set before the network check, so a click that only opens the no-network
        // dialog still starts the 500 ms window.
        lastClickSendTimeMillis = System.currentTimeMillis();

        InputUtils.hideSoftInput(context, btnSend);
        boolean isNetworkAvailable = NetUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            noNetDialog.show();
            return;
        }
        // Resetting to 0 before showing means a retry starts from an empty bar and not the last
        // value.
        progressDialog.setProgress(0);
        progressDialog.show();
        // Text made only of filtered characters becomes "", which sendFeedback treats as a
        // failure.
        final String upFeedback = deEmoji(edtTxtFeedback.getText().toString());
        String phone = edtTxtPhoneNumber.getText().toString();
        // An empty phone number is passed on as "" because deEmoji would return null for it.
        final String upPhone = phone.isEmpty() ? "" : deEmoji(phone);
        // Both strings are read from the EditTexts on this thread before the work moves to the
        // pool thread.
        ThreadPoolManager.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        sendFeedback(upFeedback, upPhone);
                    }
                });
    }

    /**
     * 发送反馈意见
     */
    public void sendFeedback(String content, String phone) {
        // Runs on the pool thread. Each early exit sends HANLDER_MSG_FAIL, so the progress dialog
        // is always dismissed by a message.
        if (TextUtils.isEmpty(content)) {
            hanlder.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
            return;
        }
        try {
            File tempDir = feedBack.resetTempDir();

            // Without a temp directory there is nowhere to write the XML file or the zipped logs.
            if (tempDir == null) {
                hanlder.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
                return;
            }

            feedBack.createFeedbackXML(tempDir, content, phone, "User Feedback",
                    isInMeeting ? UserManager.getInstance().getLocalUser() : null);
            feedBack.zipLogFile(tempDir);// 压缩日志文件
            // Gets the handler itself, so the completion or failure message is left to Feedback.
            feedBack.uploadFTP(hanlder);// 组装参数上传
        } catch (Throwable e) {
            Logger.error(TAG, e);
            hanlder.sendEmptyMessage(Feedback.HANLDER_MSG_FAIL);
        }
    }

    /**
     * 清空反馈内容
     */
    public void clearEditContent() {
        if (edtTxtFeedback == null || edtTxtPhoneNumber == null) {
            return;
        }
        Editable txtFeedbackText = edtTxtFeedback.getText();
        // Clearing the Editable runs editTextWatcher, which resets the counter to 0/400.
        txtFeedbackText.clear();//清空内容
        Editable txtNumberText = edtTxtPhoneNumber.getText();
        txtNumberText.clear();
        edtTxtFeedback.requestFocus();//保持焦点在反馈内容
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            if (feedbackListener != null) {
                feedbackListener.onBack();
            }
        } else if (id == R.id.btn_send) {
            UmsAgent.onEvent("feedback_send");
            startSendFeedback();
        } else if (id == R.id.btn_ok) {
            // The dialog is dismissed only while the activity is active, but the listener is told
            // to go back in both cases.
            if (isActivityActive()) {
                feedbackSuccessDialog.dismiss();
            }
            if (feedbackListener != null) {
                feedbackListener.onBack();
            }
        } else if (id == R.id.btn_cancel) {
            if (isActivityActive()) {
                feedbackFailDialog.dismiss();
            }
        } else if (id == R.id.btn_tryout) {//重试
            if (isActivityActive()) {
                feedbackFailDialog.dismiss();
            }
            // A retry goes through startSendFeedback, so it is also subject to the 500 ms window
            // and the network check.
            startSendFeedback();
        }
    }

    /**
     * 点击返回键时，通知监听者返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first event of a held Back key notifies the listener.
        // The key is consumed even when no listener is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (feedbackListener != null) {
                feedbackListener.onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 反馈页面 接口
     */
    public interface FeedbackListener {
        /**
         * 返回
         */
        void onBack();
    }
}
