package com.bravodex.meetingui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.meeting.MeetingInfoListener;
import app.meeting.MeetingManager;
import app.meeting.dialog.CallInvitationPopup;
import app.meeting.dialog.LocalContactEditDialog;
import nativeengine.MeetingEngine;

/** 邀请 → 电话邀请: add a phone contact, call it into the meeting and hang up. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    @Test
    public void addsAPhoneContactAndCallsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MeetingEngine engine = MeetingScreens.enter();
        RoomUserInfo me = engine.user(engine.localUserId);
        me.dwBuyServer = 1;
        me.callRight = 1;
        // the more menu offers 邀请 only when the host app listens to the meeting (LoadingActivity sets it)
        MeetingManager.getInstance().listener = new MeetingInfoListener() {
            public View onGetMeetingInfoWebView(Context context, long roomId) {
                return null;
            }

            public void onMeetingStart() {
            }

            public void onMeetingEnd() {
            }
        };
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();

        InvitationOptionsView options = (InvitationOptionsView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_invite));
        options.callInvitationView.performClick();
        ShadowLooper.idleMainLooper();
        CallInvitationPopup calls = options.contactsDialog;
        assertTrue(calls.isShowing());

        // ＋ → 新建联系人
        calls.addButton.performClick();
        calls.moreMenu.getContentView().findViewById(R.id.tv_add_contacts).performClick();
        ShadowLooper.idleMainLooper();
        LocalContactEditDialog edit = calls.contactEditDialog;
        edit.etName.setText("Li Lei");
        edit.etPhone.setText("13800000001");
        edit.tvComplete.performClick();
        MeetingScreens.await(() -> calls.adapter.getItemCount() == 1);

        // a number already saved is refused; calling several with none chosen asks to choose
        calls.addButton.performClick();
        calls.moreMenu.getContentView().findViewById(R.id.tv_add_contacts).performClick();
        edit.etName.setText("Han Meimei");
        edit.etPhone.setText("13800000001");
        edit.tvComplete.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.meetingui_user_already_existed), MeetingScreens.lastToast());
        assertTrue(edit.isShowing());
        edit.tvCancel.performClick();
        calls.manyCallButton.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.meetingui_choice_call), MeetingScreens.lastToast());
        assertEquals(1, calls.adapter.getItemCount());

        // the contact → 呼叫 calls the phone into the room
        MeetingScreens.row(calls.recyclerView, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Save to phone book", calls.contactDialog.savePhoneBookText.getText().toString());
        assertEquals(Arrays.asList("Call"), OaScreens.texts(calls.contactDialog.startCallLayout));
        calls.contactDialog.startCallLayout.performClick();
        ShadowLooper.idleMainLooper();
        Map<?, ?> called = (Map<?, ?>) engine.values.get("calls");
        assertTrue(called.containsKey("13800000001"));
        // the calling dialog says it calls Li Lei and offers Cancel
        assertEquals("Li Lei", calls.inviteDialog.callNameText.getText().toString());
        assertEquals(activity.getString(R.string.meetingui_phone_calling),
                ((TextView) calls.inviteDialog.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(activity.getString(R.string.meetingui_cancel), calls.inviteDialog.cancelButton.getText().toString());

        // 取消 on the calling dialog hangs the call up in the room
        calls.inviteDialog.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(called.isEmpty());

        // called again, the callee answers (801): the calling dialog closes and tells that he joined
        MeetingScreens.row(calls.recyclerView, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        calls.contactDialog.startCallLayout.performClick();
        ShadowLooper.idleMainLooper();
        CallUserInfo answered = new CallUserInfo((CallUserInfo) called.get("13800000001"));
        answered.callStatus = 801;
        engine.notifyRoom(n -> n.onStateMsg(answered));
        ShadowLooper.idleMainLooper();
        assertFalse(calls.inviteDialog.isShowing());
        assertEquals(activity.getString(R.string.meetingui_user_join_meeting), MeetingScreens.lastToast());
        // closed and opened again, the list still takes in a contact added there
        calls.backButton.performClick();
        options.callInvitationView.performClick();
        calls.addButton.performClick();
        calls.moreMenu.getContentView().findViewById(R.id.tv_add_contacts).performClick();
        edit.etName.setText("Han Meimei");
        edit.etPhone.setText("13800000002");
        edit.tvComplete.performClick();
        MeetingScreens.await(() -> calls.adapter.getItemCount() == 2);
        // without the phone service the list says phone invitation is not available
        ((IUserModel) activity.meetingModule.getModel("USER_MODEL")).getLocalUser().getRoomUserInfo().dwBuyServer = 0;
        assertTrue(OaScreens.texts(new CallInvitationPopup(activity).getWindow().getDecorView()).contains("Phone invitation is not available"));
        MeetingScreens.close(controller);
        MeetingManager.getInstance().listener = null;
    }
}
