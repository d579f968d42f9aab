package com.drabefen.nativeapi.interfaces;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Message loop of the meeting core: work posted here runs in order on one background thread, off
 * the UI thread.
 */
public class MeetingCoreMessage extends Handler {

    public static volatile MeetingCoreMessage instance;

    public MeetingCoreMessage(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static MeetingCoreMessage getInstance() {
        if (instance == null) {
            synchronized (MeetingCoreMessage.class) {
                if (instance == null) {
                    HandlerThread thread = new HandlerThread("MeetingCoreMessage");
                    thread.start();
                    instance = new MeetingCoreMessage(thread);
                }
            }
        }
        return instance;
    }
}
