/*
 * Collects a room number, nickname, password and mic and camera choices, then launches
 * LoadingActivity with them to join a meeting. A JoinRecordPresenter supplies past join records
 * through onSyncRecord, onDelRecord and onClearRecord, which fill the room-number field and a
 * drop-down PopupWindow backed by recordAdapter. A TextWatcher enables or disables the join button
 * on each text change, depending on whether the room number has at least two characters. Mic and
 * camera choices are read from and written back to AppCache, and each change is posted on
 * EventBus. The activity registers with EventBus in onCreate, unregisters in onDestroy, and closes
 * itself when a force-exit event arrives.
 */
package com.drabefen.fastmeetingcloud.activity;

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

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.adapter.JoinMeetingRecordAdapter;
import com.drabefen.fastmeetingcloud.contract.JoinRecordContract;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.domain.JoinRoomParam;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.LoginHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.presenter.JoinRecordPresenter;
import com.drabefen.fastmeetingcloud.util.DensityUtil;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;
import app.util2.TextUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description 加入会议
 */

public class JoinRoomActivity extends LinkEnterFinishActivity implements View.OnClickListener,
        JoinRecordContract.IView {

    /**
     * 画面区域 start
     */
    @BindView(R2.id.btn_back)
    public Button btnBack;
    @BindView(R2.id.edtTxt_room_id)
    public EditText edtTxtRoomId;
    @BindView(R2.id.nick_name_edittext)
    public EditText edtTxtNickname;
    @BindView(R2.id.btn_join_meeting)
    public Button btnJoinMeeting;
    @BindView(R2.id.et_password)
    public EditText etPassword;

    // 输入框下拉按钮布局
    @BindView(R2.id.room_number_layout)
    public View roomNumberLayout;
    @BindView(R2.id.iv_input_arrow)
    public ImageView ivInputArrow;
    // 输入框下拉列表
    public PopupWindow popupWindow;
    // 麦克风、摄像头开关
    @BindView(R2.id.switch_mic)
    public CheckBox switchMic;
    @BindView(R2.id.switch_video)
    public CheckBox switchVideo;
    // 麦克风、摄像头布局
    @BindView(R2.id.mic_layout)
    public View micLayout;
    @BindView(R2.id.camera_layout)
    public View cameraLayout;

    /**
     * 画面区域 end
     */

    public static final String TAG = "JoinRoomActivity";

    /**
     * Created and attached in initData and detached in onDestroy; this activity is its view, so
     * its results arrive through onSyncRecord, onDelRecord and onClearRecord.
     */
    public JoinRecordContract.IPresenter joinRecordPresenter;
    /**
     * Backs both the drop-down ListView and the room-number auto-fill, where its item 0 is used as
     * the default room number.
     */
    public JoinMeetingRecordAdapter recordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_join_room);
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        joinRecordPresenter = new JoinRecordPresenter();
        joinRecordPresenter.attachView(this);

        // The nickname length cap depends on the server: 20 characters when ServerManager reports
        // the current server as an FM server, 63 otherwise, and the filter cuts longer input.
        if (ServerManager.getInstance().isCurFMServer()) {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            edtTxtNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        }

        btnBack.setOnClickListener(this);
        btnJoinMeeting.setOnClickListener(this);
        edtTxtRoomId.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(editTextWatcher);
        edtTxtNickname.addTextChangedListener(new DropTextWatcher(edtTxtNickname));
        // Both fields share one focus listener that moves the cursor to the end whenever focus
        // changes, whether it is gained or lost.
        edtTxtRoomId.setOnFocusChangeListener(focusChangeListener);
        edtTxtNickname.setOnFocusChangeListener(focusChangeListener);

        // The nickname field starts hidden, but startJoinMeeting and saveJoinInfo still read its
        // text.
        edtTxtNickname.setVisibility(View.GONE);

        // 输入框下拉按钮
        ivInputArrow.setOnClickListener(this);
        recordAdapter = new JoinMeetingRecordAdapter(this);
        // Delete and clear taps in the adapter rows go to the presenter rather than changing the
        // adapter directly; the adapter itself is changed in onDelRecord and onClearRecord.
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

        // 麦克风、摄像头开关
        switchMic.setChecked(AppCache.isCustomAudioEnable());
        switchVideo.setChecked(AppCache.isCustomVideoEnable());

        // The listener is attached only after the initial setChecked calls above, so restoring the
        // saved state neither writes AppCache back nor posts AV_SWITCH_STATE_CHANGED.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                (buttonView, isChecked) -> {
            if (buttonView == switchMic) {
                AppCache.setCustomAudioState(isChecked);
            } else if (buttonView == switchVideo) {
                AppCache.setCustomVideoState(isChecked);
            }
            // The event is posted on every mic or camera toggle, after the new state is
            // stored in AppCache.
            TextUtils2.sendBaseDto(BaseDto.AV_SWITCH_STATE_CHANGED, EventBus.getDefault());
        };
        switchMic.setOnCheckedChangeListener(onCheckedChangeListener);
        switchVideo.setOnCheckedChangeListener(onCheckedChangeListener);

        // Runs after editTextWatcher is attached, so filling the room number here also sets the
        // join button state; a saved room number "1" leaves the button disabled and "12" enables
        // it.
        setRoomIdAndNickNameText();

        // Must follow setRoomIdAndNickNameText, which fills the password from saved data; when
        // GlobalData.isNormalStartEnd() is true, that restored password is wiped here.
        if (GlobalData.isNormalStartEnd()) {
            Logger.info(TAG, "密码框设置为空");
            etPassword.setText("");
        }
    }

    /**
     * The cast holds because initData attaches this listener only to edtTxtRoomId and
     * edtTxtNickname.
     */
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        EditText editText = (EditText) v;
        UiHelper.setEditTextSelectionToEnd(editText);
    };

    public TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Join is enabled only when the room number has two or more characters: "8" leaves it
            // disabled, "81" enables it. The watcher also sits on the nickname field, but nickname
            // edits only re-run this same room-number check.
            boolean roomIdAvailable = edtTxtRoomId.length() < 2 ? false : true;

            if (roomIdAvailable) {
                btnJoinMeeting.setEnabled(true);
            } else {
                btnJoinMeeting.setEnabled(false);
            }
        }
    };

    /**
     * 输入框列表弹起或关闭
     *
     * @param isShow
     */
    private void onPopupWindowStateChanged(boolean isShow) {
        // While the drop-down is open, the arrow is flipped and the controls under it are hidden
        // with INVISIBLE rather than GONE, so they keep their space in the layout.
        if (isShow) {
            // 改变下拉小箭头
            ivInputArrow.setRotation(-180.0f);
            // 隐藏其他控件
            etPassword.setVisibility(View.INVISIBLE);
            edtTxtNickname.setVisibility(View.INVISIBLE);
            micLayout.setVisibility(View.INVISIBLE);
            cameraLayout.setVisibility(View.INVISIBLE);
            btnJoinMeeting.setVisibility(View.INVISIBLE);
        } else {
            // 改变下拉小箭头
            ivInputArrow.setRotation(0.0f);
            // 显示其他控件
            etPassword.setVisibility(View.VISIBLE);
            edtTxtNickname.setVisibility(View.VISIBLE);
            micLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.VISIBLE);
            btnJoinMeeting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces a null room number or nickname with "" before passing them to LoginHelper; the
     * password is passed as given.
     */
    private void saveJoinInfo(String nickname, String roomNum, String password) {
        if (roomNum == null) {
            roomNum = "";
        }
        if (nickname == null) {
            nickname = "";
        }
        LoginHelper.saveRoomNumAndNickname(roomNum, nickname, password);
    }

    private void setRoomIdAndNickNameText() {
        // The returned array is read by index: 0 is the room number, 1 the nickname, 2 the
        // password.
        String[] strings = LoginHelper.getRoomNumAndNickname();

        etPassword.setText(strings[2]);

        // An empty saved nickname falls back to the logged-in user's display name; with no current
        // user the field stays empty.
        edtTxtNickname.setText(strings[1]);
        if (edtTxtNickname.getText().toString().isEmpty()) {
            CurrentUserInfo curInfo = GlobalData.getCurrentUserInfo();
            if (curInfo != null) {
                edtTxtNickname.setText(curInfo.getDisplayName());
            }
        }

        // The room number is set last and the cursor moved to its end; this setText also triggers
        // editTextWatcher.
        edtTxtRoomId.setText(strings[0]);
        UiHelper.setEditTextSelectionToEnd(edtTxtRoomId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the join records each time the screen comes to the front; the list and room
        // number are then updated in onSyncRecord.
        joinRecordPresenter.syncRecord();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and detaches the presenter, pairing the register in onCreate
        // and the attachView in initData.
        EventBus.getDefault().unregister(this);

        joinRecordPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button, the back key and the force-exit event all share the same finish and
        // exit animation.
        if (id == R.id.btn_back) {
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        } else if (id == R.id.btn_join_meeting) {
            // The analytics event fires before any check, so refused attempts are counted too.
            UmsAgent.onEvent("meeting_join_ok");

            // When the FSP config state is on, joining requires GlobalData.getLoginPass(); without
            // it a reconnect toast is shown and nothing else happens, not even hiding the
            // keyboard.
            if (ConfigChannelModel.getInstance().getFspConfigState()) {
                if (!GlobalData.getLoginPass()) {
                    ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
                    return;
                }
            }
            InputUtils.hideSoftInput(this, v);
            startJoinMeeting();
            // Runs after startJoinMeeting whether or not that method started LoadingActivity, for
            // example when it returned on no network. Only the nickname is kept; the room number
            // and password are passed as empty strings.
            saveJoinInfo(edtTxtNickname.getText().toString(), "", "");
            // Cleared after each join attempt; initData wipes the restored password only while
            // GlobalData.isNormalStartEnd() is true.
            GlobalData.setNormalStartEnd(false);
        } else if (id == R.id.iv_input_arrow) {
            // 点击下拉图标
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        // The popup and its ListView are built once on first use and then reused; only size and
        // position are refreshed on each show.
        if (popupWindow == null) {
            ListView listView = new ListView(this);

            ViewGroup.LayoutParams recordLayoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(recordLayoutParams);
            int margin = DensityUtil.dpConvertToPx(7);
            listView.setPadding(0, margin, 0, margin);
            listView.setBackgroundResource(R.drawable.join_record_pop_bg);
            listView.setDivider(null);
            listView.setAdapter(recordAdapter);
            listView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除 Selector
            // Choosing a record copies its joinValue into the room-number field, which re-runs
            // editTextWatcher, and then dismisses the popup.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                JoinMeetingRecord record = recordAdapter.getItem(position);
                edtTxtRoomId.setText(record.joinValue);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(listView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Every dismissal, whether from an item click, onDelRecord, onClearRecord or the
            // system, runs this listener, which restores the controls hidden by
            // onPopupWindowStateChanged(true).
            popupWindow.setOnDismissListener(() -> onPopupWindowStateChanged(false));
            popupWindow.setContentView(listView);
        }

        // The width is re-read from roomNumberLayout on each show so the list matches the input
        // row's current width; the list appears 6 dp below that row.
        popupWindow.setWidth(roomNumberLayout.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.update();
        popupWindow.showAsDropDown(roomNumberLayout, 0, DensityUtil.dpConvertToPx(6));
        onPopupWindowStateChanged(true);
    }

    /**
     * 启动加入会议
     */
    private void startJoinMeeting() {

        {

            // Checks run in order: network, then the nickname fallback, then a non-empty room
            // number and nickname; a failure at the last step returns silently, without a toast.
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(getString(R.string.hst_netError));
                return;
            }

            String nickname = edtTxtNickname.getText().toString();
            // An empty nickname becomes the current user's display name, or "unknown" when there
            // is no current user; if that display name is itself empty, the join is skipped below.
            if (nickname != null && nickname.isEmpty()) {
                CurrentUserInfo curInfo = GlobalData.getCurrentUserInfo();
                if (curInfo != null) {
                    nickname = curInfo.getDisplayName();
                }
                else {
                    nickname = "unknown";
                }
            }

            String roomId = edtTxtRoomId.getText().toString();
            if (!TextUtils.isEmpty(roomId)) {
                if (!TextUtils.isEmpty(nickname)) {

                    Intent intent = new Intent(this, LoadingActivity.class);
                    // The room number travels as a long under "roomId"; the other extras carry the
                    // password, the nickname and anony set to false.
                    long roomNum = Long.parseLong(roomId);

                    intent.putExtra("roomId", roomNum);
                    intent.putExtra("anony", false);
                    intent.putExtra("meetingPassword", etPassword.getText().toString());
                    intent.putExtra("nickname", nickname);

                    JoinRoomParam param = new JoinRoomParam();
                    // JoinRoomParam carries join type 2, the save flag and the current mic and
                    // camera switch states to LoadingActivity under "join_param".
                    param.setJoinType(2);
                    param.setSaveFlag(true);
                    // 摄像头和麦克风开关
                    param.setAudioEnable(switchMic.isChecked());
                    param.setVideoEnable(switchVideo.isChecked());
                    intent.putExtra("join_param", param);

                    intent.setAction("INTENT_ACTION_ROOM_LIST_JOIN_MEETING");
                    startActivity(intent);
                    Logger.info(TAG, "start to join meeting");
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(BaseDto obj) {

        // MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT closes this screen with the same exit animation as
        // back.
        if (obj.getType() == BaseDto.MEETINGACTIVITY_FORCE_EXIT_TO_ACCOUNT) {
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press of back finishes; repeated events from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no records the arrow is hidden. Otherwise the first record fills the room number only
     * when the field is empty, so typed or restored text is kept; for example, records [123456,
     * 888888] and an empty field give 123456.
     */
    @Override
    public void onSyncRecord(List<JoinMeetingRecord> recordList) {
        recordAdapter.setList(recordList);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.getCount() == 0) {
            ivInputArrow.setVisibility(View.INVISIBLE);
        }
        else {
            ivInputArrow.setVisibility(View.VISIBLE);
            if (edtTxtRoomId.getText().length() > 0) {
                return;
            }
            JoinMeetingRecord firstRecord = recordList.get(0);
            edtTxtRoomId.setText(firstRecord.joinValue);
        }
    }

    /**
     * After a deletion the room number is always replaced. With records left it becomes item 0's
     * joinValue, even if the user had typed something. With none left, the popup closes, the arrow
     * is hidden and the field is emptied, which disables the join button through editTextWatcher.
     */
    @Override
    public void onDelRecord(JoinMeetingRecord record) {
        recordAdapter.remove(record);
        recordAdapter.notifyDataSetChanged();
        if (recordAdapter.getCount() == 0) {
            // 列表长度为0，隐藏输入按钮
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            ivInputArrow.setVisibility(View.INVISIBLE);
            edtTxtRoomId.setText("");
        }
        else {
            ivInputArrow.setVisibility(View.VISIBLE);
            JoinMeetingRecord firstRecord = recordAdapter.getItem(0);
            edtTxtRoomId.setText(firstRecord.joinValue);
        }
    }

    @Override
    public void onClearRecord() {
        // Empties the adapter and the room-number field, which disables the join button; the popup
        // is dismissed last, so its listener restores the hidden controls.
        recordAdapter.setList(null);
        recordAdapter.notifyDataSetChanged();
        // 清除成功即说明列表已经为空，隐藏输入按钮
        ivInputArrow.setVisibility(View.INVISIBLE);
        edtTxtRoomId.setText("");
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    // 当前的上下文
    @Override
    public Context getContext() {
        return this;
    }

}
