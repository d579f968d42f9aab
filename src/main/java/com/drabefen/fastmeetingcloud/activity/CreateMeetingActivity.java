/*
 * Runs a form for creating a new meeting room or editing an existing one, chosen by the launching
 * intent's action. In edit mode the room's current settings are fetched and written into the form
 * on the main thread. Every text, checkbox or login-type change calls checkFormData, which
 * validates the form, rebuilds roomParameter and enables or disables the complete button. Pressing
 * complete sends roomParameter to the server. The create and edit callbacks report back through
 * UIHandler messages, which dismiss the progress dialog and then show a toast, open the room's
 * info screen or close this screen.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import common.view.ViewUtils;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomParameter;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public class CreateMeetingActivity extends LinkEnterFinishActivity
        implements RadioGroup.OnCheckedChangeListener, HttpCallback {

    public static final String TAG = "CreateMeetingActivity";

    /**
     * Message codes for UIHandler; the create and edit messages carry either a String error text
     * or, for create, the new room's info in obj.
     */
    public static final int HANLDER_MSG_CREATE_ROOM = 1;
    public static final int HANDLER_MSG_EDIT_ROOM = 2;
    public static final int HANDLER_MSG_NET_ERROR = 3;
    /**
     * Login-type values; the server's verifyMode for a room is fed straight into
     * setRadioButtonCheck, so they share this numbering.
     */
    public static final int LOGIN_TYPE_ANON = 3;
    public static final int LOGIN_TYPE_REGISTER = 4;

    /**
     * Marker text written into a password field when the server reports that a password is set; it
     * is cleared on focus and sent as an empty string, never as itself.
     */
    public static final String DEFAULT_PASSWORD = "h!s@t#&*(>;";

    public @BindView(R.id.btn_back)
    Button btnBack;
    public @BindView(R.id.tv_title)
    TextView tvTitle;
    public @BindView(R.id.tv_complete)
    TextView tvComplete;
    public @BindView(R.id.btn_login_type)
    Button btnLoginType;

    public @BindView(R.id.rl_chair_enable)
    RelativeLayout rlChairPassword;
    public @BindView(R.id.rl_room_password)
    RelativeLayout rlEnableMeetingPassword;
    public @BindView(R.id.cb_chair_enable)
    CheckBox chairCheckBox;
    public @BindView(R.id.cb_room_password)
    CheckBox meetingPasswordCheckBox;

    public @BindView(R.id.rl_etxtRoomPassword)
    RelativeLayout rlMeetingPassword;

    public @BindView(R.id.edtTxt_chair_password)
    EditText edtTxtChairPassword;
    public @BindView(R.id.edtTxt_RoomName)
    EditText edtTxtRoomName;
    public @BindView(R.id.edtTxt_room_password)
    EditText edtTxtRoomPassword;
    public @BindView(R.id.edtTxt_sel_maxcount)
    EditText edtTxtMaxUserCount;
    public View popupView;
    public Button btnTurnBack;
    public RadioGroup rgLoginType;
    public ProgressDialog progressDialog;
    public Dialog loginTypeDialog;
    public RadioButton rbAnon;
    public RadioButton rbRegister;
    /**
     * Snapshot of the form built by the last valid checkFormData pass; null while the form is
     * invalid.
     */
    public RoomParameter roomParameter;
    public int loginType = LOGIN_TYPE_ANON;
    /**
     * 0 until dealIntent runs: 1 means create, 2 means edit, and any other action leaves it 0, so
     * the complete button sends nothing.
     */
    public int intentType = 0;
    /**
     * Set only from fetched room info and sent only in edit mode.
     */
    public String roomId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_create_meeting);
        // 初始化子控件
        initChildView();
        initData();
        dealIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        btnBack.setOnClickListener(clickListener);
        btnLoginType.setOnClickListener(clickListener);
        tvComplete.setOnClickListener(clickListener);
        rgLoginType.setOnCheckedChangeListener(this);
        btnTurnBack.setOnClickListener(clickListener);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.hst_waiting));
        loginTypeDialog = new Dialog(this, R.style.hst_recveryDialog);
        loginTypeDialog.setContentView(popupView);
        // 设置默认登录验证类型
        setRadioButtonCheck(LOGIN_TYPE_ANON);
        chairCheckBox.setOnCheckedChangeListener(new CheckBoxChangeListener());
        meetingPasswordCheckBox.setOnCheckedChangeListener(new CheckBoxChangeListener());
        edtTxtChairPassword.addTextChangedListener(new InputWatcher());
        // The drop watcher is added before the InputWatcher, so it sees each change first.
        edtTxtRoomName.addTextChangedListener(new DropTextWatcher(edtTxtRoomName));
        edtTxtRoomName.addTextChangedListener(new InputWatcher());
        edtTxtRoomPassword.addTextChangedListener(new InputWatcher());
        edtTxtMaxUserCount.addTextChangedListener(new InputWatcher());
        edtTxtChairPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtRoomName.setOnFocusChangeListener(focusChangeListener);
        edtTxtRoomPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtMaxUserCount.setOnFocusChangeListener(focusChangeListener);
        edtTxtRoomName.requestFocus();
    }

    /**
     * When a password field gains focus and still holds the marker text, it is emptied so the user
     * types a new password rather than editing the marker; on both gain and loss the cursor moves
     * to the end.
     */
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
        if (hasFocus && (v == edtTxtChairPassword || v == edtTxtRoomPassword)) {
            if (DEFAULT_PASSWORD.equals(((EditText)v).getText().toString())) {
                ((EditText)v).setText("");
            }
        }
        UiHelper.setEditTextSelectionToEnd((EditText) v);
    };

    @Override
    public void fail(Call call, int e) {
        HandlerUtils.postToMain(() -> {
            ToastUtils.shortToast(getString(R.string.hst_uknowError));
        });
    }

    /**
     * Handles the room-info reply: the body is parsed into GsonCommon and its room info is stored
     * in GlobalData. Filling the form touches views, so initEditData is posted to the main looper
     * instead of run on the callback thread.
     */
    @Override
    public void success(Call call, Response response) {
        if (response == null) {
            ToastUtils.shortToast(getString(R.string.hst_uknowError));
            return;
        }
        try {
            String body = response.body().string();
            if (TextUtils.isEmpty(body)) {
                ToastUtils.shortToast(getString(R.string.hst_uknowError));
                return;
            }
            Logger.info(TAG, body);
            Gson gson = new Gson();
            GsonCommon gsonCommon = gson.fromJson(body, GsonCommon.class);
            MeetingRoomInfo roomInfo = gsonCommon.getRoomInfo();
            if (roomInfo != null) {
                GlobalData.setRoomInfo(roomInfo);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(()-> {
                    initEditData(roomInfo);
                });
            }
        } catch (IOException e) {
            Logger.error(TAG, "catch exception");
            ToastUtils.shortToast(getString(R.string.hst_uknowError));
        }
    }

    /**
     * Setting the checkboxes and texts here fires CheckBoxChangeListener and InputWatcher, so the
     * password rows become visible and checkFormData re-evaluates the complete button. The room id
     * is kept as text, e.g. 1234 becomes "1234".
     */
    private void initEditData(MeetingRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        tvTitle.setText(getString(R.string.hst_editRoomInfo));
        roomId = roomInfo.getRoomId() + "";
        String roomName = roomInfo.getRoomName();
        if (!TextUtils.isEmpty(roomName)) {
            edtTxtRoomName.setText(roomName);
            edtTxtRoomName.setSelection(roomName.length());
        }
        String ifChairPwd = roomInfo.getIfChairPwd();
        if (!TextUtils.isEmpty(ifChairPwd) && "1".equals(ifChairPwd)) {
            chairCheckBox.setChecked(true);
            edtTxtChairPassword.setText(DEFAULT_PASSWORD);
        }
        int verifyMode = roomInfo.getVerifyMode();
        // A verifyMode of -1 leaves the radio buttons unchanged, but the value is still copied
        // into loginType on the next line.
        if (verifyMode != -1) {
            setRadioButtonCheck(verifyMode);
        }
        loginType = verifyMode;
        String ifRoomPwd = roomInfo.getIfRoomPwd();
        if ("1".equals(ifRoomPwd)) {
            meetingPasswordCheckBox.setChecked(true);
            edtTxtRoomPassword.setText(DEFAULT_PASSWORD);
        }
        long maxUserCount = roomInfo.getMaxUserCount();
        edtTxtMaxUserCount.setText(String.valueOf(maxUserCount));
    }

    /**
     * Picks create or edit mode from the intent action; edit mode reads the "roomId" long extra,
     * defaulting to 0, and starts the room-info fetch right away.
     */
    private void dealIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("INTENT_CREATER_ROOM")) {
            intentType = 1;
        } else if (action.equals("INTENT_EDIT_ROOM")) {
            intentType = 2;
            long roomId = intent.getLongExtra("roomId", 0);
            requestRoomInfo(roomId);
        }
    }

    private void requestRoomInfo(long roomId) {
        HttpRequest request = new HttpRequest(this);
        request.roomInfoRequest(roomId, this);
    }

    public void initChildView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_bottom_menu, null);
        btnTurnBack = popupView.findViewById(R.id.btn_turn_back);
        rbAnon = popupView.findViewById(R.id.rb_user_type_anon);
        rbRegister = popupView.findViewById(R.id.rb_user_type_register);
        rgLoginType = popupView.findViewById(R.id.rg_login_type);
        checkRbImageSize();
    }

    /**
     * Back closes with an animation, the login-type button toggles the chooser dialog, and
     * complete hides the keyboard before sending the request for the current mode. Complete is
     * enabled only while checkFormData finds the form valid, so roomParameter is then built.
     */
    public NoRepeatClickListener clickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                UmsAgent.onEvent("meeting_create_cancel");
                finishWithAnimation();
            } else if (id == R.id.btn_login_type) {
                showLoginTypeDialog();
            } else if (id == R.id.tv_complete) {
                UmsAgent.onEvent("meeting_create_ok");
                InputUtils.hideSoftInput(CreateMeetingActivity.this, tvComplete);
                if (isCreateRoom()) {
                    createRoomRequest();
                } else if (isEditRoom()) {
                    editRoomRequest();
                }
            } else if (id == R.id.btn_turn_back) {
                loginTypeDialog.dismiss();
            }
        }
    };

    private boolean isCreateRoom() {
        return intentType == 1;
    }

    private boolean isEditRoom() {
        return intentType == 2;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed, so held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns the create reply into a CREATE message: resCode -1 sends the server's error text,
     * while resCode 1 with message "success" sends the new room info. Any other reply sends no
     * message.
     */
    public HttpCallback createRoomCallback = new HttpCallback() {

        @Override
        public void fail(Call call, int e) {
            handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
        }

        @Override
        public void success(Call call, Response response) {
            if (response == null) {
                return;
            }
            try {
                String body = response.body().string();
                Gson gson = new Gson();
                GsonCommon common = gson.fromJson(body, GsonCommon.class);
                if (common != null && common.getResCode() == -1) {
                    Message message = handler.obtainMessage();
                    message.what = HANLDER_MSG_CREATE_ROOM;
                    message.obj = common.getResMessage();
                    handler.sendMessage(message);
                } else if (common != null && common.getResCode() == 1 && "success".equals(common.getResMessage())) {
                    Message message = handler.obtainMessage();
                    message.what = HANLDER_MSG_CREATE_ROOM;
                    message.obj = common.getRoomInfo();
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    /**
     * Network failure and a successful edit both go through UIHandler; an empty body returns
     * without sending any message.
     */
    public HttpCallback editRoomCallback = new HttpCallback() {
        @Override
        public void fail(Call call, int e) {
            handler.sendEmptyMessage(HANDLER_MSG_NET_ERROR);
        }

        @Override
        public void success(Call call, Response response) {
            if (response == null) {
                return;
            }
            try {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                // A resCode of -1 carries an error text in resMessage, shown as a toast; any other
                // body counts as a successful edit.
                GsonCommon common = new Gson().fromJson(body, GsonCommon.class);
                if (common != null && common.getResCode() == -1) {
                    Message message = handler.obtainMessage();
                    message.what = HANDLER_MSG_EDIT_ROOM;
                    message.obj = common.getResMessage();
                    handler.sendMessage(message);
                    return;
                }
                handler.sendEmptyMessage(HANDLER_MSG_EDIT_ROOM);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }
    };

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Network availability is checked before the progress dialog is shown, so an offline tap only
     * shows a toast and leaves the form usable.
     */
    private void createRoomRequest() {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }
        progressDialog.show();
        HttpRequest request = new HttpRequest(this);
        // 1: 创建会议室
        request.createOrEditRoomRequest(1, roomParameter, createRoomCallback);
    }

    private void editRoomRequest() {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }
        progressDialog.show();
        HttpRequest request = new HttpRequest(this);
        // 2: 编辑会议室
        request.createOrEditRoomRequest(2, roomParameter, editRoomCallback);
    }

    /**
     * Valid means a non-empty room name, a non-empty password for each enabled password switch,
     * and a max-count that parses as an int. For example "99999999999" overflows int, so
     * NumberFormatException makes the form invalid.
     */
    private boolean isRoomParamLegal() {
        String roomName = edtTxtRoomName.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            return false;
        }
        boolean isMeetingPasswordChecked = meetingPasswordCheckBox.isChecked();
        if (isMeetingPasswordChecked) {
            if (TextUtils.isEmpty(edtTxtRoomPassword.getText().toString())) {
                return false;
            }
        }

        boolean isChairPasswordChecked = chairCheckBox.isChecked();
        if (isChairPasswordChecked) {
            String chairPassword = edtTxtChairPassword.getText().toString();
            if (TextUtils.isEmpty(chairPassword)) {
                return false;
            }
        }

        String maxCount = edtTxtMaxUserCount.getText().toString();
        if (TextUtils.isEmpty(maxCount)) {
            return false;
        }
        try {
            Integer.parseInt(maxCount);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Reads the form into a new RoomParameter; the room id is included only when editing. A
     * password field still holding the marker text is sent as an empty string, while the enable
     * flags always come from the checkboxes.
     */
    private RoomParameter createRoomParameter() {
        RoomParameter roomParameter = new RoomParameter();
        roomParameter.setRoomName(edtTxtRoomName.getText().toString());
        if (isEditRoom()) {
            roomParameter.setRoomId(roomId);
        }
        String chairPwd = edtTxtChairPassword.getText().toString();
        if (chairPwd.equals(DEFAULT_PASSWORD)) {
            roomParameter.setChairPassword("");
        } else {
            roomParameter.setChairPassword(chairPwd);
        }
        roomParameter.setEnableChairPassword(chairCheckBox.isChecked());
        String roomPwd = edtTxtRoomPassword.getText().toString();
        if (roomPwd.equals(DEFAULT_PASSWORD)) {
            roomParameter.setRoomPassword("");
        } else {
            roomParameter.setRoomPassword(roomPwd);
        }
        roomParameter.setEnableMeetingPassword(meetingPasswordCheckBox.isChecked());
        roomParameter.setLoginType(loginType);
        // isRoomParamLegal has already checked that this text parses as a valid int.
        roomParameter.setMaxUserCount(Integer.parseInt(edtTxtMaxUserCount.getText().toString()));
        return roomParameter;
    }

    /**
     * The toast text depends on the mode; with neither mode set it is empty.
     */
    private void showCreateOrEditSuccessToastWithFinish() {
        progressDialog.dismiss();
        String str = "";
        if (isCreateRoom()) {
            str = getString(R.string.hst_createRoomSuccess);
        } else if (isEditRoom()) {
            str = getString(R.string.hst_editRoomSuccess);
        }
        ToastUtils.shortToast(str);
        finishWithAnimation();
    }

    /**
     * Toggles the chooser; the window is stretched to fill the screen after show() by overwriting
     * its layout params and removing the decor view's padding.
     */
    private void showLoginTypeDialog() {
        if (loginTypeDialog.isShowing()) {
            loginTypeDialog.dismiss();
        } else {
            loginTypeDialog.show();
            WindowManager.LayoutParams params = loginTypeDialog.getWindow().getAttributes();
            // 设置显示位置
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 去除窗口的内边距
            loginTypeDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            loginTypeDialog.getWindow().setAttributes(params);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_user_type_register) {
            setRadioButtonCheck(LOGIN_TYPE_REGISTER);
        } else if (checkedId == R.id.rb_user_type_anon) {
            setRadioButtonCheck(LOGIN_TYPE_ANON);
        }
        loginTypeDialog.dismiss();
    }

    /**
     * Shows the row with a password field only while its switch is checked, then revalidates,
     * because checking a switch with an empty password makes the form invalid.
     */
    public class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener {
        private CheckBoxChangeListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.cb_chair_enable) {
                if (isChecked) {
                    rlChairPassword.setVisibility(View.VISIBLE);
                } else {
                    rlChairPassword.setVisibility(View.GONE);
                }
            } else if (id == R.id.cb_room_password) {
                if (isChecked) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                } else {
                    rlMeetingPassword.setVisibility(View.GONE);
                }
            }
            checkFormData();
        }
    }

    /**
     * Runs after every relevant change, so roomParameter always matches the form that the enabled
     * complete button will send.
     */
    private void checkFormData() {
        boolean isParamLegal = isRoomParamLegal();
        if (isParamLegal) {
            roomParameter = createRoomParameter();
            // 修改“完成”按钮的文字颜色，由灰色变成蓝色
            tvComplete.setTextColor(getResources().getColor(R.color.textcolor_3290f6));
            // 启用“完成”按钮的点击事件
            tvComplete.setEnabled(true);
        } else {
            roomParameter = null;
            // 修改“完成”按钮的文字颜色，由蓝色变成灰色
            tvComplete.setTextColor(getResources().getColor(R.color.textcolor_cececf));
            // 禁用“完成”按钮的点击事件
            tvComplete.setEnabled(false);
        }
    }

    /**
     * Both known types show the meeting-password switch row, and show the password row only if its
     * switch is checked. An unknown value, such as -1, changes nothing except that the form is
     * still revalidated.
     */
    private void setRadioButtonCheck(int loginType) {
        switch (loginType) {
            case LOGIN_TYPE_ANON:
                this.loginType = LOGIN_TYPE_ANON;
                rbAnon.setChecked(true);
                btnLoginType.setText(getString(R.string.hst_login_type_anon));
                rlEnableMeetingPassword.setVisibility(View.VISIBLE);
                if (meetingPasswordCheckBox.isChecked()) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                }
                break;
            case LOGIN_TYPE_REGISTER:
                this.loginType = LOGIN_TYPE_REGISTER;
                rbRegister.setChecked(true);
                btnLoginType.setText(getString(R.string.hst_login_type_register));
                rlEnableMeetingPassword.setVisibility(View.VISIBLE);
                if (meetingPasswordCheckBox.isChecked()) {
                    rlMeetingPassword.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        checkFormData();
    }

    /**
     * Shared by all four text fields; only afterTextChanged acts.
     */
    public class InputWatcher implements TextWatcher {
        private InputWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 如果最大在线人数只有一位的情况下，需要检测用户输入的第一个字符是否是'0'
            if (edtTxtMaxUserCount.length() == 1 && "0".equals(edtTxtMaxUserCount.getText().toString())) {
                // Clearing "0" makes the count empty, so the form becomes invalid; "10" passes
                // because its length is 2. This setText re-enters afterTextChanged once with an
                // empty field.
                edtTxtMaxUserCount.setText("");
            }
            String roomName = edtTxtRoomName.getText().toString();
            if (StringUtils.containsEmoji(roomName)) {
                String filteredStr = StringUtils.deleteEmojiChars(roomName);
                if (filteredStr != null) {
                    // Replacing the text triggers this watcher again; the filtered name no longer
                    // contains emoji, so the second pass skips this branch.
                    edtTxtRoomName.setText(filteredStr);
                    edtTxtRoomName.setSelection(filteredStr.length());
                }
            }
            checkFormData();
        }
    }

    /**
     * Loads two separate drawables so the radio buttons do not share bounds, sizes each to a 24dp
     * square (setCompoundDrawables needs explicit bounds), and places it on the right of its
     * button.
     */
    private void checkRbImageSize() {
        Drawable rbAnonDrawable = getResources().getDrawable(R.drawable.rb_check_background);
        Drawable rbRegisterDrawable = getResources().getDrawable(R.drawable.rb_check_background);
        int dp24 = ViewUtils.dp2px(this, 24.0F);
        rbAnonDrawable.setBounds(0, 0, dp24, dp24);
        rbRegisterDrawable.setBounds(0, 0, dp24, dp24);
        rbAnon.setCompoundDrawables(null, null, rbAnonDrawable, null);
        rbRegister.setCompoundDrawables(null, null, rbRegisterDrawable, null);
    }

    /**
     * Holds the activity weakly so that queued messages do not keep a closed screen alive;
     * messages arriving after the activity is no longer active are dropped.
     */
    public static class UIHandler extends Handler {

        public WeakReference<CreateMeetingActivity> weakReference;

        public UIHandler(CreateMeetingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CreateMeetingActivity activity = weakReference.get();
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }
            switch (msg.what) {
                case HANLDER_MSG_CREATE_ROOM:
                    activity.progressDialog.dismiss();
                    Object object = msg.obj;
                    // A String means the server refused the create request; anything else is
                    // treated as the created room.
                    if (object instanceof String) {
                        ToastUtils.shortToast((String) object);
                    } else {
                        startMeetingInfoActivity(activity, (MeetingRoomInfo) object);
                    }
                    break;
                case HANDLER_MSG_EDIT_ROOM:
                    if (msg.obj instanceof String) {
                        activity.progressDialog.dismiss();
                        ToastUtils.shortToast((String) msg.obj);
                        break;
                    }
                    activity.showCreateOrEditSuccessToastWithFinish();
                    break;
                case HANDLER_MSG_NET_ERROR:
                    activity.progressDialog.dismiss();
                    ToastUtils.shortToast(R.string.hst_netError);
                    break;
                default:
                    break;
            }
        }

        /**
         * Passes the room id on to the info screen and finishes this screen, so going back from
         * there skips the form.
         */
        private void startMeetingInfoActivity(Activity activity, MeetingRoomInfo roomInfo) {
            Intent intent = new Intent(activity, MeetingInfoActivity.class);
            intent.putExtra("roomId", roomInfo.getRoomId());
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }
    }

    /**
     * Created during construction, which happens on the main thread, so the handler runs its
     * messages on the main looper and may touch views.
     */
    public UIHandler handler = new UIHandler(this);
}
