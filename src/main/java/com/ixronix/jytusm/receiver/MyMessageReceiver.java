/*
 * Push receiver that leaves arriving and clicked notifications unhandled, since both return false,
 * and raises the static needUpdate flag when a Huawei push-state report carries result code
 * 907135003.
 */
package com.ixronix.jytusm.receiver;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyMessageReceiver extends PushMessageReceiver {
    /**
     * Static, so it is shared process-wide; this class only sets it to true and never resets it.
     */
    public static boolean needUpdate=false;
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        if(pushType.equals(PushType.HUAWEI)&&resultCode==907135003L){
            needUpdate=true;
        }
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //对接收到的通知做相应的处理，此处不对通知做任何处理
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
