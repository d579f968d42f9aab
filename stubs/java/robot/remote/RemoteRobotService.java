/* Stand-in for the RobotPen SDK's remote service interface (an AIDL interface of cn.robotpen, not
 * served by any registry), under the name the app uses: what a client asks of the pen service. */
package robot.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.robotpen.pen.model.Battery;
import cn.robotpen.pen.model.RobotDevice;

public interface RemoteRobotService extends IInterface {

    void registerCallback(PenCallback callback) throws RemoteException;

    void unregisterCallback(PenCallback callback) throws RemoteException;

    boolean isBusy() throws RemoteException;

    boolean checkPermission(String value) throws RemoteException;

    int getState() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    Battery getBattery() throws RemoteException;

    boolean isLinked() throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isRecording() throws RemoteException;

    boolean writeValue(String version, byte[] data) throws RemoteException;

    boolean addDevice(String value) throws RemoteException;

    boolean scanDevice(String address) throws RemoteException;

    boolean unlock(String key) throws RemoteException;

    boolean sendData(String version, byte[] data) throws RemoteException;

    void setLevel(int level) throws RemoteException;

    boolean sendPacket(String firstVersion, byte[] firstData, String secondVersion, byte[] secondData) throws RemoteException;

    boolean bindDevice(String value) throws RemoteException;

    boolean isRunning() throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    boolean isStarted() throws RemoteException;

    void setScreenSize(int width, int height) throws RemoteException;

    boolean updateProperty(String first, String second) throws RemoteException;

    void setBrightness(int brightness) throws RemoteException;

    void reset() throws RemoteException;

    boolean isOpen() throws RemoteException;

    void setMode(int mode) throws RemoteException;

    boolean isPaused() throws RemoteException;

    RobotDevice getDevice() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean setParameter(int value) throws RemoteException;

    void pause() throws RemoteException;

    boolean isSupported() throws RemoteException;

    void release() throws RemoteException;

    boolean isAuthorized(String value) throws RemoteException;

    boolean isCalibrated() throws RemoteException;

    void flush() throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isUpdating() throws RemoteException;

    boolean isPenDown() throws RemoteException;

    void disconnect() throws RemoteException;

    void setFlag(boolean enabled) throws RemoteException;

    byte getStatus() throws RemoteException;

    /** A local binder: clients in this process call the service object directly. */
    abstract class Stub extends Binder implements RemoteRobotService {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
