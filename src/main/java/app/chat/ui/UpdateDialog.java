/*
 * Shows an app update prompt with the version, release notes and a download progress area. Set
 * version and content before the dialog is first shown, because onCreate copies them into views
 * once. Afterwards the caller drives the progress area with showProgress and showComplete. Button
 * clicks go to the callback along with the version code stored by setConfirmButton. Clicks never
 * dismiss the dialog themselves; the callback decides.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.util2.TextUtils2;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    public UpdateDialogCallback callback;

    public TextView versionText, contentText;

    public ImageView closeIcon;

    public LinearLayout progressLayout;

    public ProgressBar progressBar;

    public Button confirmButton;

    public String version;

    public String content;

    public TextView progressText, statusText;

    /**
     * Stays 0 until setConfirmButton stores a value, and is passed unchanged to onConfirm.
     */
    public int versionCode = 0;

    public Context context;

    public UpdateDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Uses confirmButton, which onCreate assigns, so call this only after the dialog has been
     * created, for example after show.
     */
    public void setConfirmButton(String text, int versionCode) {
        confirmButton.setText(text);
        this.versionCode = versionCode;
    }

    /**
     * Needs onCreate to have run first. Progress is a percentage: 0 shows the connecting status,
     * and any other value shows the downloading status. For example, 42 shows 42% with 下载中....
     */
    public void showProgress(int progress) {
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        if (progress == 0) {
            statusText.setText("连接中...");
        } else {
            statusText.setText("下载中...");
        }
    }

    /**
     * Sets the bar and the label to 100 whatever progress was last reported, and shows the success
     * status.
     */
    public void showComplete() {
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(100);
        progressText.setText("100%");
        statusText.setText("下载成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Neither branch dismisses the dialog, so the callback must close it if needed.
                if (callback != null) {
                    callback.onConfirm(this, versionCode);
                }
                break;
            case R.id.iv_close:
                if (callback != null) {
                    callback.onClose(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        versionText = (TextView) findViewById(R.id.tv_newVersion);
        contentText = (TextView) findViewById(R.id.tv_content);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        int color = context.getResources().getColor(R.color.mainColor);
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        // setProgressTintList is available only from API level 21.
        progressBar.setProgressTintList(colorStateList);
        // The version text gets a v prefix, so 2.3.1 becomes v2.3.1. A null version appends the
        // text null, because StringBuilder.append does that for a null String.
        StringBuilder builder = TextUtils2.toBuilder("v").append(version);
        versionText.setText(builder.toString());
        contentText.setText(content);
    }

    public interface UpdateDialogCallback {
        void onConfirm(Dialog dialog, int versionCode);

        void onClose(Dialog dialog);
    }
}
