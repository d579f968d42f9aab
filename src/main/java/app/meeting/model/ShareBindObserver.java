package app.meeting.model;

import android.content.Context;
import android.content.Intent;

import com.ixrodor.meeting.modules.VncSendService;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

/**
 * Handles the reply to a screen-share right request; on a grant it binds VncSendService, which
 * continues in ScreenShareModel.connection.
 */
public class ShareBindObserver extends RolePermissionEngine.ObserverWrapper {
    public final ScreenShareModel shareModel;

    public ShareBindObserver(ScreenShareModel model) {
        shareModel = model;
    }

    @Override
    public void onResult(int errCode, long respondingUserId, long operate,
                         long requestType, long rightIndex) {

        // Only REQ_RIGHTS, APP_SHARE replies are handled.
        if (operate != RolePermissionEngine.REQ_RIGHTS || requestType != RolePermissionEngine.APP_SHARE) {
            return;
        }

        if (errCode != 0) {
            // Failure code 1 carries the engine error code and the responding user id.
            ScreenShareModel.notifyShareResult(shareModel, 1, errCode, getRespondingUserId());
            return;
        }

        Intent serviceIntent = new Intent(shareModel.context, VncSendService.class);
        boolean result = shareModel.context.bindService(
                serviceIntent, shareModel.connection, Context.BIND_AUTO_CREATE);

        // Code 2 means bindService refused the bind.
        if (!result) {
            ScreenShareModel.notifyShareResult(shareModel, 2);
        }
    }
}
