package com.drabefen.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.ixronix.jytusm.OaScreens;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.wizhe.jytusm.R;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import nativeengine.MeetingEngine;
import okhttp3.HttpUrl;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.MeetingCloudServer;

/**
 * Test helper for the meeting tests: the meeting cloud's stand-in server and the FTP server of the
 * uploads, waiting for the app's own SDK start, putting the local user in a room.
 */
public final class MeetingRooms {
    /** Where the FTP server keeps the uploaded files. */
    public static final File FTP_ROOT = new File("target/ftp").getAbsoluteFile();
    private static final String FTP_RUNNING = "standin.ftp.running";

    private MeetingRooms() {
    }

    /**
     * The meeting cloud's stand-in on the port of the meeting_cloud_url setting, with its data as
     * seeded, handing out the FTP server of the crash_ftp_server setting, which runs too.
     */
    public static MeetingCloudServer cloud() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MeetingCloudServer cloud = MeetingCloudServer.start(HttpUrl.get(app.getString(R.string.meeting_cloud_url)).port());
        cloud.ftpServer = app.getString(R.string.crash_ftp_server);
        cloud.reset();
        ftpServer();
        takeClicks();
        return cloud;
    }

    /**
     * ButterKnife takes clicks again once the main-looper post of the last click has run; one whose
     * screen was left (or whose test ended) before that would leave later clicks ignored.
     */
    private static void takeClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Logs out as the lobby does (its login data is released) and drops the features the cloud gave,
     * so that later tests start as the app does, logged out.
     */
    public static void logout() {
        com.drabefen.fastmeetingcloud.domain.GlobalData.releaseGlobalData();
        com.drabefen.manager.model.ConfigChannelModel.getInstance().clear();
    }

    /** Logs the account in as the login screen does: through the loading screen, which then opens the lobby. */
    public static MeetingCloudServer login(String userName, String password) throws Exception {
        MeetingCloudServer cloud = cloud();
        awaitSdkStart();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", userName);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        OaScreens.await(loading::isFinishing);
        // the screens the login opened are not the test's
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return cloud;
    }

    /**
     * Apache FtpServer on the host and port of the crash_ftp_server setting, with the accounts the
     * crash and feedback uploads sign in with; one server for the whole run (the first sandbox starts it).
     */
    public static synchronized void ftpServer() throws Exception {
        if (System.getProperties().get(FTP_RUNNING) != null) {
            return;
        }
        String address = RuntimeEnvironment.getApplication().getString(R.string.crash_ftp_server);
        int colon = address.lastIndexOf(':');
        new File(FTP_ROOT, "android/crash").mkdirs();
        new File(FTP_ROOT, "android/manual").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(colon < 0 ? address : address.substring(0, colon));
        listener.setPort(colon < 0 ? 21 : Integer.parseInt(address.substring(colon + 1)));
        factory.addListener("default", listener.createListener());
        org.apache.ftpserver.ftplet.UserManager users = new PropertiesUserManagerFactory().createUserManager();
        // the accounts the app's crash uploads (HstApplication, the SDK's CloudMeetingOpenApiImpl) and
        // feedback upload (Feedback) sign in with
        users.save(ftpUser("FTP_USER", "FTP_PASSWORD"));
        users.save(ftpUser("<FTP_USER>", "<FTP_PASSWORD>"));
        users.save(ftpUser(MeetingCloudServer.FEEDBACK_FTP_USER, MeetingCloudServer.FEEDBACK_FTP_PASSWORD));
        factory.setUserManager(users);
        factory.createServer().start();
        System.getProperties().put(FTP_RUNNING, address);
    }

    private static BaseUser ftpUser(String name, String password) {
        BaseUser user = new BaseUser();
        user.setName(name);
        user.setPassword(password);
        user.setHomeDirectory(FTP_ROOT.getPath());
        user.setAuthorities(java.util.Collections.<Authority>singletonList(new WritePermission()));
        return user;
    }

    /** The application's onCreate starts the meeting SDK on background threads, which set the login cache. */
    public static void awaitSdkStart() {
        LauncherAppThreadPoolExecutor launcher = LauncherAppThreadPoolExecutor.getInstance();
        CountDownLatch initDone = new CountDownLatch(1);
        launcher.addTaskByDependInit(initDone::countDown);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) launcher.executor;
        long end = System.currentTimeMillis() + 15000;
        while (initDone.getCount() > 0 || !launcher.isInitTaskFinished() || pool.getActiveCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("meeting SDK start did not finish");
            }
            Thread.yield();
        }
    }

    /** Logs in to the local server and enters the room alone, as the loading screen does through the engine. */
    public static MeetingEngine enter(long roomId, String roomName, String nickName) {
        awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = roomId;
        login.strLastLoginRoomName = roomName;
        login.strLastNickName = nickName;
        assertEquals(0, engine.enterRoom());
        return engine;
    }
}
