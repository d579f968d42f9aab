package com.ixronix.wzlib.wzweboa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.wzlib.wzweboa.b.AccountInfo;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.LegacyServer;

/** A received document is signed, then forwarded to two members picked from the tree. */
@RunWith(RobolectricTestRunner.class)
public class OfficeFileTest {
    @Test
    public void signAndForward() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        OA_MainActivity main = OaMain.open("13800000001", "科长");
        assertTrue(OaScreens.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的收文", "我的发文")));
        main.findViewById(R.id.receive_file).performClick();
        OA_OfficeFile_ActivityList inbox = OaMain.next(main, OA_OfficeFile_ActivityList.class);
        ListView list = inbox.findViewById(R.id.listView);
        OaScreens.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("标       题：关于期末考试安排的通知", ((TextView) first.findViewById(R.id.titleId)).getText().toString());

        first.findViewById(R.id.signId).performClick();
        OaScreens.await(() -> "已签收".equals(((TextView) list.getChildAt(0).findViewById(R.id.signId)).getText().toString()));
        LegacyServer.Doc doc = server.docs.values().iterator().next();
        assertEquals("1", doc.receivers.get("zhangsan"));

        list.getChildAt(0).findViewById(R.id.listForwardId).performClick();
        Intent pickIntent = shadowOf(inbox).getNextStartedActivity();
        OAWeb_ChoiceMember_Activity pick = Robolectric.buildActivity(OAWeb_ChoiceMember_Activity.class, pickIntent).setup().get();
        ListView members = pick.findViewById(R.id.memberList);
        OaScreens.await(() -> members.getChildCount() == 3);
        members.performItemClick(members.getChildAt(0), 0, 0);
        OaScreens.await(() -> OaScreens.texts(members).contains("李四"));
        for (String name : new String[] {"李四", "王五"}) {
            int at = OaScreens.texts(members).indexOf(name);
            members.performItemClick(members.getChildAt(at), at, 0);
        }
        OaScreens.await(() -> OaScreens.texts(members).contains("王五  (已选)"));
        pick.findViewById(R.id.confirmText).performClick();
        assertTrue(pick.isFinishing());

        shadowOf(inbox).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        OaScreens.await(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(doc.receivers.containsKey("lisi") && doc.receivers.containsKey("wangwu"));
    }

    /** Forwarded to 李四 and the user's other role, both get the document: only zhangsan himself is left out. */
    @Test
    public void forwardKeepsTheUsersOtherRole() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        OA_MainActivity main = OaMain.open("13800000001", "科长");
        main.findViewById(R.id.receive_file).performClick();
        OA_OfficeFile_ActivityList inbox = OaMain.next(main, OA_OfficeFile_ActivityList.class);
        ListView list = inbox.findViewById(R.id.listView);
        OaScreens.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.listForwardId).performClick();
        Intent pickIntent = shadowOf(inbox).getNextStartedActivity();
        ArrayList<AccountInfo> picked = new ArrayList<>();
        for (String token : new String[] {"lisi", "zhangsan_yz"}) {
            AccountInfo account = new AccountInfo();
            account.setToken(token);
            picked.add(account);
        }
        shadowOf(inbox).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("list", picked));
        OaScreens.await(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        LegacyServer.Doc doc = server.docs.values().iterator().next();
        assertTrue(doc.receivers.containsKey("lisi") && doc.receivers.containsKey("zhangsan_yz"));
    }
}
