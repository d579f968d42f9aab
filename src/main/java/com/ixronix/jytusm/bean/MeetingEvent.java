package com.ixronix.jytusm.bean;

/**
 * Posted on the event bus about a meeting invitation; cancel means the invitation overlay is to
 * close (the user opened the meeting screen from the notification).
 */
public class MeetingEvent {
    private final boolean cancel;

    public MeetingEvent(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }
}
