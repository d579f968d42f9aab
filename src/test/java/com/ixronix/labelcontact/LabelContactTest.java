package com.ixronix.labelcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixronix.config.SignedIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.LegacyServer;

/** The tags list with their sizes; a tag shows its people's phones, filters them, and calls one. */
@RunWith(RobolectricTestRunner.class)
public class LabelContactTest {
    @Test
    public void tagsAndTheirPhones() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        IndexLabelContactActivity index = Robolectric.buildActivity(IndexLabelContactActivity.class).setup().get();
        ListView tags = index.findViewById(R.id.listview);
        OaScreens.await(() -> tags.getChildCount() == 2);
        List<String> texts = OaScreens.texts(tags);
        assertTrue(texts.toString(), texts.contains("办公室") && texts.contains("处室负责人") && texts.contains("2人"));

        tags.performItemClick(tags.getChildAt(1), 1, 0);
        LabelContactPhonesActivity phones = Robolectric.buildActivity(LabelContactPhonesActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        ListView people = phones.findViewById(R.id.listview);
        OaScreens.await(() -> people.getChildCount() == 2);
        assertTrue(OaScreens.texts(people).contains("13800000003  基础教育处"));
        ((EditText) phones.findViewById(R.id.et_search)).setText("王");
        OaScreens.await(() -> people.getChildCount() == 1);
        people.performItemClick(people.getChildAt(0), 0, 0);
        Intent call = shadowOf(phones).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }
}
