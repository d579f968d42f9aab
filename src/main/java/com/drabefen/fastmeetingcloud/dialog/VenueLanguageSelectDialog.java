/*
 * Non-cancelable dialog that shows a list of translation languages. When OK is tapped, it closes
 * itself, shows a toast naming the chosen language and passes that language to an optional
 * Handler.Callback. Callers fill the list with setData and register the callback before the user
 * taps OK.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.VenueLanguageSelectView;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;

import java.util.Arrays;
import java.util.List;

public class VenueLanguageSelectDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    public VenueLanguageSelectView selectView;
    @BindView(R.id.btn_ok)
    public Button btnOk;

    public Handler.Callback callback;

    public VenueLanguageSelectDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_venue_language_select);

        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {
        // Back presses and outside taps do not close it, so the user leaves it through the OK
        // button.
        setCancelable(false);
    }

    @Override
    public void initValues() {
    }

    @Override
    public void initListener() {
        btnOk.setOnClickListener(this);
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public void setData(TranslateLanguage[] languages, String selectedDesc) {
        // A null array is passed on as a null list rather than an empty one. selectedDesc is
        // handed to the view unchanged.
        List<TranslateLanguage> list = languages != null ? Arrays.asList(languages) : null;
        selectView.setData(list, selectedDesc);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when nothing is selected. In that case no toast appears and the
        // callback is not called.
        dismiss();

        TranslateLanguage selectedLanguage = selectView.getSelectedItem();
        if (selectedLanguage == null) {
            return;
        }

        String toastInfo = context.getString(R.string.selected_format_for_str, selectedLanguage.languageDesc);
        ToastUtils.shortToast(toastInfo);

        if (callback != null) {
            // The message is taken from the shared pool and handed straight to the callback on
            // this thread, not through a Handler's queue. obj carries the selected
            // TranslateLanguage.
            Message msg = Message.obtain();
            msg.obj = selectedLanguage;
            callback.handleMessage(msg);
        }
    }
}
