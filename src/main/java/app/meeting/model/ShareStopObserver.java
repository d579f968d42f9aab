/*
 * Reply handler for the share-right release sent by stopShare; it keeps no model and ignores the
 * reply.
 */
package app.meeting.model;

import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

public class ShareStopObserver extends RolePermissionEngine.ObserverWrapper {
    public ShareStopObserver(ScreenShareModel model) {
    }

    @Override
    public void onResult(int errCode, long respondingUserId, long operate,
                         long requestType, long rightIndex) {

    }
}
