/*
 * Fallback screen opened for scanned codes that no branch of the scanner recognises. It shows its
 * layout with tv_scanResult bound and closes when the back icon is tapped.
 */
package com.ixronix.jytusm.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

public class ScanOtherActivity extends BaseActivity {

    @BindView(R.id.tv_scanResult)
    public TextView tv_scanResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_other);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
