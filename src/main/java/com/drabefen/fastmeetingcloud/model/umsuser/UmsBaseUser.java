/*
 * Declares the per-role analytics hooks that each subclass fills with its own event names. Callers
 * get an instance by role and call the hook for the UI action.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import android.content.Context;

import com.drabefen.manager.application.ApplicationInstance;

public abstract class UmsBaseUser {

    /**
     * Taken from the application singleton at construction.
     */
    public Context context;

    public UmsBaseUser() {
        context = ApplicationInstance.getInstance().getApplicationContext();
    }

    public abstract void moreMeetingInfoEvent();

    public abstract void moreMainSpeakerEvent();

    public abstract void bottomToolbarUsersEvent();

    public abstract void bottomToolbarChatEvent();

    public abstract void bottomToolbarShareEvent();

    public abstract void bottomToolbarSpeechEvent();

    public abstract void bottomToolbarVideoEvent();

    public abstract void bottomToolbarMoreEvent();
}
