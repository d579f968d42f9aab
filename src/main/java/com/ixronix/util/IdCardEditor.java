/*
 * Shows a themed dialog for entering an ID card number and sends an accepted number to the server.
 * showDialog builds the dialog and attaches listeners that call back into this object: the left
 * button either finishes the activity or dismisses the dialog, and the confirm button validates
 * the input and calls submitIdCard. submitIdCard encrypts a JSON body holding the stored uid,
 * phone number and new number, then posts it. IdCardUpdateCallback later reads the shared context,
 * userStore, dialog and callback fields, so showDialog must have run before a reply arrives.
 */
package com.ixronix.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wizhe.jytusm.R;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardEditor {
    Context context;
    PreferenceStore userStore;
    /**
     * Number passed in by the caller; while it is empty, showDialog makes the left button finish
     * the activity instead of just closing the dialog.
     */
    private String idCard = "";
    public ResultCallback callback;
    /**
     * Assigned only by showDialog and dismissed by the listeners and the update callback, so it
     * stays null until showDialog runs.
     */
    CustomDialog dialog = null;

    /**
     * This constructor leaves idCard empty and callback null, so its dialog's left button finishes
     * the activity and no change is reported to a caller.
     */
    public IdCardEditor(Context context) {
        this.context = context;
        // The store is opened and its server data loaded here, ahead of submitIdCard reading the
        // uid and phone number from it.
        userStore = new PreferenceStore(context);
        userStore.open();
        userStore.loadServer();
    }

    public IdCardEditor(Context context, String idCard, ResultCallback callback) {
        this.context = context;
        this.idCard = idCard;
        this.callback = callback;
        userStore = new PreferenceStore(context);
        userStore.open();
        userStore.loadServer();
    }

    /**
     * 向服务器提交用户的身份证号
     *
     * @param sfz 身份证号
     */
    final void submitIdCard(String sfz) {
        AesCrypt aes = new AesCrypt("YOUR_AES_KEY_16B");
        String aStr = "", enCryptStr = "";
        // The body carries the keys aid, sjhm and sfz; its JSON text is encrypted and sent as the
        // single form field expect.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("aid", userStore.getUid());
            jObj.put("sjhm", userStore.getPhoneNumber());
            jObj.put("sfz", sfz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        aStr = jObj.toString();
        // If encryption throws, the error is only logged and enCryptStr keeps its empty value for
        // the post.
        try {
            enCryptStr = aes.encrypt(aStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint joins the prefix, host, port suffix and client name constants with a fixed
        // servlet path and page parameter.
        String params = AppConstants.httpsPrefix
                + AppConstants.ssoHost
                + AppConstants.ssoPortSuffix
                + "/"
                + AppConstants.clientName
                + "/servlet/home?_page=com.wz.IDTool.change";

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("expect", enCryptStr);

        // The reply goes to IdCardUpdateCallback, which keeps the submitted number so it can store
        // and report it on success.
        new HttpAsyncTask()
                .setResultListener(new IdCardUpdateCallback(this, sfz))
                .postSigned(params, param, context);
    }

    /**
     * 显示对话框，如果传递进来的idCard为空，取消按钮关闭当前Activity，
     * 否则将idCard显示为提示文字，取消按钮只关闭对话框
     */
    public CustomDialog showDialog() {

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /* 对话框 */
        dialog = new CustomDialog(this.context, R.style.CustomDialog);
        View layout = layoutInflater.inflate(R.layout.index_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layout);

        TextView tv_tishi = (TextView) layout.findViewById(R.id.tv_tishi);
        TextView tv_queding = (TextView) layout.findViewById(R.id.tv_queding);
        TextView tv_tuichu = (TextView) layout.findViewById(R.id.tv_tuichu);

        final EditText et_tip = (EditText) layout.findViewById(R.id.et_tip);//身份证号

        View.OnClickListener leftListener = null;
        // With a number given, it is shown in tv_tishi, the left button reads 取消, and a click only
        // dismisses the dialog.
        if (StringUtils.isEmpty(this.idCard)) {
            leftListener = new CancelClickListener(this);
        } else {
            tv_tishi.setText(this.idCard);
            tv_tuichu.setText("取消");
            leftListener = new DismissClickListener(this);
        }
        tv_tuichu.setOnClickListener(leftListener);
        /**
         * 右边按钮的点击事件
         */
        tv_queding.setOnClickListener(new ConfirmClickListener(this, et_tip));
        // The dialog is returned without being shown; the caller has to call show on it.
        return dialog;
    }
}
