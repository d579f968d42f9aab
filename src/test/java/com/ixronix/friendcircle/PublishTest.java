package com.ixronix.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ixronix.LegacyScreens;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.util.PicFileListActivity;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.server.LegacyServer;

/**
 * A post with two pictures from the gallery and a downloaded contact to remind is published; an empty
 * post is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    static void picture(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void publishWithPhotosAndReminder() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        FriendCircleListActivity list = FriendCircleTest.open(server, "13800000001");
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        picture(gallery, "a.png");
        picture(gallery, "b.png");
        int posts = server.posts.size();

        list.findViewById(R.id.tv_publish).performClick();
        UploadFriendCircleActivity upload = Robolectric.buildActivity(UploadFriendCircleActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.tv_send).performClick();
        assertEquals("请填写内容或者选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.posts.size());

        ((GridView) upload.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(source).clickOnItem(0);
        Intent pick = shadowOf(upload).getNextStartedActivity();
        PicFileListActivity picker = Robolectric.buildActivity(PicFileListActivity.class, pick).setup().get();
        GridView pictures = picker.findViewById(R.id.id_gridView);
        pictures.performItemClick(null, 0, 0);
        pictures.performItemClick(null, 1, 1);
        picker.findViewById(R.id.tv_select).performClick();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        OaScreens.await(() -> upload.imagePaths.size() == 3 && upload.imagePaths.get(1).endsWith(".png"));

        upload.findViewById(R.id.rl_want).performClick();
        Intent remind = shadowOf(upload).getNextStartedActivity();
        RemindFriendActivity friends = Robolectric.buildActivity(RemindFriendActivity.class, remind).setup().get();
        ListView contacts = friends.findViewById(R.id.list);
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        friends.sendText.performClick();
        shadowOf(upload).receiveResult(remind, Activity.RESULT_OK, shadowOf(friends).getResultIntent());

        // a text set over the 500-character limit is cut to it
        EditText input = upload.findViewById(R.id.et_input);
        input.setText(new String(new char[520]).replace('\0', '字'));
        assertEquals(500, input.length());
        input.setText("新学期开始了");
        upload.findViewById(R.id.tv_send).performClick();
        OaScreens.await(upload::isFinishing);
        assertEquals(posts + 1, server.posts.size());
        LegacyServer.Post post = new ArrayList<>(server.posts.values()).get(posts);
        assertEquals("@李四新学期开始了", post.nr);
        assertEquals(2, post.tp.size());
        assertTrue(post.ryat.contains("13800000002"));
    }
}
