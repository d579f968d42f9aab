/*
 * Relays each StartupRoomConfStateNotify callback to a wrapped listener. Every method captures its
 * arguments in a BaseUiHandler.UiRunnable and hands it to postEx on a BaseUiHandler built from the
 * activity reference. That runnable's runOnUiThread then calls the same method on the wrapped
 * listener with the same values, so the calls can arrive from any thread.
 */
package com.drabefen.manager.interfaceclass;

import android.app.Activity;

import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import java.lang.ref.WeakReference;

public class UiStartupRoomConfStateNotify implements StartupRoomConfStateNotify {

    /**
     * volatile, so a runnable reads whichever listener was last written from any thread; the field
     * starts non-null, but being public it may be reassigned.
     */
    public volatile StartupRoomConfStateNotify notify;
    public BaseUiHandler uiHandler;

    /**
     * Rejects a null listener before any callback can be posted.
     */
    public UiStartupRoomConfStateNotify(StartupRoomConfStateNotify notify, WeakReference<Activity> activityRef) {
        if (notify == null) {
            throw new IllegalArgumentException("the notify must not be null");
        }
        this.notify = notify;
        // The activity reference is passed on to BaseUiHandler and not kept here.
        uiHandler = new BaseUiHandler(activityRef);
    }

    @Override
    public void inputRoomPassword(final boolean isFrontVerify) {
        // The parameters are final so the anonymous runnable can capture them; every callback
        // below repeats this pattern.
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.inputRoomPassword(isFrontVerify);
            }
        });
    }

    @Override
    public void onActionResult(final int result) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onActionResult(result);
            }
        });
    }

    @Override
    public void onComponentFail(final int component, final int errorCode) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onComponentFail(component, errorCode);
            }
        });
    }

    @Override
    public void onNeedUpdate(final boolean isMustUpdate, final String upgradeVersion, final String[] downloadUrl) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onNeedUpdate(isMustUpdate, upgradeVersion, downloadUrl);
            }
        });
    }

    @Override
    public void onSessionClosed() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onSessionClosed();
            }
        });
    }

    @Override
    public void onSessionCreateFailed() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onSessionCreateFailed();
            }
        });
    }

    @Override
    public void onState(final int status) {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onState(status);
            }
        });
    }

    @Override
    public void onUserCancel() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                notify.onUserCancel();
            }
        });
    }
}
