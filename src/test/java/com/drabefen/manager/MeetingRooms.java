package com.drabefen.manager;

import static org.junit.Assert.assertEquals;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.nativeapi.adaptor.LoginParam;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import nativeengine.MeetingEngine;

/** Test helper for the meeting jobs: waits for the app's own SDK start, then puts the local user in a room. */
public final class MeetingRooms {
    private MeetingRooms() {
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
