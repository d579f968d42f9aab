/* Stand-in for the RobotPen SDK's Bluetooth LE client (cn.robotpen, not served by any registry),
 * under the name the app's PenServiceStub uses: writes frames to the pen's write characteristic
 * over the GATT connection, when there is one. The pen is a device: nothing is written until a
 * connection is made. */
package app.log;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BleClient {

    /** Replaced by the pen's own characteristic once the connection has found it. */
    public BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(
            new UUID(0, 0), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    public BluetoothGatt gatt;

    public synchronized boolean write(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }

    /** Sets the frame on the write characteristic and writes it. */
    public synchronized boolean send(byte[] frame) {
        writeCharacteristic.setValue(frame);
        return write(writeCharacteristic);
    }
}
