/*
 * Abstract base for the feature models registered by MeetingModule. initModels calls onPreInit and
 * then onInit, both empty by default, and subclasses must implement onDestroy. The helper methods
 * reach shared state through the MeetingModule singleton.
 */
package com.ixrodor.meeting;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IModel;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

/**
 * 模块基类
 */
public abstract class ModelBase implements IModel {

    public void onPreInit() {

    }

    public void onInit() {

    }

    public abstract void onDestroy();

    public MeetingRoomConfState getRoomConfState() {
        return MeetingModule.getInstance().roomConfState;
    }

    public void postToMainThread(Runnable runnable) {
        if (MeetingModule.getInstance() == null) {
            return;
        }
        MeetingModule.getInstance().post(runnable);
    }

    public BaseUser getLocalUser() {
        // Requires a model registered as USER_MODEL that implements IUserModelInner.
        return ((IUserModelInner) MeetingModule.getInstance()
                .getModel("USER_MODEL")).getLocalUser();
    }
}
