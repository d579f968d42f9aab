/*
 * Full-screen settings page where the user picks when video is received: never, on Wi-Fi only, or
 * on Wi-Fi and mobile data, held as 0, 1 and 2. The constructor sets the content and wires the
 * listeners, so no separate create step is needed. Each radio-group change stores the type in
 * ReceiveDataRules and reports it to the SettingLayout given through setLayout, which must be set
 * before the first change. setRadioButtonCheck moves the selection in code, and any change it
 * makes fires the same listener.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import common.view.ViewUtils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.SettingLayout;

import analytics.agent.UmsAgent;

public class ReceiveDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener {

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.rb_receive_video_wifi_and_data)
    public RadioButton rbReceiveVideoWifiAndData;
    @BindView(R.id.rb_receive_video_wifi)
    public RadioButton rbReceiveVideoWifi;
    @BindView(R.id.rb_receive_video_no)
    public RadioButton rbReceiveVideoNo;
    @BindView(R.id.rg_receive_video)
    public RadioGroup rgReceiveVideo;
    /**
     * Starts as 2, Wi-Fi and data, until show reads the stored value or the user picks one.
     */
    public int receiveVideoType = 2;
    public SettingLayout settingLayout;

    public ReceiveDialog(Context context, boolean fullscreen) {
        super(context, fullscreen);
        // The content is set first because checkRbImageSize and initListener use the radio buttons
        // and the group.
        setContentView(R.layout.dialog_receive);
        checkRbImageSize();
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        rgReceiveVideo.setOnCheckedChangeListener(new ReceiveVideoChangeListener());
        btnBack.setOnClickListener(this);
    }

    /**
     * Gives each radio button a separately fetched check drawable at its right edge, sized to a
     * 24dp square; setCompoundDrawables draws with the bounds set here rather than the drawable's
     * own size.
     */
    private void checkRbImageSize() {
        Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.rb_check_background);
        Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.rb_check_background);
        Drawable drawable3 = getContext().getResources().getDrawable(R.drawable.rb_check_background);

        // 24dp converted to pixels
        int width = ViewUtils.dpToPx(getContext(), 24F);
        drawable1.setBounds(0, 0, width, width);
        drawable2.setBounds(0, 0, width, width);
        drawable3.setBounds(0, 0, width, width);

        rbReceiveVideoNo.setCompoundDrawables(null, null, drawable1, null);
        rbReceiveVideoWifi.setCompoundDrawables(null, null, drawable2, null);
        rbReceiveVideoWifiAndData.setCompoundDrawables(null, null, drawable3, null);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void show() {
        super.show();
        // Refreshes the field from stored settings; the radio selection itself is left to
        // setRadioButtonCheck.
        receiveVideoType = XmlUtil.getReceiveVideo(context);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            dismiss();
        }
    }

    public void setLayout(SettingLayout settingLayout) {
        this.settingLayout = settingLayout;
    }

    /**
     * Any value other than 0, 1 or 2 leaves the selection as it is.
     */
    public void setRadioButtonCheck(int type) {
        switch (type) {
            case 0:
                rbReceiveVideoNo.setChecked(true);
                break;
            case 1:
                rbReceiveVideoWifi.setChecked(true);
                break;
            case 2:
                rbReceiveVideoWifiAndData.setChecked(true);
                break;
            default:
                break;
        }
    }

    public class ReceiveVideoChangeListener implements RadioGroup.OnCheckedChangeListener {
        private ReceiveVideoChangeListener() {}

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An unknown id, such as the -1 that clearCheck passes, keeps the previous type but
            // still stores and reports it.
            if (checkedId == R.id.rb_receive_video_no) {
                receiveVideoType = 0;
                UmsAgent.onEvent("setting_receive_no");
            } else if (checkedId == R.id.rb_receive_video_wifi) {
                UmsAgent.onEvent("setting_receive_wifi");
                receiveVideoType = 1;
            } else if (checkedId == R.id.rb_receive_video_wifi_and_data) {
                UmsAgent.onEvent("setting_receive_wifiandmobile");
                receiveVideoType = 2;
            }
            // Updates the layout's display, stores the type, then notifies the layout, in that
            // order; settingLayout must not be null here.
            settingLayout.displayReceiveVideoType(receiveVideoType);
            ReceiveDataRules.setReceiveType(receiveVideoType);
            settingLayout.receiveVideoTypeChanged(receiveVideoType);
        }
    }
}
