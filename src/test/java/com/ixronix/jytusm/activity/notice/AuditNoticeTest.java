package com.ixronix.jytusm.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.notice.NoticeContentFragment;
import com.ixronix.jytusm.fragment.notice.NoticeListFragment;
import com.ixronix.jytusm.fragment.notice.ToAuditNoticeFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.dialog.DialogParams;
import standin.server.OaServer;

/** The notice manager finds a new notice among those to audit and agrees to it. */
@RunWith(RobolectricTestRunner.class)
public class AuditNoticeTest {
    @Test
    public void auditAgree() throws Exception {
        OaServer server = OaScreens.server();
        server.notice("n3", "关于开展安全检查的通知", "13800000002", "1", "0").receivers.put("13800000003", false);
        ImSignIn.signIn(server, "13800000001");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        OaScreens.await(() -> notices.fragmentList.size() == 4);
        notices.vp_noticePage.setCurrentItem(2);
        NoticeListFragment toAudit = (NoticeListFragment) ((ToAuditNoticeFragment) notices.fragmentList.get(2)).fragments.get(0);
        OaScreens.await(() -> toAudit.notices.size() == 1 && toAudit.lv_notice.getChildCount() == 1);
        assertTrue(OaScreens.texts(toAudit.lv_notice).contains("关于开展安全检查的通知"));

        shadowOf(toAudit.lv_notice).performItemClick(0);
        Intent open = shadowOf(notices).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        NoticeContentFragment content = (NoticeContentFragment) detail.fragments.get(0);
        OaScreens.await(() -> "关于开展安全检查的通知".equals(content.tv_content.getText().toString()));
        content.bt_operation.performClick();
        OaScreens.await(() -> true);
        tap(content, "同意");
        OaScreens.await(detail::isFinishing);
        assertEquals("1", server.notices.get("n3").status);
        assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("noticeStatus", -1));
    }

    /** An attachment whose name has no extension is fetched on a tap, under its name with the notice id. */
    @Test
    public void attachmentWithoutExtension() throws Exception {
        OaServer server = OaScreens.server();
        server.files.put("f1", "议程".getBytes("UTF-8"));
        server.notice("n3", "关于开展安全检查的通知", "13800000002", "1", "0").attachments =
                new org.json.JSONArray().put(new org.json.JSONObject().put("name", "会议议程").put("url", server.base + "/files/f1")).toString();
        ImSignIn.signIn(server, "13800000001");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, new Intent().putExtra("noticeId", "n3")).setup().get();
        NoticeContentFragment content = (NoticeContentFragment) detail.fragments.get(0);
        OaScreens.await(() -> content.lv_files.getChildCount() == 1);
        shadowOf(content.lv_files).performItemClick(0);
        ((app.chat.ui.ToastDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).submitButton.performClick();
        java.io.File file = new java.io.File(NoticeContentFragment.downloadDir, "会议议程_n3");
        OaScreens.await(file::exists);
    }

    /** Recreating the screen restores the notice lists with their types. */
    @Test
    public void listsKeepTypesOnRecreate() throws Exception {
        ImSignIn.signIn(OaScreens.server(), "13800000001");
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        OaScreens.await(() -> controller.get().fragmentList.size() == 4);
        controller.get().vp_noticePage.setCurrentItem(2);
        OaScreens.await(() -> true); // the pager builds the shown page's lists
        controller.recreate();
        List<Integer> types = new ArrayList<>();
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            List<Fragment> lists = new ArrayList<>(page.getChildFragmentManager().getFragments());
            lists.add(0, page);
            for (Fragment list : lists) {
                if (list instanceof NoticeListFragment) types.add(((NoticeListFragment) list).type);
            }
        }
        assertEquals(Arrays.asList(4, 1, 6, 2, 3), types);
    }

    /** Taps the action of the shown action dialog where it is drawn. */
    static void tap(NoticeContentFragment content, String text) {
        com.wh.fingerprintlib.widget.PromptView prompt = content.dialog.promptView;
        prompt.draw(new Canvas(Bitmap.createBitmap(Math.max(prompt.getWidth(), 1), Math.max(prompt.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        for (DialogParams action : prompt.actions) {
            if (action.buttonText.equals(text)) {
                long now = SystemClock.uptimeMillis();
                prompt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, action.bounds.centerX(), action.bounds.centerY(), 0));
            }
        }
    }
}
