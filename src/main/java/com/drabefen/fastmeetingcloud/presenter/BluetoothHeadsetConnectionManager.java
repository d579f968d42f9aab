/*
 * Routes call audio to a connected Bluetooth headset over SCO, and puts audio back on the speaker
 * when the headset or the adapter goes away. The constructor tries SCO at once, registers two
 * broadcast receivers on the given context and subscribes to pen state changes. unregisterReceiver
 * undoes all of these. The adapter receiver starts SCO five seconds after a connection, stops it
 * on disconnect, and on switch-off posts a stop event and drops the pen. The SCO receiver switches
 * audio mode once SCO audio is up. audioManager is shared state: it is set when SCO starts and
 * nulled when it stops.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.robotPen.RobotPenModel;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class BluetoothHeadsetConnectionManager implements RobotPenModel.IPenStateChangedListener {

    public static final String TAG = "BluetoothHeadsetConnectionManager";

    public Context context;

    public AudioManager audioManager;

    public BluetoothConnectionReceiver bluetoothConnectionReceiver;
    public BluetoothSCOStateReceiver bluetoothSCOStateReceiver;

    public Runnable startBluetoothScoRunnable;
    public Handler handler;

    /**
     * Keeps the disconnect toast to one per adapter switch-off. It is set by either toast path and
     * cleared only when the adapter reports STATE_ON or STATE_TURNING_ON.
     */
    public boolean hasShowedDisconnectToast = false;

    public BluetoothHeadsetConnectionManager(Context context) {
        this.context = context;
        startBluetoothSco();
        registerBluetoothConnectionReceiver();
        registerBluetoothSCOStateReceiver();
        handler = new Handler(Looper.getMainLooper());
        // The runnable is kept in a field so that removeCallbacks in unregisterReceiver gets the
        // same instance that postDelayed queued. A fresh method reference would be a different
        // object and would not match.
        startBluetoothScoRunnable = this::startBluetoothSco;

        RobotPenModel.getInstance().addPenStateChangedListener(this);
    }

    private void registerBluetoothConnectionReceiver() {
        bluetoothConnectionReceiver = new BluetoothConnectionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        context.registerReceiver(bluetoothConnectionReceiver, intentFilter);
    }

    private void registerBluetoothSCOStateReceiver() {
        bluetoothSCOStateReceiver = new BluetoothSCOStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        context.registerReceiver(bluetoothSCOStateReceiver, intentFilter);
    }

    /**
     * Does nothing while audioManager is null, meaning SCO was never started here or was already
     * stopped. Nulling it at the end makes repeated disconnect broadcasts no-ops. If a call throws
     * first, the field stays set and a later call retries.
     */
    private void stopBluetoothSco() {
        if (audioManager == null) {
            return;
        }

        try {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            audioManager = null;
        } catch (Exception e) {
            Logger.error(TAG, "stopBluetoothSco:" + e.getMessage());
        }
    }

    @Override
    public void onPenStateChanged(int state, String deviceId) {
        // Toasts for pen state 0 only while the adapter is off. The flag stops a second toast
        // after the STATE_TURNING_OFF branch has already shown one.
        if (state == 0
                && !hasShowedDisconnectToast) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
                ToastUtils.shortToast(R.string.hst_bluetooth_disconnect);
                hasShowedDisconnectToast = true;
            }
        }
    }

    public class BluetoothConnectionReceiver extends BroadcastReceiver {
        private BluetoothConnectionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra yields -1, which lands in the default branch and is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                TextUtils2.infoString("Bluetooth Connect State\uff1a ", state, TAG);
                switch (state) {
                    case BluetoothAdapter.STATE_CONNECTING:
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        // The delayed task runs startBluetoothSco, which checks the HEADSET
                        // profile again. A connection of some other profile therefore ends in an
                        // early return.
                        handler.postDelayed(startBluetoothScoRunnable, 5000);
                        break;
                    case BluetoothAdapter.STATE_DISCONNECTING:
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        // Fires for any device's disconnect, not just a headset. The null check in
                        // stopBluetoothSco keeps this harmless when SCO was not started.
                        stopBluetoothSco();
                        break;
                    default:
                        break;
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                TextUtils2.infoString("Bluetooth Turn State\uff1a ", state, TAG);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Both STATE_OFF and STATE_TURNING_OFF post the event, so subscribers can
                        // receive it twice in one switch-off.
                        EventBus.getDefault().post(new BaseDto(BaseDto.STOP_BLUETOOTH_RESPONSE));
                        if (RobotPenModel.getInstance().getConnectedDevice() != null) {
                            // The device id is read before disconnectDevice so that state 0 can
                            // still be reported with it afterwards.
                            String mac = RobotPenModel.getInstance().getConnectedDevice().c;
                            RobotPenModel.getInstance().disConnectDevice();
                            RobotPenModel.getInstance().notifyRobotPenStateChanged(0, mac);
                        }
                        break;
                    case BluetoothAdapter.STATE_ON:
                    case BluetoothAdapter.STATE_TURNING_ON:
                        hasShowedDisconnectToast = false;
                        break;
                    // SCO is stopped here while the adapter is still going down. STATE_OFF posts
                    // STOP_BLUETOOTH_RESPONSE again, so subscribers see it twice. The toast shows
                    // only when a pen is connected.
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stopBluetoothSco();
                        EventBus.getDefault().post(new BaseDto(BaseDto.STOP_BLUETOOTH_RESPONSE));
                        if (RobotPenModel.getInstance().getConnectedDevice() != null && !hasShowedDisconnectToast) {
                            hasShowedDisconnectToast = true;
                            ToastUtils.shortToast(R.string.hst_bluetooth_disconnect);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Routes audio to the headset once SCO audio is connected.
     */
    public class BluetoothSCOStateReceiver extends BroadcastReceiver {
        private BluetoothSCOStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SCO_AUDIO_STATE_CONNECTED acts. Disconnect is handled by the adapter receiver
            // through stopBluetoothSco, not here.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            TextUtils2.infoString("Bluetooth STO State\uff1a ", state, TAG);
            switch (state) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    try {
                        // If startBluetoothSco already stored audioManager, the isBluetoothScoOn
                        // check is skipped and routing goes ahead. If SCO came up some other way,
                        // the service is fetched and routing is skipped when SCO is already on.
                        if (audioManager == null) {
                            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            if (audioManager == null || audioManager.isBluetoothScoOn()) {
                                return;
                            }
                        }
                        // Speaker off, then communication mode, then SCO on. This is the reverse
                        // of the steps in stopBluetoothSco.
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                        audioManager.setBluetoothScoOn(true);
                    } catch (Exception e) {
                        Logger.info(TAG, "Close SpeakerPhoneOn Fail , because try Exception:" + e.getMessage());
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                default:
                    break;
            }
        }
    }

    /**
     * Returns early if Bluetooth is missing or disabled, or if no headset profile is connected.
     * audioManager is assigned before the isBluetoothScoOn check, so stopBluetoothSco still undoes
     * routing when SCO was already on. The actual routing waits for the SCO_AUDIO_STATE_CONNECTED
     * broadcast.
     */
    public void startBluetoothSco() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
                return;
            }
            int profileConnectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            if (profileConnectionState != BluetoothProfile.STATE_CONNECTED) {
                return;
            }
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null || audioManager.isBluetoothScoOn()) {
                return;
            }
            audioManager.startBluetoothSco();
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Must be called once, on the same context, before the manager is dropped. The receiver fields
     * are not cleared, and Android throws IllegalArgumentException when a receiver is unregistered
     * twice. It also cancels any pending delayed SCO start.
     */
    public void unregisterReceiver() {
        if (bluetoothConnectionReceiver != null) {
            context.unregisterReceiver(bluetoothConnectionReceiver);
        }
        if (bluetoothSCOStateReceiver != null) {
            context.unregisterReceiver(bluetoothSCOStateReceiver);
        }
        stopBluetoothSco();
        handler.removeCallbacks(startBluetoothScoRunnable);
        RobotPenModel.getInstance().removePenStateChangedListener(this);
    }
}
