/* Stand-in for the RobotPen SDK's RobotRemotePenService (cn.robotpen.pen.service, not served by any
 * registry): the service that talks to the pen over Bluetooth LE, with the fields and methods the
 * app's packet handlers and PenServiceStub use under their names. Clients bind it and get the app's
 * PenServiceStub on it. The pen is a device: commands are framed and written to the BLE client, which
 * writes nothing until a pen is connected; what the pen sends runs through the app's packet
 * handlers, and what it reports goes to the registered callbacks. */
package cn.robotpen.pen.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

import app.log.BleClient;
import app.log.ExtendedPenServiceHost;
import app.log.PenServiceStub;
import app.pen.handler.data.MinLengthHandler;
import app.pen.handler.data.PenPointHandler;
import app.pen.handler.data.PenPositionHandler;
import app.pen.packet.PacketHandler;
import app.pen.packet.handler.CleanDeviceDataHandler;
import app.pen.packet.handler.CloseReportedDataHandler;
import app.pen.packet.handler.ConnectionHandler;
import app.pen.packet.handler.FirmwareUpdateHandler;
import app.pen.packet.handler.KeepAliveHandler;
import app.pen.packet.handler.SyncPassWordHandler;
import cn.robotpen.pen.model.OffLineNoteHead;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.utils.BytesHelper;
import robot.remote.PenCallback;

public class RobotRemotePenService extends Service implements ExtendedPenServiceHost {

    /** Connection states told to the callbacks, as the app reads them. */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 6;

    /** The running service, for the point mappers that need the pen's writing area. */
    public static RobotRemotePenService instance;

    /** Registered clients. */
    public final RemoteCallbackList<PenCallback> h = new RemoteCallbackList<>();
    /** The connected pen, null without one, and the address being connected. */
    public RobotDevice j;
    public String connecting;
    public final BytesHelper u = new BytesHelper();
    public BleClient r = new BleClient();
    /** Service status byte. */
    public byte d;
    /** The offline note being synced and its data so far. */
    public OffLineNoteHead k;
    public final ByteArrayOutputStream l = new ByteArrayOutputStream();
    /** Firmware images for the pen's BLE and MCU parts, the one being sent, and the transfer header. */
    public byte[] m;
    public byte[] n;
    public byte[] o;
    public byte[] p;
    public byte[] y;
    /** Name of the firmware being sent. */
    public String f_4;
    /** Status value the pen asks for. */
    public int q;
    /** Log sync data to files, and the number of the next log. */
    public boolean z;
    public int A;
    /** An offline sync runs; the pen records. */
    public boolean B;
    public boolean C;
    /** What the pen sends, through the app's handlers, each handing on what it does not know. */
    public final PacketHandler<byte[]> handlers = chain(new MinLengthHandler(this), new ConnectionHandler(this),
            new PenPointHandler(this), new PenPositionHandler(this), new KeepAliveHandler(this),
            new FirmwareUpdateHandler(this), new CloseReportedDataHandler(this), new CleanDeviceDataHandler(this),
            new SyncPassWordHandler(this));

    @SafeVarargs
    private static PacketHandler<byte[]> chain(PacketHandler<byte[]>... handlers) {
        for (int i = 1; i < handlers.length; i++) {
            handlers[i - 1].nextHandler = handlers[i];
        }
        return handlers[0];
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        f(true);
        instance = null;
        super.onDestroy();
    }

    /** Clients in this process use the app's own stub on this service. */
    @Override
    public IBinder onBind(Intent intent) {
        return new PenServiceStub(this);
    }

    public RobotDevice j() {
        return j;
    }

    /** Sends command with data as one frame: 0xAA, command, length, data. */
    public boolean h(byte command, byte[] data) {
        byte[] payload = data != null ? data : new byte[0];
        byte[] frame = new byte[payload.length + 3];
        frame[0] = (byte) 0xaa;
        frame[1] = command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        return r.send(frame);
    }

    /** Sends command with the transfer header y. */
    public boolean h(byte command) {
        return h(command, y);
    }

    /** Sends a command of the pen's second (MCU) channel; it goes the same way. */
    public boolean i(byte command, byte[] data) {
        return h(command, data);
    }

    /** Sends command with no data. */
    public void s(int command) {
        h((byte) command, new byte[0]);
    }

    /** Connects the pen at address; false when there is no Bluetooth or no such address. */
    public boolean c(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        final BluetoothDevice device = adapter.getRemoteDevice(address);
        connecting = address;
        g(STATE_CONNECTING);
        r.gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    j = new RobotDevice(device.getName(), device.getAddress());
                    a();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    f(false);
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                handlers.handle(characteristic.getValue());
            }
        });
        return r.gatt != null;
    }

    /** The pen says it is connected. */
    public void a() {
        if (j != null) {
            j.h = STATE_CONNECTED;
        }
        g(STATE_CONNECTED);
    }

    /** Closes the connection; told to the callbacks unless quiet. */
    public void f(boolean quiet) {
        if (r.gatt != null) {
            r.gatt.close();
            r.gatt = null;
        }
        j = null;
        if (!quiet) {
            g(STATE_DISCONNECTED);
        }
    }

    /** Tells every callback a new state. */
    public void g(int state) {
        final String address = j != null ? j.c : connecting;
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onRemoteStateChanged(state, address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    /** Picks the firmware image for a part (0: BLE, else MCU) and gives its length to send. */
    public byte[] k(byte part) {
        p = part == 0 ? m : n;
        return u.e(p != null ? p.length : 0);
    }

    /** A firmware transfer starts. */
    public void r(String name, int length, String part) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onRemoteUpdateFirmwareProgress(0, length, name + " (" + part + ")");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    /** The firmware transfer is over: the images are dropped. */
    public void p() {
        m = null;
        n = null;
        o = null;
        p = null;
        f_4 = null;
    }

    /** Reports an error to the callbacks. */
    public void q(String message) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onRemotePenServiceError(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    /** An offline note head arrived. */
    public void u(String noteHead) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onRemoteOffLineNoteHeadReceived(noteHead);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    /** An offline note head arrived as the pen's raw bytes, handed on as hex text. */
    public void n(byte[] noteInfo) {
        StringBuilder hex = new StringBuilder();
        for (byte b : noteInfo) {
            hex.append(String.format("%02x", b & 0xff));
        }
        u(hex.toString());
    }

    /** Offline notes left on the pen. */
    public void C(int notes) {
        if (j != null) {
            j.i = notes;
        }
    }

    /** Page and page count, page and category, page alone, as the pen reports them. */
    public void v(int page, int total) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onPageInfo(page, total);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    public void w(int page, int category) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onPageNumberAndCategory(page, category);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    public void x(int page) {
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onPageNumberOnly(page);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }

    /** One raw point, 5 bytes: x and y low byte first, then pressure (top 5 bits) and state. */
    public void z(byte[] point) {
        if (point.length < 5 || j == null) {
            return;
        }
        int x = u.d(point[1], point[0]);
        int y = u.d(point[3], point[2]);
        int pressure = ((point[4] & 0xf8) >>> 3) * 32;
        byte state = (byte) (point[4] & 0x07);
        int count = h.beginBroadcast();
        while (--count >= 0) {
            try {
                h.getBroadcastItem(count).onRemotePenPositionChanged(j.a_4, x, y, pressure, state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        h.finishBroadcast();
    }
}
