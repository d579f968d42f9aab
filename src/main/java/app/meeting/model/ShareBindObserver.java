/*
 * Handles the permission engine's reply to a screen-share request. On a grant it binds
 * VncSendService so that ScreenShareModel's connection continues the start. A denial or a refused
 * bind is reported to the model's listeners as a failure code.
 */
package app.meeting.model;

import android.content.Context;
import android.content.Intent;

import com.ixrodor.meeting.annotation.ScreenShareResultCode;
import com.ixrodor.meeting.modules.VncSendService;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

public class ShareBindObserver extends RolePermissionEngine.ObserverWrapper {
    public final ScreenShareModel shareModel;

    public ShareBindObserver(ScreenShareModel model) {
        // The model supplies the context, the connection and the listeners used below.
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
            // PERMISSION_DENIED carries the engine error code and the responding user id.
            ScreenShareModel.notifyShareResult(shareModel, ScreenShareResultCode.PERMISSION_DENIED, errCode, getRespondingUserId());
            return;
        }

        // shareModel.context must already be set when the reply arrives.
        Intent serviceIntent = new Intent(shareModel.context, VncSendService.class);
        boolean result = shareModel.context.bindService(
                serviceIntent, shareModel.connection, Context.BIND_AUTO_CREATE);

        // bindService refused the bind.
        if (!result) {
            ScreenShareModel.notifyShareResult(shareModel, ScreenShareResultCode.START_CAPTURE_SERVICE_FAILED);
        }
    }
}
