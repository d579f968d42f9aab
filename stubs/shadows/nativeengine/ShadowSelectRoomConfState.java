// Stand-in for the native meeting engine's room selection (SelectRoomConfState): the rooms it
// knows are the one the app chose or last logged in to. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.SelectRoomConfState;
import com.drabefen.nativeapi.interfaces.SelectRoomConfStateNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = SelectRoomConfState.class, isInAndroidSdk = false)
public class ShadowSelectRoomConfState {

    @RealObject
    private SelectRoomConfState realObject;

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected int setUICallBack(SelectRoomConfStateNotify notify) {
        return engine().register(notify);
    }

    @Implementation
    protected void selectRoom() {
        RoomInfo[] rooms;
        synchronized (engine()) {
            long roomId = engine().chosenRoomId();
            if (roomId == 0) {
                rooms = new RoomInfo[0];
            } else {
                RoomInfo room = engine().room != null && engine().room.dwRoomID == roomId
                        ? MeetingEngine.copy(engine().room) : MeetingEngine.create(RoomInfo.class);
                room.dwRoomID = roomId;
                if (room.strRoomName.isEmpty()) {
                    String lastName = engine().loginCache().strLastLoginRoomName;
                    room.strRoomName = lastName != null && !lastName.isEmpty() ? lastName : String.valueOf(roomId);
                }
                rooms = new RoomInfo[]{room};
            }
        }
        engine().<SelectRoomConfStateNotify>notify(realObject.jniObjID, n -> n.loadRoomList(rooms, true));
    }

    @Implementation
    protected void selectedRoom() {
        engine().<SelectRoomConfStateNotify>notify(realObject.jniObjID, n -> n.onActionResult(0));
    }

    @Implementation
    protected void cancelSelectRoom() {
        engine().values.remove("selectRoom");
    }

    @Implementation
    protected void destroy(int jniObjID) {
        engine().unregister(jniObjID);
    }
}
