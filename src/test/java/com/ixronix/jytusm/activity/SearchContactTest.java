package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.OaServer;

/** Search contacts from the contacts tab, open a contact card and start a chat with the person. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactTest {
    @Test
    public void searchOpensCardAndChat() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_contacts).performClick();
        OaScreens.await(() -> index.fragments.get(1).getView() != null);
        index.fragments.get(1).getView().findViewById(R.id.ll_search).performClick();
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();

        search.et_search.setText("李四");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        OaScreens.await(() -> search.contacts.size() == 1);
        assertEquals("共1条结果", search.tv_totalNum.getText().toString());
        OaScreens.await(() -> OaScreens.texts(search.lv_contacts).contains("李四"));

        search.lv_contacts.performItemClick(null, 0, 0);
        ContactInfoActivity card = Robolectric.buildActivity(ContactInfoActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("13800000002", card.tv_mobile.getText().toString());
        assertEquals("办公室", card.tv_deptName.getText().toString());
        OaScreens.await(() -> card.bt_goConversation.getVisibility() == View.VISIBLE);
        card.bt_goConversation.performClick();
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertTrue(chat.getData().toString(), chat.getData().getPath().endsWith("/private"));
        assertEquals(card.contactId, chat.getData().getQueryParameter("targetId"));
        assertEquals("李四", chat.getData().getQueryParameter("title"));
    }
}
