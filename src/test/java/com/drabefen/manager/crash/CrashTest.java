package com.drabefen.manager.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.CommonConstants;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nativeengine.MeetingEngine;

import standin.server.MeetingCloudServer;

/**
 * A crash in a meeting is written to a crash report, its time kept for the upload, and the screens
 * closed; the next SDK start uploads the report to the crash FTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void writesTheCrashReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a login saved the config centre's addresses; the process that crashes and the next start have only those
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        MeetingRooms.logout();
        ServerConfig.addressMap.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MeetingEngine engine = MeetingRooms.enter(5001, "", "Tester");
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // as the SDK's init does
        ApplicationInstance.getInstance().setApplication(app);
        CommonConstants.init(app);
        CrashHandler.getInstance().init(app);
        // a meeting screen is open, as its base activity registers it
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.getInstance().addActivity(new WeakReference<>(screen));
        try {
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom", new RuntimeException("root cause")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        assertTrue(screen.isFinishing());
        long time = CrashLogUtil.getCrashTime(app);
        assertTrue(time > 0);
        File report = new File(CrashHandler.FSMEETING_CRASH_DIR, CrashLogUtil.getCrashFileName(time));
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: boom"));
        assertTrue(text.contains("root cause"));
        assertEquals(1, text.split("versionCode=", -1).length - 1);
        assertEquals(5001, PreferenceManager.getDefaultSharedPreferences(app).getLong(CrashLogUtil.XML_CRASH_ROOMID, 0));

        MeetingRooms.ftpServer();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            HstLoginManager.getInstance().initSDK(app);
            OaScreens.await(() -> CrashLogUtil.getCrashTime(app) < 0);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        String dir = CrashLogUtil.getCrashDirName(time);
        assertTrue(new File(MeetingRooms.FTP_ROOT, "android/crash/" + dir.substring(0, 10) + "/" + dir + ".zip").isFile());
        OaScreens.await(() -> cloud.posted("ANALYSIS_POST_CRASHINFO").size() == 1);
    }
}
