/* Stand-in for the RobotPen SDK's remote callback interface (an AIDL interface of cn.robotpen, not
 * served by any registry), under the name the app uses: what the pen service tells each client
 * that registered with it. */
package robot.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface PenCallback extends IInterface {

    void onRemoteStateChanged(int state, String address) throws RemoteException;

    void onRemoteSyncProgress(String noteKey, int total, int progress) throws RemoteException;

    void onRemoteLargeOffLineNoteSyncFinished(String headPath, String dataPath) throws RemoteException;

    void onRemoteOffLineNoteSyncFinished(String noteHead, byte[] data) throws RemoteException;

    void onRemoteOffLineNoteHeadReceived(String noteHead) throws RemoteException;

    void onRemotePenPositionChanged(int deviceType, int x, int y, int pressure, byte state) throws RemoteException;

    void onRemotePenPointPositionChanged(int deviceType, float x, float y, int pressure, byte state, int angle) throws RemoteException;

    void onRemoteUpdateFirmwareProgress(int progress, int total, String file) throws RemoteException;

    void onRemoteUpdateModuleProgress(int progress, int total, String file) throws RemoteException;

    void onRemoteUpdateFirmwareFinished() throws RemoteException;

    void onRemoteUpdateModuleFinished() throws RemoteException;

    void onRemotePenServiceError(String message) throws RemoteException;

    void onRemoteUpdateBattery(int battery) throws RemoteException;

    void onRemoteRobotKeyEvent(int keyState) throws RemoteException;

    void onPageInfo(int page, int total) throws RemoteException;

    void onPageNumberAndCategory(int page, int category) throws RemoteException;

    void onPageNumberOnly(long page) throws RemoteException;

    void onWidthAndHeight(int width, int height) throws RemoteException;

    void onSupportPenPressureCheck(boolean supported) throws RemoteException;

    void checkPenPressureFinish(byte[] pressureValue) throws RemoteException;

    void checkPenPressusering() throws RemoteException;

    void onSetSyncPassWordWithOldPassWord(int result) throws RemoteException;

    void onCloseReportedData(int result) throws RemoteException;

    void onOpneReportedData(int result) throws RemoteException;

    void onRequestModuleVersion(byte[] version) throws RemoteException;

    void onCleanDeviceDataWithType(int type) throws RemoteException;

    void onStartSyncNoteWithPassWord(int result) throws RemoteException;

    void onMemorySizeCallBack(int size) throws RemoteException;

    void onSleeptimeCallBack(int sleepTime) throws RemoteException;
}
