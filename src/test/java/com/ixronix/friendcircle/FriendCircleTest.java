package com.ixronix.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixronix.LegacyScreens;
import com.ixronix.NewUI.IndexActivity;
import com.ixronix.NewUI.WDFWActivity;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.wzlib.wzcontact.sync.ContactCounter;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.LegacyServer;
import standin.server.LocalServer;

/** The friend circle shows the group's two posts; one is liked in the list, the other commented on in its detail. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    /**
     * Signs the user in and opens the friend circle from the my-services tab, once that tab has
     * downloaded the group's contacts (the friend circle knows the user by them) and its functions.
     */
    static FriendCircleListActivity open(LegacyServer server, String phone) throws InterruptedException {
        IndexActivity index = LegacyScreens.signIn(server, phone);
        index.findViewById(R.id.main_ll_button2).performClick();
        WDFWActivity myServices = (WDFWActivity) index.getLocalActivityManager().getActivity("tabwdfw");
        GridView functions = myServices.findViewById(R.id.gridview_wdfw);
        OaScreens.await(() -> ContactCounter.getInstance(myServices).countContacts() == 3 && functions.getCount() > 3);
        functions.performItemClick(null, 3, 3);
        Intent circle = shadowOf(myServices).getNextStartedActivity();
        return Robolectric.buildActivity(FriendCircleListActivity.class, circle).setup().get();
    }

    @Test
    public void browseLikeAndComment() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        FriendCircleListActivity list = open(server, "13800000001");
        OaScreens.await(() -> list.dataList.size() == 2);
        // a newer page whose post counts a photo but sends none keeps the posts already shown
        list.parseNewerPage("{\"SUCCESS\":true,\"MSG\":[{\"aid\":\"99\",\"tpsl\":\"1\"}]}");
        assertEquals(2, list.dataList.size());
        assertEquals("今天的教研活动很成功[微笑]", list.dataList.get(0).getLikes());
        assertEquals("李四", list.dataList.get(1).getTime());
        assertEquals(1, list.dataList.get(1).getPhotos().size());
        // each author's department and unit come from the contacts, 王五's too
        assertEquals("基础教育处(示例教育厅)", ((TextView) list.adapter.getView(0, null, list.listView).findViewById(R.id.tv_bmmc)).getText().toString());

        View row = list.adapter.getView(1, null, list.listView);
        row.findViewById(R.id.iv_praise).performClick();
        OaScreens.await(() -> list.dataList.get(1).isLiked());
        assertEquals("1", list.dataList.get(1).getDetail());
        LegacyServer.Post liked = server.posts.get(Integer.parseInt(list.dataList.get(1).getAuthor()));
        assertEquals("13800000001", liked.comments.get(0).ch);
        assertEquals("1", liked.comments.get(0).praise);

        list.listView.performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        FriendCircleContentActivity detail = Robolectric.buildActivity(FriendCircleContentActivity.class, open).setup().get();
        assertEquals("示例教育厅(示例教育厅)", ((TextView) detail.findViewById(R.id.tv_bmmc)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("祝贺");
        detail.findViewById(R.id.sendcomment).performClick();
        OaScreens.await(() -> detail.items.size() == 1);
        assertEquals("祝贺", detail.items.get(0).getContent());
        assertEquals("我", detail.items.get(0).getFromName());
        LegacyServer.Post commented = server.posts.get(Integer.parseInt(detail.contentId));
        assertEquals("祝贺", commented.comments.get(0).cmtjson);
        assertTrue(((TextView) detail.commentContainer.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().contains("祝贺"));

        // a comment the server fails to take stays in the input, on both comment screens
        FriendCircleContentReplyActivity reply = Robolectric.buildActivity(FriendCircleContentReplyActivity.class,
                new Intent().putExtra("aid", detail.contentId)).setup().get();
        server.routes.add(0, new LocalServer.Route<>("POST", "/portalflow/servlet/Pyq", r -> {
            throw new IllegalStateException("down");
        }));
        try {
            for (android.app.Activity screen : new android.app.Activity[] {detail, reply}) {
                EditText input = screen.findViewById(R.id.et_comment);
                input.requestFocus();
                input.setText("再次祝贺");
                ShadowToast.reset();
                screen.findViewById(R.id.sendcomment).performClick();
                OaScreens.await(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
                assertEquals("再次祝贺", input.getText().toString());
            }
        } finally {
            server.routes.remove(0);
        }
    }
}
