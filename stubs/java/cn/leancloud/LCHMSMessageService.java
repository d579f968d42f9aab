// Stand-in for LeanCloud 8.x's LCHMSMessageService: the service Huawei push hands its messages
// to; the app overrides onMessageReceived. Not bound to.
package cn.leancloud;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

public class LCHMSMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
