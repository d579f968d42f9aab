/*
 * Shows a notice that cannot be cancelled, built from an inflated layout with a content text and
 * two buttons: one dials a phone number taken from resources, the other just closes. The
 * constructor inflates the views and wires the buttons, but the layout goes into the window only
 * after show succeeds.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

public class ProductExpireDialog extends AlertDialog implements View.OnClickListener {

    public static final String TAG = "ProductExpireDialog";
    public Context context;
    public View dialogView;

    public TextView tvContent;
    public Button btnCall;
    public Button btnKnow;

    public ProductExpireDialog(Context context) {
        super(context);
        this.context = context;
        // initView must run before initData, which sets listeners on the buttons that initView
        // finds.
        initView();
        initData();
    }

    private void initData() {
        btnCall.setOnClickListener(this);
        btnKnow.setOnClickListener(this);
        setCancelable(false);
    }

    private void initView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_expires, null);
        tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        btnCall = (Button) dialogView.findViewById(R.id.btn_call);
        btnKnow = (Button) dialogView.findViewById(R.id.btn_know);
    }

    public void setContent(String content) {
        // Null or empty content is ignored, so the layout's existing text stays.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvContent.setText(content);
    }

    @Override
    public void show() {
        try {
            // Showing on an Activity that UiHelper reports as inactive is skipped and logged; any
            // exception is logged and swallowed, and the content view is then not set.
            if (context instanceof Activity) {
                if (!UiHelper.isActivityActive((Activity) context)) {
                    Logger.info(TAG, "the activity is finishing return, do not call show");
                    return;
                }
                super.show();
            } else {
                super.show();
            }

        } catch (Exception e) {
            Logger.error(TAG, "show dialog exception", e);
            return;
        }
        if (dialogView == null) {
            return;
        }
        // The inflated view is set as the window's content on each successful show.
        getWindow().setContentView(dialogView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                // Dials the number from the string resource, then closes the dialog.
                String phoneNumber = context.getString(R.string.hst_buyPhoneNumber);
                AndroidUiHelper.turnToPhone(context, phoneNumber);
                dismiss();
                break;
            case R.id.btn_know:
                dismiss();
                break;
        }
    }
}
