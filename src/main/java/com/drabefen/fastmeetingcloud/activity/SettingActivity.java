/*
 * Shows a plain settings screen made of a back toolbar and a meeting settings layout. Both back
 * paths close the screen with the same slide animations. The layout refreshes its state each time
 * the screen resumes.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.fastmeetingcloud.view.JoinMeetingSettingLayout;
import com.drabefen.manager.util.ScreenUtils;

public class SettingActivity extends BaseActivity implements BackToolBar.BackListener {

    @BindView(R.id.setting_toolbar)
    public BackToolBar toolBar;

    @BindView(R.id.setting_content)
    public JoinMeetingSettingLayout settingLayout;

    @Override
    public void initListeners() {
        toolBar.setBackListener(this);
    }

    @Override
    public void initValues() {
        toolBar.setTitleTextView(getString(R.string.hst_setting));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onBack() {
        // Uses the same animation pair as the server settings screen, so leaving either screen
        // looks the same.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_setting);

        initViews();
        initValues();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate means the layout also updates when the user
        // returns to this screen from another one, not just on first display.
        settingLayout.updateSettingState();
    }
}
