/*
 * Shows the about screen. After the layout is inflated with the orientation helper, initData
 * checks the launching intent, shows or hides the update item from a boolean extra, and sets the
 * toolbar title and back listener. System back and the toolbar back button both end in onBack, so
 * the screen always closes with the same slide animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.view.AboutLayout;
import com.drabefen.fastmeetingcloud.view.BackToolBar;
import com.drabefen.manager.util.ScreenUtils;

public class AboutActivity extends BaseActivity implements BackToolBar.BackListener {

    @BindView(R.id.about_toolbar)
    public BackToolBar toolBar;
    @BindView(R.id.about_content)
    public AboutLayout aboutLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_about);
        // initData uses the bound toolbar and layout views, so it runs after the content view is
        // set.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent or no extras there is nothing to configure, so the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }

        // A missing key reads as false, so the update item is hidden unless the caller passes
        // true.
        boolean isUpdateVisible = bundle.getBoolean("isUpdateVisible");
        aboutLayout.setUpdateItemVisibility(isUpdateVisible ? View.VISIBLE : View.GONE);

        toolBar.setTitleTextView(getString(R.string.hst_about));
        toolBar.setBackListener(this);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }
}
