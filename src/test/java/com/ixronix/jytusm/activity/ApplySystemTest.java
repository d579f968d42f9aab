package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.OaServer;

/** Apply for a business system from the "my" tab, be refused a second time, and see the application in the history. */
@RunWith(RobolectricTestRunner.class)
public class ApplySystemTest {
    @Test
    public void applyAndSeeHistory() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_mine).performClick();
        MyServiceFragment mine = (MyServiceFragment) index.fragments.get(3);
        OaScreens.await(() -> mine.getView() != null);
        mine.tv_applySystem.performClick();
        ApplySystemActivity apply = Robolectric.buildActivity(ApplySystemActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> apply.items.size() == 3);
        assertEquals("1", apply.items.get(0).get("isHaveStatue"));
        assertEquals("电子邮件", apply.items.get(2).get("sysname"));

        // a system the user has opens nothing
        Dialog before = ShadowDialog.getLatestDialog();
        apply.lv_systems.performItemClick(null, 0, 0);
        assertSame(before, ShadowDialog.getLatestDialog());

        applyFor(apply, 2, "工作需要");
        OaScreens.await(() -> shows(ShadowDialog.getLatestDialog(), "提交成功"));
        assertEquals("工作需要", server.applications.get(0).remark);
        // applied for again before the audit: the server's refusal is shown
        applyFor(apply, 2, "");
        OaScreens.await(() -> shows(ShadowDialog.getLatestDialog(), "已提交申请，请等待审核"));
        assertEquals(1, server.applications.size());

        apply.findViewById(R.id.tv_history).performClick();
        ApplySystemHistoryActivity history = Robolectric.buildActivity(ApplySystemHistoryActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> "mail".equals(history.selectedSysId));
        history.findViewById(R.id.tv_query).performClick();
        OaScreens.await(() -> history.historyList.size() == 1);
        View row = history.historyAdapter.getView(0, null, history.lv_history);
        assertEquals("电子邮件", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("待审（张三：13800000001）", ((TextView) row.findViewById(R.id.tv_auditResult)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.tv_noResult).getVisibility());
    }

    /** Whether the dialog is the screen's answer (not the apply dialog) with the text. */
    static boolean shows(Dialog dialog, String text) {
        return !(dialog instanceof AlertDialog) && OaScreens.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Taps the system's row and sends the dialog with the remark. */
    static void applyFor(ApplySystemActivity apply, int position, String remark) {
        apply.lv_systems.performItemClick(null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText(remark);
        dialog.findViewById(R.id.btn_apply).performClick();
    }
}
