/*
 * Runs the join-meeting screen. It restores the saved room number, nickname and password, and
 * enables the join button only when the input is long enough. On join it launches LoadingActivity
 * with the mic and camera choices packed into a JoinRoomParam. onCreate must inflate the tryout
 * views before initData wires their buttons, then calls checkCrashLogin last so a resumed session
 * reads fields that are already filled. Past rooms come from the presenter through the IView
 * callbacks, which refill the dropdown adapter, the arrow and the room field. The two AV toggles
 * are kept in step through AppCache and EventBus, to which this activity also subscribes.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.JoinMeetingRecordAdapter;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.contract.JoinRecordContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.domain.JoinRoomParam;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.LoginHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.update.CheckUpdateManager;
import com.drabefen.fastmeetingcloud.presenter.JoinRecordPresenter;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiImpl;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiManager;
import com.drabefen.fastmeetingcloud.util.DensityUtil;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.manager.util.ValidatorUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

import analytics.agent.UmsAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JoinMeetingActivity extends BaseActivity implements JoinRecordContract.IView {
    public static final String TAG = "JoinMeetingActivity";

    /**
     * Request code for both the join and the tryout launches; onActivityResult reads results only
     * for this code.
     */
    public static final int REQUEST_CODE_1 = 1;
    @BindView(4559)
    public ImageView ivJoinSetting;
    @BindView(5212)
    public Toolbar toolbar;
    @BindView(4752)
    public EditText edtTxtMeetingRoomNumber;
    @BindView(4308)
    public EditText etPassword;
    @BindView(4833)
    public EditText edtTxtNickname;
    @BindView(4061)
    public Button btnJoinMeeting;

    @BindView(4032)
    public Button btnBack;
    /**
     * The dialog's buttons are not bound by the view binder; onCreate looks them up in tryoutView
     * before initData attaches click listeners to them.
     */
    public Dialog tryoutDialog;
    public View tryoutView;
    public Button btnJump;
    public Button btnEnter;

    @BindView(5024)
    public View roomNumberLayout;
    @BindView(4511)
    public ImageView ivInputArrow;

    /**
     * Built lazily on the first showPopupWindow call and reused afterwards.
     */
    public PopupWindow popupWindow;
    public JoinMeetingRecordAdapter recordAdapter;
    public JoinRecordContract.IPresenter joinRecordPresenter;

    @BindView(5163)
    public CheckBox switchMic;
    @BindView(5166)
    public CheckBox switchVideo;
    @BindView(4767)
    public View micLayout;
    @BindView(4102)
    public View cameraLayout;

    /**
     * Server type seen at construction; onResume compares it with the current type to spot a
     * switch, then flips it so each switch reloads the saved text once.
     */
    public boolean cacheFmServer = ServerManager.getInstance().isCurFMServer();

    /**
     * Returns true when the last meeting-room session ended normally. Otherwise it resumes by the
     * stored login type (1 opens account login, 2 rejoins with the current fields) and returns
     * false; any other type does nothing and also returns false.
     */
    private boolean checkCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        if (loginParam.isExitNormalOnMeetingRoom) {
            return true;
        } else {
            // The last session ended abnormally: resume it the same way it was started
            if (loginParam.userLoginType == 1) {
                startLoginByAccount();
            } else if (loginParam.userLoginType == 2) {
                // The fields here were already filled by setRoomIdAndNickNameText, because
                // onCreate runs initData before this check.
                startJoinMeeting();
            }
        }
        return false;
    }

    /**
     * Wires every listener before any text or switch state is restored, so the restore steps
     * trigger the watchers and the toggle listener.
     */
    private void initData() {
        btnJoinMeeting.setOnClickListener(noRepeatClickListener);
        btnJump.setOnClickListener(noRepeatClickListener);
        btnEnter.setOnClickListener(noRepeatClickListener);
        btnBack.setOnClickListener(noRepeatClickListener);
        ivJoinSetting.setOnClickListener(noRepeatClickListener);
        edtTxtMeetingRoomNumber.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(editTextWatcher);
        // The nickname field carries two watchers, and both run on every change.
        edtTxtNickname.addTextChangedListener(new DropTextWatcher(edtTxtNickname));
        edtTxtMeetingRoomNumber.setOnFocusChangeListener(focusChangeListener);
        edtTxtNickname.setOnFocusChangeListener(focusChangeListener);

        ivInputArrow.setOnClickListener(noRepeatClickListener);

        recordAdapter = new JoinMeetingRecordAdapter(this);
        recordAdapter.setJoinRecordListener(new JoinMeetingRecordAdapter.JoinRecordListener() {
            @Override
            public void onItemDelClick(JoinMeetingRecord record) {
                joinRecordPresenter.delRecord(record);
            }

            @Override
            public void onJoinRecordClean() {
                joinRecordPresenter.clearRecord();
            }
        });

        // One listener serves both toggles. It tells them apart by identity, stores the choice in
        // AppCache, then posts AV_SWITCH_STATE_CHANGED so every subscriber, this screen included,
        // re-reads both states.
        CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
            if (buttonView == switchMic) {
                AppCache.setCustomAudioState(isChecked);
            } else if (buttonView == switchVideo) {
                AppCache.setCustomVideoState(isChecked);
            }
            EventBus.getDefault().post(new BaseDto(BaseDto.AV_SWITCH_STATE_CHANGED));
        };
        switchMic.setOnCheckedChangeListener(checkListener);
        switchVideo.setOnCheckedChangeListener(checkListener);

        GlobalData.setLoginPass(false);

        // The text watcher is already attached, so setting the restored text also sets the join
        // button's enabled state.
        setRoomIdAndNickNameText();

        UmsAgent.onEvent("home_load");
        // The restored password is cleared only while the normal-start flag is set; a join click
        // clears that flag.
        if (GlobalData.isNormalStartEnd()) {
            etPassword.setText("");
        }
        // Set after the listener is attached, so restoring the saved state also posts the event.
        switchMic.setChecked(AppCache.isCustomAudioEnable());
        switchVideo.setChecked(AppCache.isCustomVideoEnable());
    }

    /**
     * While the dropdown is open, everything below the room row is hidden. INVISIBLE keeps each
     * view's space, so the layout and the popup anchored under roomNumberLayout do not move.
     */
    private void onPopupWindowStateChanged(boolean show) {
        if (show) {
            ivInputArrow.setRotation(-180);
            etPassword.setVisibility(View.INVISIBLE);
            edtTxtNickname.setVisibility(View.INVISIBLE);
            micLayout.setVisibility(View.INVISIBLE);
            cameraLayout.setVisibility(View.INVISIBLE);
            btnJoinMeeting.setVisibility(View.INVISIBLE);
        } else {
            ivInputArrow.setRotation(0);
            etPassword.setVisibility(View.VISIBLE);
            edtTxtNickname.setVisibility(View.VISIBLE);
            micLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.VISIBLE);
            btnJoinMeeting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the cursor to the end on both gaining and losing focus, because hasFocus is ignored.
     */
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        UiHelper.setEditTextSelectionToEnd((EditText) v);
    };

    /**
     * Single click handler for every button, dispatched by view id.
     */
    public NoRepeatClickListener noRepeatClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.btn_join_meeting) {
                UmsAgent.onEvent("home_join");
                // The normal-exit flag is written before the join starts. setNormalStartEnd(false)
                // runs even when startJoinMeeting returns early on invalid input.
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                startJoinMeeting();
                GlobalData.setNormalStartEnd(false);
            } else if (viewId == R.id.btn_back) {
                startIssueActivity();
            } else if (viewId == R.id.btn_jump) {
                tryoutDialog.dismiss();
            } else if (viewId == R.id.btn_enter) {
                tryoutDialog.dismiss();
                startTryout();
            } else if (viewId == R.id.iv_title_setting) {
                startSettingActivity();
            } else if (viewId == R.id.iv_input_arrow) {
                showPopupWindow();
            }
        }
    };

    /**
     * Enables the join button only when both the room number and a non-blank nickname are entered.
     */
    public TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean canEnable = true;

            // The room number needs at least two characters and the nickname at least one
            // non-space character. For example, "12" with "Al" enables the button, while "1" or a
            // nickname of "  " disables it.
            if (edtTxtMeetingRoomNumber.length() < 2) {
                canEnable = false;
            }

            if (edtTxtNickname.length() < 1 || StringUtils.isAllSpace(edtTxtNickname.getText().toString())) {
                canEnable = false;
            }
            if (canEnable) {
                btnJoinMeeting.setEnabled(true);
            } else {
                btnJoinMeeting.setEnabled(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_join_meeting);
        // Stays registered until onDestroy, so switch events posted from other screens reach
        // onEventMainThread for the whole life of the activity.
        EventBus.getDefault().register(this);
        joinRecordPresenter = new JoinRecordPresenter();
        joinRecordPresenter.attachView(this);
        // The SDK is initialised here only if storage permission is already granted and it is not
        // yet initialised; otherwise this step does nothing.
        if (PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!CloudMeetingOpenApiImpl.isIsInitComplete()) {
                CloudMeetingOpenApiManager.getOpenApi().init();
            }
        }
        // Inflated with no parent, so the dialog layout's root layout params are not applied here.
        tryoutView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_tryout_meeting, null);
        btnJump = tryoutView.findViewById(R.id.btn_jump);
        btnEnter = tryoutView.findViewById(R.id.btn_enter);

        initData();

        // Runs last so that a resumed join reads the restored room number and nickname.
        checkCrashLogin();
    }


    /**
     * Each call resizes the popup to roomNumberLayout's current width and shows it 6dp below that
     * row. The dismiss listener then brings the hidden fields back.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            ListView contentView = new ListView(this);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            int padding = DensityUtil.dpConvertToPx(7);
            contentView.setPadding(0, padding, 0, padding);
            contentView.setBackgroundResource(R.drawable.join_record_pop_bg);
            contentView.setDivider(null);
            contentView.setAdapter(recordAdapter);
            contentView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            contentView.setOnItemClickListener((parent, view, position, id) -> {
                // Filling the room field fires the text watcher, which re-evaluates the join
                // button.
                JoinMeetingRecord item = recordAdapter.getItem(position);
                edtTxtMeetingRoomNumber.setText(item.joinValue);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(contentView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Focusable, with a background drawable set, so touching outside or pressing back
            // dismisses the popup and so triggers the dismiss listener.
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(() -> onPopupWindowStateChanged(false));
            popupWindow.setContentView(contentView);
        }
        popupWindow.setWidth(roomNumberLayout.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.showAsDropDown(roomNumberLayout, 0, DensityUtil.dpConvertToPx(6));
        onPopupWindowStateChanged(true);
    }

    /**
     * Replaces any existing input filters on the nickname with a single limit: 20 characters on
     * the FM server, 63 otherwise. onResume calls this so the limit follows the current server.
     */
    private void setNickNameMaxLength() {
        if (ServerManager.getInstance().isCurFMServer()) {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        }
    }

    /**
     * The loaded array is read by position: 0 is the room number, 1 the nickname and 2 the
     * password. Each setText fires the watchers.
     */
    private void setRoomIdAndNickNameText() {
        String[] roomNumAndNickname = LoginHelper.getRoomNumAndNickname();
        etPassword.setText(roomNumAndNickname[2]);
        edtTxtNickname.setText(roomNumAndNickname[1]);
        edtTxtMeetingRoomNumber.setText(roomNumAndNickname[0]);

        UiHelper.setEditTextSelectionToEnd(edtTxtMeetingRoomNumber);
        UiHelper.setEditTextSelectionToEnd(edtTxtNickname);
    }

    /**
     * Blank room or nickname returns silently, and a non-numeric room shows a toast. The nickname
     * is saved, with empty strings in the other two slots, before the network check, so it is
     * stored even when the join then fails for lack of network.
     */
    private void startJoinMeeting() {
        InputUtils.hideSoftInput(JoinMeetingActivity.this, btnJoinMeeting);
        String meetingRoomNumString = edtTxtMeetingRoomNumber.getText().toString();
        String meetingPassword = etPassword.getText().toString();
        final String nickName = edtTxtNickname.getText().toString();

        if (TextUtils.isEmpty(meetingRoomNumString)) {
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        if (!ValidatorUtil.isNumeric(meetingRoomNumString)) {
            ToastUtils.shortToast(R.string.RESULT_ROOM_NUM_NOT_EXIST);
            return;
        }

        LoginHelper.saveRoomNumAndNickname("", nickName, "");

        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }
        Intent intent = new Intent(JoinMeetingActivity.this, LoadingActivity.class);
        // Passed as a long after the numeric check; the nickname, password and a JoinRoomParam
        // with join type 2 and the two switch states go along as extras.
        intent.putExtra("roomId", Long.parseLong(meetingRoomNumString));
        intent.putExtra("nickname", nickName);
        intent.putExtra("meetingPassword", meetingPassword);
        JoinRoomParam joinRoomParam = new JoinRoomParam();
        joinRoomParam.setJoinType(2);
        joinRoomParam.setSaveFlag(true);
        joinRoomParam.setAudioEnable(switchMic.isChecked());
        joinRoomParam.setVideoEnable(switchVideo.isChecked());
        intent.putExtra("join_param", joinRoomParam);

        // The tryout launch uses the same target and request code but a different action and no
        // extras.
        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        startActivityForResult(intent, REQUEST_CODE_1);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    private void startTryout() {
        Intent intent = new Intent(JoinMeetingActivity.this, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_TRYOUT_MEETING");
        startActivityForResult(intent, REQUEST_CODE_1);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * Started without a request code, so no result comes back to onActivityResult.
     */
    private void startLoginByAccount() {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate2, R.anim.activity_translate1);
    }

    private void startSettingActivity() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * Finishes this activity after opening IssueActivity, so it is not kept beneath it.
     */
    private void startIssueActivity() {
        Intent intent = new Intent();
        intent.setClass(this, IssueActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key down opens IssueActivity and finishes here, and the event still goes on to
        // super, so the default back handling runs too.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            startIssueActivity();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two network result codes show a toast; any other result code is ignored.
        if (requestCode == REQUEST_CODE_1) {
            // The two network result codes from LoadingActivity are turned into error toasts. Any
            // other code shows nothing.
            if (resultCode == ProtocolError.WPROTOCOL_RESULT_NET_ERROR) {
                ToastUtils.shortToast(R.string.hst_netError);
            } else if (resultCode == ProtocolError.WPROTOCOL_RESULT_NET_ERROR_OR_NOT_SUPPORT) {
                ToastUtils.shortToast(R.string.RESULT_NET_ERROR_OR_NOT_SUPPORT);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detached after unregistering, so no more bus events or record callbacks are handled
        // through this view.
        joinRecordPresenter.detachView();
    }

    /**
     * Handles the event posted by the toggle listener, including from other screens, and keeps
     * both switches in line with AppCache.
     */
    @Subscribe
    public void onEventMainThread(BaseDto dto) {
        switch (dto.getType()) {
            case BaseDto.AV_SWITCH_STATE_CHANGED:
                // setChecked calls the toggle listener only when the state actually changes. After
                // the re-post, both switches already match AppCache, so the loop stops.
                switchMic.setChecked(AppCache.isCustomAudioEnable());
                switchVideo.setChecked(AppCache.isCustomVideoEnable());
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        UmsAgent.flushData();
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume");
        // The server is reset from the last config before the nickname limit and the server-type
        // comparison, so both use the restored server.
        ServerManager.getInstance().resetServerByLastConfig();
        setNickNameMaxLength();
        if (cacheFmServer != ServerManager.getInstance().isCurFMServer()) {
            setRoomIdAndNickNameText();
            cacheFmServer = !cacheFmServer;
        }

        super.onResume();

        InstantMeetingModel.getInstance().logoutPaas();

        GlobalData.setLoginPass(false);

        UmsAgent.refreshSession();

        // The result arrives through onSyncRecord.
        joinRecordPresenter.syncRecord();


    }

    @Override
    public void onStop() {
        // Cancels any pending update check before the activity is stopped.
        CheckUpdateManager.cancelCheckUpdate();
        super.onStop();
    }

    @Override
    public void onSyncRecord(List<JoinMeetingRecord> recordList) {
        recordAdapter.setList(recordList);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.getCount() == 0) {
            ivInputArrow.setVisibility(View.INVISIBLE);
        } else {
            ivInputArrow.setVisibility(View.VISIBLE);

            if (edtTxtMeetingRoomNumber.getText().length() > 0) {
                return;
            }

            JoinMeetingRecord record = recordList.get(0);
            edtTxtMeetingRoomNumber.setText(record.joinValue);
        }
    }

    @Override
    public void onDelRecord(JoinMeetingRecord data) {
        recordAdapter.remove(data);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.getCount() == 0) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            ivInputArrow.setVisibility(View.INVISIBLE);
            edtTxtMeetingRoomNumber.setText("");
        } else {
            ivInputArrow.setVisibility(View.VISIBLE);
            JoinMeetingRecord record = recordAdapter.getItem(0);
            edtTxtMeetingRoomNumber.setText(record.joinValue);
        }
    }

    @Override
    public void onClearRecord() {
        recordAdapter.setList(null);
        recordAdapter.notifyDataSetChanged();
        ivInputArrow.setVisibility(View.INVISIBLE);
        edtTxtMeetingRoomNumber.setText("");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
