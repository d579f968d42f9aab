/* Stand-in for the RobotPen SDK's client callback interface (cn.robotpen, not served by any
 * registry), under the name the app's PenServiceCallback uses: what a pen client is told, on its
 * own thread. */
package app.pen.remote;

public interface PenServiceListener {

    void onStateChanged(int state, String address);

    void onSyncProgress(String noteKey, int total, int progress);

    void onLargeOffLineNoteSyncFinished(String headPath, String dataPath);

    void onOffLineNoteSyncFinished(String noteHead, byte[] data);

    void onOffLineNoteHeadReceived(String noteHead);

    void onPenPositionChanged(int deviceType, int x, int y, int pressure, byte state);

    void onPenPointPositionChanged(int deviceType, float x, float y, int pressure, byte state, int angle);

    void onUpdateFirmwareProgress(int progress, int total, String file);

    void onUpdateFirmwareFinished();

    void onUpdateModuleFinished();

    void onPenServiceError(String message);

    void onUpdateBattery(int battery);

    void onRobotKeyEvent(int keyState);

    void onPageInfo(int page, int total);

    void onPageNumberAndCategory(int page, int category);

    void onPageNumberOnly(int page);

    void onWidthAndHeight(int width, int height);

    void onSupportPenPressureCheck(boolean supported);

    void onCheckPressureFinish(int pressure);

    void onCheckPressureing();

    void onSetSyncPassWordWithOldPasswordCallback(int result);

    void closeReportedDataCallBack(int result);

    void opneReportedDataCallBack(int result);

    void onCheckModuleUpdateFinish(byte[] version);

    void cleanDeviceDataWithTypeCallBack(int type);

    void startSyncNoteWithPassWordCallBack(int result);

    void requetMemorySizeCallBack(int size);

    void requetSleepTimeCallBack(int sleepTime);
}
