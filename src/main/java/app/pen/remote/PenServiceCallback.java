/*
 * Relays callbacks from a pen service to one PenServiceListener, usually by moving each call onto
 * a Handler's thread. Nearly every callback checks the weakly held Handler first. When the Handler
 * is still alive, the listener call is wrapped in a Runnable and posted, and the Runnable reads
 * the weak listener again when it runs. When the Handler is gone, the listener is called at once
 * on the calling thread. Pen coordinate events skip the Handler and go through RunnableMessage,
 * and binderDied handles the death of a linked binder.
 */
package app.pen.remote;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import cn.robotpen.pen.callback.RobotPenActivity;
import cn.robotpen.pen.pool.RunnableMessage;

import java.lang.ref.WeakReference;

import robot.remote.CallbackStub;

/**
 * As an IBinder.DeathRecipient, binderDied is only invoked for binders this object has been
 * registered on with linkToDeath. The callback methods below can run on any thread that calls in,
 * which is why the Handler is used to choose a delivery thread.
 */
public class PenServiceCallback extends CallbackStub implements IBinder.DeathRecipient //回调接口
{

    /**
     * Held weakly so this callback never keeps the listener alive by itself. Any get() can return
     * null once the listener is collected, so posted Runnables re-read it at run time instead of
     * trusting an earlier read.
     */
    public WeakReference<PenServiceListener> listenerRef;
    /**
     * Set only by the one-argument constructor, and left null by the two-argument one. This strong
     * field keeps the Handler created there reachable. Without it, handlerRef alone would let that
     * Handler be collected, and every callback would silently switch to direct calls.
     */
    public Handler handler;

    /**
     * Read by each dispatching method: a non-null result selects the posting path, and a null
     * result selects the direct path on the caller's thread.
     */
    public WeakReference<Handler> handlerRef;

    /**
     * new Handler() binds to the Looper of the thread running this constructor. That thread needs
     * a Looper, such as the main thread, or Android throws. All posted callbacks then run on that
     * thread.
     */
    public PenServiceCallback(PenServiceListener listener) {
        listenerRef = new WeakReference<>(listener);
        handler = new Handler();
        handlerRef = new WeakReference<>(handler);
    }

    /**
     * Only a weak reference to the given Handler is kept, so the caller must keep it reachable.
     * Once it is collected, callbacks stop being posted and run directly on whichever thread calls
     * this object.
     */
    public PenServiceCallback(PenServiceListener listener, Handler handler) {
        listenerRef = new WeakReference<>(listener);
        handlerRef = new WeakReference<>(handler);
    }

    /**
     * The listener is cast to RobotPenActivity and its f method is called. If the listener is of
     * another type or has been collected, the ClassCastException or NullPointerException is caught
     * and printed, so nothing leaves this method.
     */
    @Override
    public void binderDied() {
        try {
            ((RobotPenActivity) listenerRef.get()).f();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //PenService Server state
    ////////////////////////////////////////////////////////////////////////////////////////////////

    //PenService Server state
    @Override
    public void onRemoteStateChanged(int code, String msg) throws RemoteException {
        // The Handler is fetched twice, here and again for post. If it is collected between the
        // two reads, the second get() yields null, and the catch below absorbs the resulting
        // exception, so the event is lost.
        if (handlerRef.get() != null) {
            try {
                // code and msg are effectively final, so the anonymous Runnable can capture them.
                // onStateChanged then runs later on the Handler's thread, after this method has
                // already returned.
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener may be collected between posting and running. This check
                        // decides at run time whether the event is delivered or dropped.
                        if (listenerRef.get() != null) {
                            listenerRef.get().onStateChanged(code, msg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // On the direct path, onStateChanged runs synchronously on the calling thread, so slow
            // work in the listener delays whoever invoked this callback.
            if (listenerRef.get() != null) {
                listenerRef.get().onStateChanged(code, msg);
            }
        }

    }

    @Override
    public void onRemoteSyncProgress(final String noteInfo, final int current, final int total) throws RemoteException {

        // Same dispatch as onRemoteStateChanged. noteInfo, current and total pass through exactly
        // as received, and nothing here relates current to total or guards against total being
        // zero.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        //离线笔记同步进度回调接口
                        if (listenerRef.get() != null) {
                            // Progress updates posted to one Handler run in the order they were
                            // posted, because post adds each Runnable to the back of the Looper's
                            // queue without delay.
                            listenerRef.get().onSyncProgress(noteInfo, current, total);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //离线笔记同步进度回调接口
            listenerRef.get().onSyncProgress(noteInfo, current, total);
        }

    }

    /**
     * 回调大离线笔记同步完成
     *
     * @param notebookId 离线笔记ID
     * @throws RemoteException
     */
    @Override
    public void onRemoteLargeOffLineNoteSyncFinished(final String notebookId, final String noteSavePath) throws RemoteException {
        // Only the notebook id and save path strings are forwarded; no file at noteSavePath is
        // opened or checked in this method.
        if (handlerRef.get() != null) {

            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onLargeOffLineNoteSyncFinished(notebookId, noteSavePath);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //离线笔记数据同步完成
            listenerRef.get().onLargeOffLineNoteSyncFinished(notebookId, noteSavePath);
        }
    }

    /**
     * 回调数据同步完成
     *
     * @param notebookId
     * @param data
     * @throws RemoteException
     */
    @Override
    public void onRemoteOffLineNoteSyncFinished(final String notebookId, final byte[] data) throws RemoteException {
        // The data array reference is captured by the Runnable or passed directly. This method
        // makes no copy, so the listener sees the same array object the caller supplied.
        if (handlerRef.get() != null) {

            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onOffLineNoteSyncFinished(notebookId, data);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //离线笔记数据同步完成
            listenerRef.get().onOffLineNoteSyncFinished(notebookId, data);
        }

    }

    @Override
    public void onRemoteOffLineNoteHeadReceived(final String notebookId) throws RemoteException {
        // Carries only the notebook id. On the direct path the listener is not null-checked, so a
        // collected listener makes this throw NullPointerException to the caller.
        if (handlerRef.get() != null) {

            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onOffLineNoteHeadReceived(notebookId);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //离线笔记头部接受完成
            listenerRef.get().onOffLineNoteHeadReceived(notebookId);
        }
    }


    /**
     * Pen position events do not use handlerRef at all. The listener and the raw values go to
     * RunnableMessage.obtain, and sendToTarget dispatches the result, so delivery thread and
     * timing are decided by RunnableMessage. If the listener is gone, the point is dropped.
     */
    @Override
    public void onRemotePenPositionChanged(int deviceType, int x, int y, int pressure, byte isDown) throws RemoteException {
        if (listenerRef.get() != null) {
            RunnableMessage.obtain(deviceType, x, y, pressure, isDown, listenerRef.get())
                    .sendToTarget();
        }
    }

    /**
     * Float-coordinate variant that also forwards penAngle. Like the integer version it bypasses
     * the Handler and drops the event when no listener is available.
     */
    @Override
    public void onRemotePenPointPositionChanged(int deviceType, float x, float y, int pressure, byte isDown, int penAngle) throws RemoteException {
        if (listenerRef.get() != null) {
            RunnableMessage.obtain(deviceType, x, y, pressure, isDown, penAngle, listenerRef.get())
                    .sendToTarget();
        }
    }

    /**
     * SDK升级进度回调
     *
     * @param progress    当前升级进度
     * @param total       文件总数
     * @param currentFile 当前文件名
     * @throws RemoteException
     */
    @Override
    public void onRemoteUpdateFirmwareProgress(final int progress, final int total,
                                               final String currentFile) throws RemoteException {
        // progress, total and currentFile are forwarded unchanged. Computing a percentage from
        // progress and total is left to the listener.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onUpdateFirmwareProgress(progress, total, currentFile);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch has no catch. If the listener has been collected, get() returns null and
            // the resulting NullPointerException propagates to the caller of
            // onRemoteUpdateFirmwareProgress.
            listenerRef.get().onUpdateFirmwareProgress(progress, total, currentFile);
        }
    }

    @Override
    public void onRemoteUpdateModuleProgress(int progress, int total, String file) throws RemoteException {

    }

    /**
     * SDK升级完成
     *
     * @throws RemoteException
     */
    @Override
    public void onRemoteUpdateFirmwareFinished() throws RemoteException {
        // With no arguments, the posted Runnable captures only this object, so it reads
        // listenerRef afresh when it runs.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onUpdateFirmwareFinished();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onUpdateFirmwareFinished();
        }

    }

    /**
     * 模块升级完成
     *
     * @throws RemoteException
     */
    @Override
    public void onRemoteUpdateModuleFinished() throws RemoteException {
        // Follows the same posting rules as firmware completion, but calls onUpdateModuleFinished
        // on the listener.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onUpdateModuleFinished();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onUpdateModuleFinished();
        }

    }

    /**
     * SDK异常时的回调
     *
     * @param msg 发生异常的提示信息
     * @throws RemoteException
     */
    @Override
    public void onRemotePenServiceError(final String msg) throws RemoteException {
        // msg is forwarded as received, with no null or empty check here, on both the posted and
        // the direct path.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onPenServiceError(msg);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onPenServiceError(msg);
        }

    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    //PenService Server state
    ////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 获取笔端返回的电量
     *
     * @param battery 电量值
     */
    @Override
    public void onRemoteUpdateBattery(final int battery) throws RemoteException {
        // The battery value is passed as a plain int. No range is applied or clamped here, so any
        // scaling is up to the listener.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onUpdateBattery(battery);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onUpdateBattery(battery);
        }

    }

    /**
     * 点击笔的按键事件 回调按键值
     *
     * @param keyState 按键值
     */
    @Override
    public void onRemoteRobotKeyEvent(final int keyState) throws RemoteException {
        // keyState is forwarded unchanged. Key presses posted to the same Handler reach the
        // listener in the order they arrived.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onRobotKeyEvent(keyState);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onRobotKeyEvent(keyState);
        }
    }

    /**
     * 页面信息回调
     */
    @Override
    public void onPageInfo(final int page, final int total) {
        // Unlike most callbacks here, this one declares no RemoteException, but it dispatches page
        // and total the same way.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onPageInfo(page, total);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onPageInfo(page, total);
        }

    }

    /**
     * 页码与类别回调
     */
    @Override
    public void onPageNumberAndCategory(final int page, final int category) {


        // page and category are forwarded as two independent ints. Nothing here checks that they
        // are consistent with earlier onPageInfo values.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // As in the state callbacks, the listener is checked before it is used.
                        if (listenerRef.get() != null) {
                            listenerRef.get().onPageNumberAndCategory(page, category);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onPageNumberAndCategory(page, category);
        }


    }

    @Override
    public void onPageNumberOnly(final long page) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            // The long page is narrowed with a plain cast that keeps only the low
                            // 32 bits. For example, 4294967297L becomes 1 and 2147483648L becomes
                            // -2147483648.
                            listenerRef.get().onPageNumberOnly((int) page);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onPageNumberOnly((int) page);
        }
    }

    /**
     * 宽高回调
     */
    @Override
    public void onWidthAndHeight(final int width, final int height) {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onWidthAndHeight(width, height);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onWidthAndHeight(width, height);
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //PenService CallBack
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 电子笔是否支持压力值检测的回调
     */
    @Override
    public void onSupportPenPressureCheck(final boolean supported) throws RemoteException {
        // The boolean is forwarded unchanged on either path; no decision about pressure checking
        // is made in this class.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().onSupportPenPressureCheck(supported);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onSupportPenPressureCheck(supported);
        }
    }

    /**
     * 笔压回调方法
     *
     * @param pressureValue 笔当前压力值
     */
    @Override
    public void checkPenPressureFinish(final byte[] pressureValue) throws RemoteException {

        // Unlike most callbacks above, post is not inside a try/catch here, so an exception thrown
        // while posting reaches the caller.
        if (handlerRef.get() != null) {
            handlerRef.get().post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read once into a local, so the null check and the call below
                    // are guaranteed to use the same object.
                    PenServiceListener mPenServiceListener;
                    mPenServiceListener = listenerRef.get();
                    // Only pressureValue[3] is used, so the array needs at least four bytes.
                    // Otherwise the Runnable throws ArrayIndexOutOfBoundsException on the Handler
                    // thread, not in this method.
                    byte[] result = new byte[1];
                    result[0] = pressureValue[3];
                    int value = 0;
                    // This is a big-endian bytes-to-int loop over at most the last four bytes.
                    // With the one-element array it runs once, with i = 0 and shift 8 * (1 - 0 -
                    // 1) = 0. Example: byte 0xC8, which is -56 signed, masks to 200, so value is
                    // 200.
                    for (int i = Math.max(result.length - 4, 0); i < result.length; i++) {
                        value |= (result[i] & 0x000000ff) << 8
                                * (result.length - i - 1);
                    }
                    //笔压回调
                    if (mPenServiceListener != null) {
                        mPenServiceListener.onCheckPressureFinish(value);
                    }
                }
            });
        } else {
            // Without a Handler, pressureValue is not read at all, and the listener receives the
            // fixed value 2 instead of a decoded byte.
            listenerRef.get().onCheckPressureFinish(2);
        }

    }

    /**
     * 测量笔压中
     *
     * @throws RemoteException
     */
    @Override
    public void checkPenPressusering() throws RemoteException {
        // Like checkPenPressureFinish, this posts without a try/catch, so posting failures
        // propagate to the caller.
        if (handlerRef.get() != null) {

            handlerRef.get().post(new Runnable() {

                @Override
                public void run() {
                    if (listenerRef.get() != null) {
                        //测量笔压回调
                        listenerRef.get().onCheckPressureing();
                    }
                }
            });
        } else {
            listenerRef.get().onCheckPressureing();
        }

    }


    /**
     * 设置匹配密码回调
     *
     * @param result 设置结果
     */
    @Override
    public void onSetSyncPassWordWithOldPassWord(final int result) throws RemoteException {
        // The result code is forwarded unchanged to onSetSyncPassWordWithOldPasswordCallback; no
        // meaning is assigned to it here.
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked before use, as in the callbacks that follow.
                        if (listenerRef.get() != null) {
                            listenerRef.get().onSetSyncPassWordWithOldPasswordCallback(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().onSetSyncPassWordWithOldPasswordCallback(result);
        }
    }

    /**
     * Maps onCloseReportedData to the listener's closeReportedDataCallBack, with the same result
     * code and the same choice between posted and direct delivery.
     */
    @Override
    public void onCloseReportedData(final int result) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().closeReportedDataCallBack(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().closeReportedDataCallBack(result);
        }
    }

    /**
     * Maps onOpneReportedData to opneReportedDataCallBack, mirroring the close case above.
     */
    @Override
    public void onOpneReportedData(final int result) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().opneReportedDataCallBack(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().opneReportedDataCallBack(result);
        }
    }

    /**
     * This callback ignores the Handler entirely: the listener is called at once on the calling
     * thread with the raw byte array. If the listener has been collected, a NullPointerException
     * reaches the caller.
     */
    @Override
    public void onRequestModuleVersion(byte[] result) throws RemoteException {
        listenerRef.get().onCheckModuleUpdateFinish(result);
    }

    /**
     * type is forwarded unchanged to cleanDeviceDataWithTypeCallBack; this class does not
     * interpret which data was cleaned.
     */
    @Override
    public void onCleanDeviceDataWithType(final int type) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().cleanDeviceDataWithTypeCallBack(type);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().cleanDeviceDataWithTypeCallBack(type);
        }
    }

    /**
     * Relays the start of a password-protected note sync; type is passed through as received.
     */
    @Override
    public void onStartSyncNoteWithPassWord(final int type) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().startSyncNoteWithPassWordCallBack(type);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().startSyncNoteWithPassWordCallBack(type);
        }
    }

    /**
     * Delivers the value to the listener's requetMemorySizeCallBack. The parameter is named type,
     * but it is forwarded without any conversion.
     */
    @Override
    public void onMemorySizeCallBack(final int type) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().requetMemorySizeCallBack(type);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().requetMemorySizeCallBack(type);
        }
    }

    /**
     * sleepTime is forwarded as received to requetSleepTimeCallBack; no unit conversion or bounds
     * are applied here.
     */
    @Override
    public void onSleeptimeCallBack(final int sleepTime) throws RemoteException {
        if (handlerRef.get() != null) {
            try {
                handlerRef.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerRef.get() != null) {
                            listenerRef.get().requetSleepTimeCallBack(sleepTime);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerRef.get().requetSleepTimeCallBack(sleepTime);
        }
    }

}
