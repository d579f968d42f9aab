/*
 * Shows a settings screen holding a settings layout, a back button and a log-out button. The
 * activity is its own click listener. Back finishes the screen with a slide transition. Log-out
 * records an analytics event and opens a two-button confirmation dialog. Confirming closes the
 * screen and posts an exit-to-account event on the default EventBus. The settings layout is
 * refreshed each time the screen starts.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.view.RoomListSettingLayout;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;
import app.util2.TextUtils2;

public class RoomListSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.btn_exit_login)
    public Button btnExit;
    @BindView(R.id.setting_layout)
    public RoomListSettingLayout settingLayout;

    /**
     * Null until first shown. It is kept so a second tap can tell that the dialog is already on
     * screen, and so both button callbacks can dismiss it through this field.
     */
    public DoubleButtonDialog exitRoomListDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the layout's state is
        // refreshed each time the screen becomes visible, not only once at creation.
        settingLayout.updateSettingState();
    }

    private void initData() {
        // The bound buttons must already be non-null, so this has to run after setContentView;
        // both buttons route to onClick below.
        btnExit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_login) {
            // The event is recorded on every tap, even when the dialog is already showing and the
            // call below returns early.
            UmsAgent.onEvent("setting_quit");
            showExitRoomListDialog();

        } else if (id == R.id.btn_back) {
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        }
    }

    public void showExitRoomListDialog() {
        // Repeated taps while the dialog is open do nothing, so only one confirmation dialog is on
        // screen at a time.
        if (exitRoomListDialog != null && exitRoomListDialog.isShowing()) {
            return;
        }
        // Showing is skipped when the activity is not active, since a dialog needs a live window.
        // The built dialog is stored in the field before either button can fire, which the
        // callbacks rely on when they dismiss it.
        if (UiHelper.isActivityActive(this)) {
            (exitRoomListDialog = DoubleButtonDialog.initInstance(RoomListSettingActivity.this)
                    .setTitle(getString(R.string.hst_login_tip))
                    .setContentData(getString(R.string.hst_exitLoginTip))
                    .setLeftButtonColor(getResources().getColor(R.color.textcolor_28282d))
                    .setLeftButtonText(getString(R.string.hst_cancel))
                    .setRightButtonColor(getResources().getColor(R.color.textcolor_f05b5b))
                    .setRightButtonText(getString(R.string.hst_quit_room))
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            exitRoomListDialog.dismiss();
                        }

                        @Override
                        public void rightButtonClick(Dialog dialog) {
                            // Dismisses before finish so the dialog does not outlive the activity
                            // window. The exit event then goes out on the default EventBus.
                            exitRoomListDialog.dismiss();
                            finish();
                            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);

                            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT, org.greenrobot.eventbus.EventBus.getDefault());
                        }
                    })).setCancelable(true);
            exitRoomListDialog.initShow();
        }
    }

}
