/*
 * Shows the details of one meeting room and lets the user invite others, edit the room or delete
 * it. The room id, a fallback online count and a from-my-room flag come in through the launching
 * Intent, and every onResume asks the server for the room info again. The HTTP callbacks never
 * touch views. They parse the reply with Gson and post a message code to UIHandler, with the room
 * info or an error text as payload, and UIHandler updates the screen only while the activity is
 * active. Deletion starts from SureDialog's confirm button and shows a progress dialog, which the
 * handler dismisses on every outcome except the room-info message.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.dialog.SureDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public class MeetingInfoActivity extends BaseActivity {
    /**
     * These are message codes for UIHandler. Failure codes from the HTTP layer travel in the same
     * what field, so a failure code equal to one of these would be handled as that case.
     */
    public static final int HANDLER_MSG_DELETE_ROOM_FAILE = 4;
    public static final int HANDLER_MSG_DELETE_ROOM_SUCCESS = 2;
    public static final int HANDLER_MSG_ROOM_INFO = 1;
    public static final int HANDLER_MSG_UKNOW_ERROR = 3;
    public static final String TAG = "MeetingInfoActivity";
    @BindView(4032)
    public Button btnBack;
    @BindView(4048)
    public Button btnDelete;
    @BindView(4050)
    public Button btnEdit;
    @BindView(4058)
    public Button btnInvite;
    public Context context;
    /**
     * Online count from the Intent, used only when the server reports zero users.
     */
    public long curUserCount;
    /**
     * Room to show; -1 when the Intent has no roomId extra.
     */
    public long roomId;
    @BindView(4524)
    public ImageView ivMeetingNumber;
    public ProgressDialog progressDialog;
    @BindView(4527)
    public ImageView ivMeetingTheme;
    @BindView(5212)
    public Toolbar toolbar;
    @BindView(5343)
    public TextView tvOnlineNumber;
    @BindView(5346)
    public TextView tvMeetingName;
    @BindView(5347)
    public TextView tvMeetingNumber;
    @BindView(5348)
    public TextView tvUserRole;
    /**
     * Created while the activity is constructed, so its messages run on that thread's looper, and
     * that is where handleMessage updates views.
     */
    public UIHandler handler = new UIHandler(this);
    /**
     * One listener shared by all four buttons; onNoRepeatClick dispatches by view id.
     */
    public NoRepeatClickListener buttonClickListener = new SimpleNoRepeatClickListener();
    public boolean isFromMyRoom = false;
    /**
     * Handles the room-info reply by posting a message rather than changing views itself.
     */
    public HttpCallback roomInfoRequestCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            String result;
            if (response == null) {
                MeetingInfoActivity.this.handler.sendEmptyMessage(HANDLER_MSG_UKNOW_ERROR);
                return;
            }
            try {
                result = response.body().string();
            } catch (IOException unused) {
                Logger.error(MeetingInfoActivity.TAG, "catch exception");
                result = null;
            }
            // An unreadable body and an empty one both end as the unknown-error message.
            if (TextUtils.isEmpty(result)) {
                MeetingInfoActivity.this.handler.sendEmptyMessage(HANDLER_MSG_UKNOW_ERROR);
                return;
            }
            Logger.info(MeetingInfoActivity.TAG, result);
            // Parses the whole reply as GsonCommon and takes its room info. A reply without room
            // info is dropped, so no message is sent and the screen stays unchanged.
            MeetingRoomInfo roominfo = new Gson().fromJson(result, GsonCommon.class).getRoomInfo();
            if (roominfo == null) {
                return;
            }
            // A zero from the server falls back to the Intent's count. Server 0 with Intent 7
            // shows 7, while server 3 shows 3 whatever the Intent held.
            if (roominfo.getCurUserCount() == 0) {
                roominfo.setCurUserCount(MeetingInfoActivity.this.curUserCount);
            }
            // Stored globally before posting, so doInvite later reads this same room info from
            // GlobalData.
            GlobalData.setRoomInfo(roominfo);
            Message obtainMessage = MeetingInfoActivity.this.handler.obtainMessage();
            obtainMessage.what = HANDLER_MSG_ROOM_INFO;
            obtainMessage.obj = roominfo;
            MeetingInfoActivity.this.handler.sendMessage(obtainMessage);
        }

        @Override
        public void fail(Call call, int code) {
            // Forwards the failure code unchanged to UIHandler.
            MeetingInfoActivity.this.handler.sendEmptyMessage(code);
        }
    };
    public HttpCallback deleteCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            Message obtainMessage;
            String result;
            if (response == null) {
                MeetingInfoActivity.this.handler.sendEmptyMessage(HANDLER_MSG_UKNOW_ERROR);
                return;
            }
            try {
                result = response.body().string();
            } catch (IOException unused) {
                Logger.error(MeetingInfoActivity.TAG, "catch exception");
                result = null;
            }
            if (TextUtils.isEmpty(result)) {
                MeetingInfoActivity.this.handler.sendEmptyMessage(HANDLER_MSG_UKNOW_ERROR);
                return;
            }
            GsonCommon gsonCommon = new Gson().fromJson(result, GsonCommon.class);
            // Deletion counts as done only when resCode is 1 and resMessage is exactly "success".
            // A resCode of -1 carries the server's text to a toast. Any other code, or 1 with a
            // different message, becomes the unknown error.
            if (gsonCommon.getResCode() != 1 || !gsonCommon.getResMessage().equals("success")) {
                if (gsonCommon.getResCode() == -1) {
                    obtainMessage = MeetingInfoActivity.this.handler.obtainMessage();
                    obtainMessage.what = HANDLER_MSG_DELETE_ROOM_FAILE;
                    obtainMessage.obj = gsonCommon.getResMessage();
                } else {
                    obtainMessage = MeetingInfoActivity.this.handler.obtainMessage();
                    obtainMessage.what = HANDLER_MSG_UKNOW_ERROR;
                }
                MeetingInfoActivity.this.handler.sendMessage(obtainMessage);
                return;
            }
            MeetingInfoActivity.this.handler.sendEmptyMessage(HANDLER_MSG_DELETE_ROOM_SUCCESS);
        }

        @Override
        public void fail(Call call, int code) {
            MeetingInfoActivity.this.handler.sendEmptyMessage(code);
        }
    };
    /**
     * Runs when the delete confirmation is accepted. The progress dialog stays up until UIHandler
     * gets a delete result or an error.
     */
    public SureDialog.ClickListener clickListener = dialog -> {
        MeetingInfoActivity.this.progressDialog.show();
        MeetingInfoActivity.this.deleteRoom(MeetingInfoActivity.this.roomId);
    };
    public SureDialog sureDialog;

    public class SimpleNoRepeatClickListener extends NoRepeatClickListener {
        private SimpleNoRepeatClickListener() {
        }

        /**
         * Shares the room's join link as plain text through the system chooser. Nothing happens
         * until room info is loaded and has a registered-user URL; verify mode 3 then swaps in the
         * non-registered-user URL.
         */
        private void doInvite() {
            MeetingRoomInfo roomInfo = GlobalData.getRoomInfo();
            if (roomInfo == null || TextUtils.isEmpty(roomInfo.getRegUserAttendURL())) {
                return;
            }
            String regUserAttendURL = roomInfo.getVerifyMode() == 3 ? roomInfo.getNonRegUserAttendURL() : roomInfo.getRegUserAttendURL();
            String inviteText = MeetingInfoActivity.this.getString(R.string.hst_invite_msg) + regUserAttendURL;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", inviteText);
            intent.setType("text/plain");
            MeetingInfoActivity.this.startActivity(Intent.createChooser(intent, MeetingInfoActivity.this.getString(R.string.hst_share_to)));
        }

        private void startEditRoomActivity() {
            Intent intent = new Intent(MeetingInfoActivity.this.context, CreateMeetingActivity.class);
            intent.setAction("INTENT_EDIT_ROOM");
            intent.putExtra("roomId", MeetingInfoActivity.this.roomId);
            MeetingInfoActivity.this.startActivity(intent);
            MeetingInfoActivity.this.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }

        @Override
        public void onNoRepeatClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_back) {
                AndroidUiHelper.finishWithLeftEnterAndQuitAnimation(MeetingInfoActivity.this);
            } else if (id == R.id.btn_invite) {
                doInvite();
            } else if (id == R.id.btn_edit) {
                startEditRoomActivity();
            } else if (id == R.id.btn_delete) {
                // Deletion waits for the SureDialog confirmation, and the cancel button is made
                // visible after show() so the user can back out.
                MeetingInfoActivity.this.sureDialog.show();
                MeetingInfoActivity.this.sureDialog.setCancelBtnVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The class is static and holds the activity only weakly, so queued messages do not keep a
     * closed activity in memory.
     */
    public static class UIHandler extends Handler {
        public WeakReference<MeetingInfoActivity> weakReference;

        public UIHandler(MeetingInfoActivity meetingInfoActivity) {
            this.weakReference = new WeakReference<>(meetingInfoActivity);
        }

        /**
         * Fills the text views from the room info, then enables edit, delete and invite. An empty
         * room name or an unknown role leaves that view's text unchanged, while the id and online
         * count are always written.
         */
        private void displayMeetingInfo(MeetingRoomInfo meetingRoomInfo, MeetingInfoActivity meetingInfoActivity) {
            if (meetingRoomInfo == null) {
                return;
            }
            String roomName = meetingRoomInfo.getRoomName();
            if (!TextUtils.isEmpty(roomName)) {
                meetingInfoActivity.tvMeetingName.setText(roomName);
            }
            long roomId = meetingRoomInfo.getRoomId();
            meetingInfoActivity.tvMeetingNumber.setText(String.valueOf(roomId));
            long curUserCount = meetingRoomInfo.getCurUserCount();
            meetingInfoActivity.tvOnlineNumber.setText(String.valueOf(curUserCount));
            String userRightString = meetingInfoActivity.getUserRightString(meetingRoomInfo.getUserRight());
            if (!TextUtils.isEmpty(userRightString)) {
                meetingInfoActivity.tvUserRole.setText(userRightString);
            }
            meetingInfoActivity.btnEdit.setEnabled(true);
            meetingInfoActivity.btnDelete.setEnabled(true);
            meetingInfoActivity.btnInvite.setEnabled(true);
        }

        private void handleUnknownErrorMsg(MeetingInfoActivity meetingInfoActivity) {
            meetingInfoActivity.progressDialog.dismiss();
            ToastUtils.shortToast(meetingInfoActivity.getString(R.string.hst_uknowError));
        }

        @Override
        public void handleMessage(Message message) {
            MeetingInfoActivity meetingInfoActivity = this.weakReference.get();
            // The referent may already be collected or no longer active, in which case the message
            // is ignored.
            if (!UiHelper.isActivityActive(meetingInfoActivity)) {
                return;
            }
            // failure codes from the http callbacks arrive here as message.what; 2002 is a network error
            int what = message.what;
            if (what == HANDLER_MSG_ROOM_INFO) {
                displayMeetingInfo((MeetingRoomInfo) message.obj, meetingInfoActivity);
            } else if (what == HANDLER_MSG_DELETE_ROOM_SUCCESS) {
                meetingInfoActivity.progressDialog.dismiss();
                meetingInfoActivity.showDeleteRoomSuccessToastWithFinish();
            } else if (what != HANDLER_MSG_UKNOW_ERROR) {
                if (what == ProtocolError.WPROTOCOL_RESULT_NET_ERROR) {
                    meetingInfoActivity.progressDialog.dismiss();
                    ToastUtils.shortToast(meetingInfoActivity.getString(R.string.hst_netError));
                } else if (what != HANDLER_MSG_DELETE_ROOM_FAILE) {
                    handleUnknownErrorMsg(meetingInfoActivity);
                } else {
                    meetingInfoActivity.progressDialog.dismiss();
                    ToastUtils.shortToast((String) message.obj);
                }
            } else {
                handleUnknownErrorMsg(meetingInfoActivity);
            }
        }
    }

    private void dealIntent() {
        Intent intent = getIntent();
        // The defaults -1 and 0 apply when the caller omits these extras. isFromMyRoom defaults to
        // false, and then setEdtAndDelBtnVisibility changes nothing.
        this.roomId = intent.getLongExtra("roomId", -1L);
        this.curUserCount = intent.getLongExtra("curUserCount", 0L);
        this.isFromMyRoom = intent.getBooleanExtra("isFromMyRoom", false);
    }

    private void deleteRoom(long roomId) {
        new HttpRequest(this).deleteRoom(roomId, this.deleteCallback);
    }

    /**
     * Maps role bytes 0 to 3 to their labels. Any other value gives an empty string, which
     * displayMeetingInfo skips.
     */
    private String getUserRightString(byte userRight) {
        return userRight == 0 ? getString(R.string.hst_metting_roletype0) : userRight == 1 ? getString(R.string.hst_metting_roletype1) : userRight == 2 ? getString(R.string.hst_metting_roletype2) : userRight == 3 ? getString(R.string.hst_metting_roletype3) : "";
    }

    /**
     * Must run after dealIntent, because setEdtAndDelBtnVisibility reads isFromMyRoom. The
     * progress and confirm dialogs are created here, so the delete path and UIHandler depend on
     * this having run.
     */
    private void initData() {
        this.btnBack.setOnClickListener(this.buttonClickListener);
        this.btnEdit.setOnClickListener(this.buttonClickListener);
        this.btnDelete.setOnClickListener(this.buttonClickListener);
        this.btnInvite.setOnClickListener(this.buttonClickListener);
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.setMessage(getString(R.string.hst_waiting));
        this.sureDialog = new SureDialog(this, R.style.hst_inputRoomPasswordDialog);
        this.sureDialog.setClickListener(this.clickListener);
        setEdtAndDelBtnVisibility();
    }

    private void requestRoomInfo(long roomId) {
        new HttpRequest(this).roomInfoRequest(roomId, this.roomInfoRequestCallback);
    }

    private void setEdtAndDelBtnVisibility() {
        CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        if (currentUserInfo == null) {
            return;
        }
        String userLevel = currentUserInfo.getUserLevel();
        if (TextUtils.isEmpty(userLevel)) {
            return;
        }
        if (shouldShowAdminButton(userLevel)) {
            this.btnEdit.setVisibility(View.VISIBLE);
            this.btnDelete.setVisibility(View.VISIBLE);
            // INVISIBLE hides the invite button but keeps its space in the layout.
            this.btnInvite.setVisibility(View.INVISIBLE);
        }
    }

    private boolean shouldShowAdminButton(String userLevel) {
        // True only for user level "1" or "2" with isFromMyRoom set. For example, level "2" with
        // isFromMyRoom false gives false.
        return (userLevel.equals("2") || userLevel.equals("1")) && this.isFromMyRoom;
    }

    /**
     * Uses the same exit transition pair as the back key.
     */
    private void showDeleteRoomSuccessToastWithFinish() {
        ToastUtils.shortToast(R.string.hst_deleteSuccess);
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_meeting_info);
        this.context = this;
        dealIntent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed here. Repeats from a held key and all other keys
        // go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
        // Requested on every resume, not only in onCreate, so the screen reloads after returning
        // from the edit screen.
        requestRoomInfo(this.roomId);
    }
}
