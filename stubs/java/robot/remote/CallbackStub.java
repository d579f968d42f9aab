/* Stand-in for the RobotPen SDK's remote callback stub (the AIDL Stub of cn.robotpen's callback, not
 * served by any registry), under the name the app uses: a local binder that the pen service calls
 * back directly, in this process. */
package robot.remote;

import android.os.Binder;
import android.os.IBinder;

public abstract class CallbackStub extends Binder implements PenCallback {

    @Override
    public IBinder asBinder() {
        return this;
    }
}
