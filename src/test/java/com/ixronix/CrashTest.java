package com.ixronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.jytusm.OaScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import standin.server.LegacyServer;

/**
 * An error no code catches on a screen opens the crash screen with its trace, which reports
 * it to the server and goes back to the main tabs. The handler ends the process after that, which
 * the test holds off.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    @SuppressWarnings("removal")
    public void uncaughtErrorOpensCrashScreen() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        LegacyScreens.signIn(server, "13800000003");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("设置页出错"));
        } catch (SecurityException held) {
            assertEquals("exit 10", held.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(screen.isFinishing());

        Intent crash = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollapseActivity.class.getName(), crash.getComponent().getClassName());
        assertTrue(crash.getStringExtra("ex").contains("设置页出错"));
        CollapseActivity collapse = Robolectric.buildActivity(CollapseActivity.class, crash).setup().get();
        assertEquals(IndexActivity.class.getName(), shadowOf(collapse).getNextStartedActivity().getComponent().getClassName());
        OaScreens.await(() -> server.feedback.size() == 1);
        assertEquals("13800000003", server.feedback.get(0).get("ch"));
        assertTrue(server.feedback.get(0).get("yjfk").contains("java.lang.IllegalStateException: 设置页出错"));
    }
}
