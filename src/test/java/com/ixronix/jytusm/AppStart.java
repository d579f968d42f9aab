package com.ixronix.jytusm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app: the stand-in servers (and the FTP server of the uploads), the manifest's Application (Robolectric creates it), the
 * LAUNCHER activity; saves its window to target/screens/&lt;screen&gt;.png and prints its texts.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        OaScreens.server();
        OaScreens.legacyServer();
        com.drabefen.manager.MeetingRooms.cloud();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        File picture = OaScreens.savePicture(window, screen.getSimpleName());
        System.out.println("Screen: " + screen.getName() + " -> " + picture.getPath());
        for (String text : OaScreens.texts(window)) {
            System.out.println("  " + text);
        }
    }
}
