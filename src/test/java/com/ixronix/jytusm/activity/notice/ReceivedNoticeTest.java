package com.ixronix.jytusm.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.notice.ReceivedNoticeListFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import standin.server.OaServer;

/** A receiver opens an unread notice (it becomes read) and sends the receipt. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedNoticeTest {
    @Test
    public void readAndConfirm() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000002");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        notices.findViewById(R.id.rl_received).performClick();
        ReceivedNoticeActivity received = Robolectric.buildActivity(ReceivedNoticeActivity.class, shadowOf(notices).getNextStartedActivity()).setup().get();
        ReceivedNoticeListFragment unread = (ReceivedNoticeListFragment) received.fragmentList.get(0);
        OaScreens.await(() -> unread.notices.size() == 2 && unread.lv_notice.getChildCount() == 2);
        assertTrue(OaScreens.texts(unread.lv_notice).contains("关于召开年度工作会议的通知"));

        int n1 = unread.notices.get(0).containsValue("n1") ? 0 : 1;
        shadowOf(unread.lv_notice).performItemClick(n1);
        Intent open = shadowOf(received).getNextStartedActivity();
        ReceivedNoticeContentActivity content = Robolectric.buildActivity(ReceivedNoticeContentActivity.class, open).setup().get();
        OaScreens.await(() -> "关于召开年度工作会议的通知".equals(content.tv_content.getText().toString()));
        assertEquals("张三", content.tv_publisher.getText().toString());
        OaScreens.await(() -> server.notices.get("n1").receivers.get("13800000002"));

        OaScreens.await(() -> content.bt_operation.getVisibility() == View.VISIBLE);
        content.bt_operation.performClick();
        OaScreens.await(() -> content.bt_returned.getVisibility() == View.VISIBLE);
        assertTrue(server.notices.get("n1").replies.containsKey("13800000002"));
    }

    /** Recreating the screen restores the unread and read lists with their types. */
    @Test
    public void listsKeepTypesOnRecreate() throws Exception {
        ImSignIn.signIn(OaScreens.server(), "13800000002");
        ActivityController<ReceivedNoticeActivity> controller = Robolectric.buildActivity(ReceivedNoticeActivity.class).setup();
        controller.recreate();
        List<Fragment> restored = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(0, ((ReceivedNoticeListFragment) restored.get(0)).noticeType);
        assertEquals(1, ((ReceivedNoticeListFragment) restored.get(1)).noticeType);
    }

    /** An attachment whose name has no extension is fetched on a tap, under its name with the notice id. */
    @Test
    public void attachmentWithoutExtension() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("f1", "议程".getBytes("UTF-8"));
        server.notices.get("n1").attachments =
                new org.json.JSONArray().put(new org.json.JSONObject().put("name", "会议议程").put("url", server.base + "/files/f1")).toString();
        ImSignIn.signIn(server, "13800000002");
        ReceivedNoticeContentActivity content = Robolectric.buildActivity(ReceivedNoticeContentActivity.class,
                new Intent().putExtra("noticeId", "n1").putExtra("isRead", "1")).setup().get();
        OaScreens.await(() -> content.lv_files.getChildCount() == 1);
        shadowOf(content.lv_files).performItemClick(0);
        ((app.chat.ui.ToastDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).submitButton.performClick();
        java.io.File file = new java.io.File(ReceivedNoticeContentActivity.downloadDir, "会议议程_n1");
        OaScreens.await(file::exists);
    }
}
