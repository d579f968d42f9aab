/*
 * Shows a themed dialog whose body text has one phrase colored blue and whose button opens a
 * registration web page. onCreate inflates the layout, then initView looks up the views before
 * initData wires the click listener and builds the styled text, so that order must hold. A click
 * dismisses the dialog, builds the page URL from ServerConfig, and opens it in WebViewActivity.
 * show only displays the dialog while the owning activity passes UiHelper.isActivityActive, and it
 * logs any exception instead of throwing.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.WebRegister;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;

public class RegisterTipDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = "RegisterTipDialog";

    public Button btnRegister;

    public TextView tvContent;

    /**
     * Kept for string, color and resource lookups and for the liveness check in show.
     */
    public Activity activity;

    public RegisterTipDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    /**
     * Must run after initView, because it uses btnRegister and tvContent.
     */
    private void initData() {
        btnRegister.setOnClickListener(this);
        setContentText();
    }

    private void initView() {
        btnRegister = (Button) findViewById(R.id.btn_register_continue);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Any failure is caught and logged, leaving the text view as inflated; for example, if the
     * highlight phrase is not found, start is -1 and setSpan throws.
     */
    private void setContentText() {
        try {
            String content = activity.getString(R.string.hst_registerDialogContent);
            if (TextUtils.isEmpty(content)) {
                content = activity.getString(R.string.hst_registerDialogContent);
            }
            String highStr = activity.getString(R.string.hst_useMeetingNumber);

            // Example: if the phrase is 4 characters long and starts at index 10, the span covers
            // 10 up to 14, with the end exclusive.
            int start = content.indexOf(highStr);
            int end = start + highStr.length();

            SpannableString spannableString = new SpannableString(content);
            int blueColor = activity.getResources().getColor(R.color.textColorBlueLight);
            // With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the span does not
            // take the blue color.
            spannableString.setSpan(new ForegroundColorSpan(blueColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    private void startRegisterActivity() {
        Bundle bundle = new Bundle();
        String urlAddress = ServerConfig.getAddress("MEETING_H5_REGISTER_PAGE");

        // When ServerManager reports that this is not the current FM server, the configured value
        // is appended to the config-center address.
        if (!ServerManager.getInstance().isCurFMServer()) {
            urlAddress = GlobalData.getConfigCenterAddress() + urlAddress;
        }
        bundle.putString("url", urlAddress);

        Application application = ApplicationInstance.getInstance().getApplication();
        Intent intent = new Intent(application, WebViewActivity.class);
        intent.putExtras(bundle);

        // The current activity is preferred. Starting an activity from the application context
        // needs FLAG_ACTIVITY_NEW_TASK.
        Activity activity = ApplicationInstance.getInstance().getCurrentActivity();
        if (activity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }

        // Runs after the launch request, whichever context started it.
        JavaScriptBridge.getInstance()
                .registerJavaScriptBridge(WebRegister.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The dialog is dismissed before the web page is started.
        if (id == R.id.btn_register_continue) {
            dismiss();
            startRegisterActivity();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_tip);

        initView();
        initData();

    }

    /**
     * 如果有传 Activity 休闲,调用之前先经过判断
     */
    @Override
    public void show() {
        try {
            if (activity instanceof Activity) {
                // Skips showing once the activity is no longer active, where adding the dialog
                // window could fail.
                if (UiHelper.isActivityActive(activity)) {
                    super.show();
                } else {
                    Logger.info(TAG, "the activity is finishing return, do not call show");
                }
            } else {
                super.show();
            }

        } catch (Exception e) {
            Logger.error(TAG, "show dialog exception", e);
        }
    }
}
