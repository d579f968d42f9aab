package com.ixronix.wzlib.wzcontact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.LegacyScreens;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.T9.T9;
import com.ixronix.wzlib.wzcontact.T9.T9Service;
import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.download.ContactDownloader;
import com.ixronix.wzlib.wzcontact.model.ContactRecord;
import com.ixronix.wzlib.wzcontact.sync.FriendListLoader;
import com.ixronix.wzlib.wzcontact.sync.ImportContactsTask;
import com.ixronix.wzlib.wzcontact.sync.UpdateChecker;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The company contacts download from the server; one is found by its T9 keys and called; all get one SMS. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /** The contacts screen makes its crash handler the process's; the later tests keep the one they had. */
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void downloadSearchCallAndSms() throws Exception {
        OaScreens.legacyServer();
        ContactsNewActivity contacts = Robolectric.buildActivity(ContactsNewActivity.class,
                new Intent().putExtra("ishasBack", true)).setup().get();
        // the older tabs start the download this way once they know the user
        ContactDownloader.startDownload("13800000001", "JYT", "张三", "示例教育厅", contacts);
        OaScreens.await(() -> "更新完毕".equals(ShadowToast.getTextOfLatestToast()));

        contacts.findViewById(R.id.iv_all).performClick();
        OaScreens.await(() -> {
            List<String> texts = OaScreens.texts(contacts.allFragment.getView());
            return texts.contains("张三") && texts.contains("李四");
        });

        // the dial screen finds 张三 by the keys of his initials (Z 9, S 7) and calls his mobile
        contacts.findViewById(R.id.tv_dial).performClick();
        Intent dialIntent = shadowOf(contacts).getNextStartedActivity();
        T9 dial = Robolectric.buildActivity(T9.class, dialIntent).setup().get();
        Robolectric.buildService(T9Service.class, shadowOf(dial).getNextStartedService()).create().startCommand(0, 1);
        ListView matches = dial.findViewById(R.id.t9_results);
        OaScreens.await(() -> matches.getAdapter().getCount() == 3);
        dial.findViewById(R.id.t9_keyboard).findViewWithTag("9").performClick();
        dial.findViewById(R.id.t9_keyboard).findViewWithTag("7").performClick();
        OaScreens.await(() -> matches.getAdapter().getCount() == 1 && OaScreens.texts(matches).contains("张三"));
        matches.performItemClick(matches.getChildAt(0), 0, 0);
        Intent call = shadowOf(dial).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        // the multi-send tab: all picked, one SMS to their mobiles
        contacts.findViewById(R.id.iv_multiple).performClick();
        OaScreens.await(() -> contacts.multipleFragment.contacts.size() == 3);
        ((CheckBox) contacts.multipleFragment.getView().findViewById(R.id.select_all)).setChecked(true);
        contacts.findViewById(R.id.iv_message).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用长号群发", shadowOf(choice).getItems()[0].toString());
        shadowOf(choice).clickOnItem(0);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(new HashSet<>(Arrays.asList("13800000001", "13800000002", "13800000003")),
                new HashSet<>(Arrays.asList(sms.getData().getSchemeSpecificPart().split(";"))));
        assertTrue(contacts.multipleFragment.getQyMap().containsKey("13800000002"));
    }

    /** After leaving and coming back on the all tab, the all tab, not the group tab, is drawn selected. */
    @Test
    public void returningKeepsTheCurrentTabMarked() throws Exception {
        OaScreens.legacyServer();
        ActivityController<ContactsNewActivity> controller = Robolectric.buildActivity(ContactsNewActivity.class).setup();
        ContactsNewActivity contacts = controller.get();
        contacts.findViewById(R.id.iv_all).performClick();
        OaScreens.await(() -> contacts.allFragment.loaded);

        controller.pause().stop().restart().start().resume();
        assertEquals(DrawableIds.img_all_select, shadowOf(contacts.allTabIcon.getDrawable()).getCreatedFromResId());
        assertEquals(DrawableIds.img_group, shadowOf(contacts.groupTabIcon.getDrawable()).getCreatedFromResId());
        assertEquals(1.0f, contacts.groupTabIcon.getScaleX(), 0f);
    }

    /** A count reply without the separated count is passed over, as one with an unreadable count is. */
    @Test
    public void countReplyWithoutCountDoesNotCrash() throws Exception {
        OaScreens.legacyServer();
        ContactsNewActivity contacts = Robolectric.buildActivity(ContactsNewActivity.class).setup().get();
        UpdateChecker checker = new UpdateChecker(contacts);
        checker.checkCount("13800000001");
        ContactPrefs prefs = new ContactPrefs(contacts);
        prefs.init();
        OaScreens.await(() -> "示例教育厅".equals(prefs.getOrgName()));

        checker.handleCountResult("3^0^OK^0^3");
        assertEquals("示例教育厅", prefs.getOrgName());
    }

    /** Each search of the all tab runs on a thread of its own that ends once the search has run. */
    @Test
    public void searchesEndTheirThreads() throws Exception {
        OaScreens.legacyServer();
        ContactsNewActivity contacts = Robolectric.buildActivity(ContactsNewActivity.class).setup().get();
        contacts.findViewById(R.id.iv_all).performClick();
        OaScreens.await(() -> contacts.allFragment.loaded);
        contacts.searchEditText.setText("zs");
        OaScreens.await(() -> contacts.allFragment.currentQuery.equals("zs") && contacts.allFragment.loaded);
        contacts.searchEditText.setText("ls");
        OaScreens.await(() -> contacts.allFragment.currentQuery.equals("ls") && contacts.allFragment.loaded);

        OaScreens.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("all_handler")));
    }

    /** A friend list whose record lacks the head flag is not stored, and the heads stored before stay. */
    @Test
    public void unreadableFriendListKeepsTheStoredHeads() throws Exception {
        OaScreens.legacyServer();
        ContactsNewActivity contacts = Robolectric.buildActivity(ContactsNewActivity.class).setup().get();
        JSONObject head = new JSONObject().put("userid", "13800000002").put("userhead", "0");
        JSONObject list = new JSONObject().put("SUCCESS", true).put("MSG", new JSONArray().put(head.put("ishavehead", "0")).toString());
        new ImportContactsTask(contacts).execute(list.toString()).get();
        head.remove("ishavehead");
        new ImportContactsTask(contacts).execute(list.put("MSG", new JSONArray().put(head).toString()).toString()).get();
        assertEquals(1, heads(contacts));
    }

    /** Whoever waits for the friend list finds its heads stored once told it has loaded. */
    @Test
    public void friendListIsStoredWhenItsListenerHears() throws Exception {
        OaScreens.legacyServer();
        ContactsNewActivity contacts = Robolectric.buildActivity(ContactsNewActivity.class).setup().get();
        ContactDao dao = new ContactDao(contacts);
        dao.openDatabase();
        dao.deleteImages();
        dao.closeDatabase();
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        int[] told = {-1};
        FriendListLoader loader = new FriendListLoader(contacts);
        loader.setListener(() -> told[0] = heads(contacts));
        loader.loadFriends();
        while (told[0] < 0) {
            background.remove(0).run();
            shadowOf(contacts.getMainLooper()).idle();
        }
        assertEquals(3, told[0]);
    }

    /** A contact's details show the duty its row holds. */
    @Test
    public void detailsShowTheDuty() throws Exception {
        OaScreens.legacyServer();
        ContactRecord record = new ContactRecord();
        record.jgbm = record.jtbm = record.jtmc = record.qy = "示例教育厅";
        record.bmmc = "办公室";
        record.xm = "赵六";
        record.qp = "ZHAOLIU";
        record.jp = "zl";
        record.dh = "60009";
        record.ch = "13800000009";
        record.sjlx = "1";
        record.cz = "科长";
        ContactDao dao = new ContactDao(RuntimeEnvironment.getApplication());
        dao.openDatabase();
        dao.insertPerson(record);
        dao.closeDatabase();
        NewMoCall details = Robolectric.buildActivity(NewMoCall.class,
                new Intent().putExtra("name", "赵六").putExtra("number", "13800000009")).setup().get();
        assertTrue(((TextView) details.findViewById(R.id.tv_content)).getText().toString().contains("\n职务：科长\n"));
    }

    private static int heads(ContactsNewActivity contacts) {
        ContactDao dao = new ContactDao(contacts);
        dao.openDatabase();
        Cursor cursor = dao.queryImages(null);
        int count = cursor.getCount();
        cursor.close();
        dao.closeDatabase();
        return count;
    }
}
