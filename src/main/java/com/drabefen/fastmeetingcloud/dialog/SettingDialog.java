/*
 * Shows a full-screen settings page built from a back toolbar and a MeetingSettingLayout. show
 * refreshes the setting state on each opening, and setToolBarHeight lets callers readjust the
 * toolbar height and the child dialog layout.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.MeetingSettingLayout;

public class SettingDialog extends FullScreenWithStatusBarDialog implements BackToolBar.BackListener {

    @BindView(R.id.dialog_setting_toolbar)
    public BackToolBar settingToolbar;
    @BindView(R.id.dialog_setting_layout)
    public MeetingSettingLayout settingLayout;

    public SettingDialog(Context context, boolean cancelable) {
        super(context, cancelable);
        setContentView(R.layout.dialog_setting);
        // Binding must follow setContentView and precede initViews and initListener, which both
        // use the bound fields.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initValues() {

    }

    @Override
    public void initListener() {
        settingToolbar.setBackListener(this);
    }

    @Override
    public void initViews() {
        settingToolbar.setTitleTextView(context.getString(R.string.hst_setting));
    }

    @Override
    public void onBack() {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() each time, so reopening the dialog refreshes the shown settings.
        settingLayout.updateSettingState();
    }

    /**
     * 重新设置工具栏高度并调整设置子对话框的布局
     */
    public void setToolBarHeight() {
        settingToolbar.setToolBarHeight();
        settingLayout.changeChildDialogLayout();
    }
}
