/*
 * A no-network dialog with two buttons: cancel closes it and notifies an optional
 * NoNetDialogListener, and check-network closes it and opens Wi-Fi settings. The layout is set and
 * listeners are attached in onCreate, not in the constructor. Any listener must therefore be given
 * before the dialog is shown.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import android.util.Log;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;

public class NoNetDialog extends BaseDialog {
    /**
     * These fields are bound by raw numeric ids rather than R constants, and initListener
     * dereferences them.
     */
    @BindView(4036)
    public Button btnCancel;
    @BindView(4039)
    public Button btnCheckNet;

    public NoNetDialogListener noNetDialogListener;

    /**
     * The context is kept for starting the settings activity; the layout is not inflated until
     * onCreate.
     */
    public NoNetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is optional; with none set, cancelling only closes the dialog.
                if (noNetDialogListener != null) {
                    noNetDialogListener.onCancelListener();
                }
            }
        });

        btnCheckNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing happens before the settings screen starts, so the dialog is not left
                // showing behind it.
                dismiss();
                startNetSettingActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_none_net);
        Log.d("Debug", "NoNetDialog：onCreate()");
        // Listeners are attached here because the buttons exist only after this setContentView.
        initListener();
    }

    private void startNetSettingActivity() {
        //跳转到网络设置界面
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Uses the context from the constructor; no new-task flag is added to the intent.
        context.startActivity(intent);
    }

    public void setNoNetDialogListener(NoNetDialogListener listener) {
        this.noNetDialogListener = listener;
    }

    /**
     * Fires only on the cancel button, not when check-network is tapped.
     */
    public interface NoNetDialogListener {
        void onCancelListener();
    }
}
