package com.ixronix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ixronix.config.PreferenceStore;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.LegacyServer;

/**
 * The settings' rows say what they do and the profile shows the unit; the version check offers
 * the stand-in's newer version and downloads it; logging out clears the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();


    /** The prompt that a click on this row opens. */
    static Dialog prompt(SettingActivity settings, int row, String message) throws InterruptedException {
        int shown = ShadowDialog.getShownDialogs().size();
        settings.findViewById(row).performClick();
        OaScreens.await(() -> ShadowDialog.getShownDialogs().size() > shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void versionCheckAndLogout() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        LegacyScreens.signIn(server, "13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // each row says what it does; the profile shows the unit the login stored
        int[] rows = {R.id.ll_information, R.id.ll_update_app, R.id.ll_feedback, R.id.ll_tuichu};
        String[] words = {"个人信息", "检查更新", "意见反馈", "退出"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(List.of(words[i]), OaScreens.texts(settings.findViewById(rows[i])));
        }
        settings.findViewById(R.id.ll_information).performClick();
        PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("示例教育厅", ((TextView) profile.findViewById(R.id.tv_unit)).getText().toString());


        prompt(settings, R.id.ll_update_app, "有新版本更新").findViewById(R.id.tv_ok).performClick();
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(server.base + "/files/app-2.apk", download.getStringExtra("url"));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStorageDirectory(), "jiaoyuting/.apk/2jytusm.apk");
        OaScreens.await(() -> apk.length() == 3);
        assertArrayEquals(server.files.get("/files/app-2.apk"), Files.readAllBytes(apk.toPath()));
        // a download the server answers with 404 closes its progress dialog
        UpdateManager updater = new UpdateManager(settings, "", 3);
        updater.downloadUrl = server.base + "/files/app-3.apk";
        updater.apkPath = new File(apk.getParent(), "3jytusm.apk").getPath();
        updater.progressDialog = new Dialog(settings);
        updater.progressDialog.show();
        new DownloadTask(updater).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(updater.progressDialog.isShowing());

        prompt(settings, R.id.ll_tuichu, "确定要退出程序吗？").findViewById(R.id.tv_ok).performClick();
        assertEquals(Login_message.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        PreferenceStore session = new PreferenceStore(settings);
        session.open();
        assertFalse(session.getInitialized());
        assertEquals("", session.getPhoneNumber());
    }
}
