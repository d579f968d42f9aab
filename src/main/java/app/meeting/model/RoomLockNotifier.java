/*
 * Carries a fixed room-lock state and hands it to a meeting listener's onRoomLockStateChanged when
 * invoked as a listener action.
 */
package app.meeting.model;

import com.ixrodor.meeting.listeners.MeetingModelListener;

public final class RoomLockNotifier implements MeetingModelNotifier.ListenerAction {

    public final boolean roomLocked;

    public RoomLockNotifier(boolean roomLocked) {
        this.roomLocked = roomLocked;
    }

    @Override
    public final void invoke(MeetingModelListener listener) {
        listener.onRoomLockStateChanged(roomLocked);
    }
}
