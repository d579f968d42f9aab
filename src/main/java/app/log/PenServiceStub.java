/*
 * Extends RemoteRobotService.Stub and forwards each interface call to a host object, which every
 * method casts to RobotRemotePenService. Most methods turn their arguments into a command byte
 * plus a payload array and pass both to the host's h or i methods. Others read or assign host
 * fields directly. writeValue, sendData and sendPacket first fill the host's shared fields y, m, n
 * and o, and only then trigger a send. pause and release bypass the command methods and write raw
 * bytes to the host's client while holding its lock.
 */
package app.log;

import android.app.Service;
import android.content.Intent;
import android.os.RemoteException;

import cn.robotpen.pen.model.Battery;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.service.RobotRemotePenService;
import robot.remote.PenCallback;
import robot.remote.RemoteRobotService;
import app.config.PenModel;

/**
 * 智能笔的远程接口对象
 */


public class PenServiceStub extends RemoteRobotService.Stub {
    /**
     * Every method casts this to RobotRemotePenService, so any other host type fails with
     * ClassCastException. Only isConnected, disconnect and the device-type-gated queries check it
     * for null; the rest throw NullPointerException when it is null.
     */
    public PenServiceHost service;

    public PenServiceStub(PenServiceHost service) {
        this.service = service;
    }

    @Override
    public void registerCallback(PenCallback callback) throws RemoteException {
        ((RobotRemotePenService) service).h.register(callback);
    }

    /**
     * Passes a null payload, as isUpdating does, where the other argument-free queries pass an
     * empty array.
     */
    @Override
    public boolean isBusy() throws RemoteException {
        return ((RobotRemotePenService) this.service).h((byte) -115, (byte[]) null);
    }

    @Override
    public boolean checkPermission(String value) {
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char is narrowed to its low eight bits, so 'A' (65) stays 65 while U+0141
            // becomes 0x41; a null value throws NullPointerException. addDevice, bindDevice and
            // isAuthorized repeat this conversion with other command bytes.
            bytes[i] = (byte) chars[i];
        }
        return ((RobotRemotePenService) this.service).i((byte) 76, bytes);
    }

    @Override
    public void unregisterCallback(PenCallback callback) throws RemoteException {
        ((RobotRemotePenService) this.service).h.unregister(callback);
        // This only requests a collection, and the JVM may ignore it.
        System.gc();
    }

    @Override
    @Deprecated
    public int getState() {
        // The mask keeps the low eight bits, so the result lies in 0 to 255 (for example, -1
        // becomes 255). It is 0 when j() returns null.
        return ((RobotRemotePenService) this.service).j() != null ? ((RobotRemotePenService) this.service).j().h & 255 : 0;
    }

    @Override
    public void start() {
        // When j() returns null the call does nothing and reports nothing.
        if (((RobotRemotePenService) this.service).j() != null) {
            ((RobotRemotePenService) this.service).h((byte) -117, new byte[0]);
        }
    }

    @Override
    public void stop() throws RemoteException {
        ((RobotRemotePenService) this.service).f(true);
    }

    @Override
    public Battery getBattery() throws RemoteException {
        return ((RobotRemotePenService) this.service).j() != null ? ((RobotRemotePenService) this.service).j().a() : null;
    }

    @Override
    public boolean isLinked() throws RemoteException {
        return ((RobotRemotePenService) this.service).h((byte) -90, new byte[0]);
    }

    @Override
    public boolean isConnected() {
        // A null host returns false before any cast; otherwise command -74 with an empty payload
        // decides.
        return this.service != null && ((RobotRemotePenService) this.service).h((byte) -74, new byte[0]);
    }

    @Override
    public boolean isRecording() throws RemoteException {
        // Reads the host field C directly, without sending a command.
        return ((RobotRemotePenService) this.service).C;
    }

    @Override
    public boolean writeValue(String version, byte[] data) throws RemoteException {
        RobotRemotePenService penService = (RobotRemotePenService) this.service;
        boolean result = false;
        try {
            // For "1.2" the loop writes 1 and then 2 into bytes[0], and bytes[1] is then set to
            // -128, so y becomes {2, -128, 0, 0}. A version without exactly one dot leaves y
            // untouched and returns false. A non-numeric part is caught below and returns false
            // after y has already been replaced by zeros.
            String[] parts = version.split("\\.");
            if (parts.length == 2 && parts.length == 2) {
                penService.y = new byte[4];
                byte[] bytes = new byte[parts.length + 1];
                for (int i = 1; i < parts.length + 1; i++) {
                    int index = i - 1;
                    if (Integer.parseInt(parts[index]) > 0) {
                        bytes[0] = (byte) (Integer.parseInt(parts[index]) & 0xff);
                    }
                }
                bytes[1] = -128;
                System.arraycopy(bytes, 0, penService.y, 0, 3);
                penService.m = data;
                // Exceptions thrown by this call are also caught below and turn into a false
                // result.
                result = penService.h((byte) -80);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean addDevice(String value) {
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return ((RobotRemotePenService) this.service).h((byte) -126, bytes);
    }

    @Override
    public boolean scanDevice(String address) throws RemoteException {
        return ((RobotRemotePenService) this.service).c(address);
    }

    @Override
    public boolean unlock(String key) throws RemoteException {
        // Proceeds only when j().i is positive. getBytes uses the platform default charset, so
        // "1234" gives {'1','2','3','4',0,0,0}, and longer keys are cut to six bytes.
        if (((RobotRemotePenService) this.service).j().i > 0) {
            // six key bytes followed by a zero terminator
            byte[] data = new byte[7];
            byte[] keyBytes = key.getBytes();
            System.arraycopy(keyBytes, 0, data, 0, Math.min(keyBytes.length, 6));
            data[6] = 0;
            return ((RobotRemotePenService) this.service).h((byte) -96, data);
        }
        return false;
    }

    @Override
    public boolean sendData(String version, byte[] data) throws RemoteException {
        RobotRemotePenService penService = (RobotRemotePenService) this.service;
        boolean result = false;
        try {
            // Uses the same version encoding as writeValue, but stores data in o and sends command
            // -48. A non-numeric part returns false from the inner catch without sending, after y
            // has already been reset to zeros.
            String[] parts = version.split("\\.");
            if (parts.length == 2 && parts.length == 2) {
                penService.y = new byte[4];
                try {
                    byte[] bytes = new byte[parts.length + 1];
                    for (int i = 1; i < parts.length + 1; i++) {
                        int index = i - 1;
                        if (Integer.parseInt(parts[index]) > 0) {
                            bytes[0] = (byte) (Integer.parseInt(parts[index]) & 0xff);
                        }
                    }
                    bytes[1] = -128;
                    System.arraycopy(bytes, 0, penService.y, 0, 3);
                    penService.o = data;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return result;
                }
                result = penService.h((byte) -48);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The level is narrowed to one byte, so 300 is sent as 44.
     */
    @Override
    public void setLevel(int level) {
        ((RobotRemotePenService) this.service).i((byte) 63, new byte[]{(byte) level});
    }

    @Override
    public boolean sendPacket(String firstVersion, byte[] firstData, String secondVersion, byte[] secondData) {
        RobotRemotePenService penService = (RobotRemotePenService) this.service;
        RobotDevice device = penService.j;
        // In this method r works as a guard. When it is already 1, the method returns true at once
        // without sending. Otherwise r is set to 1, reset to 0 on every failure path, and left at
        // 1 after a send attempt.
        int state = device.r;
        boolean result = false;
        if (state == 1) {
            result = true;
        } else {
            device.r = 1;
            String[] firstParts = firstVersion.split("\\.");
            String[] secondParts = secondVersion.split("\\.");
            if (firstParts.length == 2 && secondParts.length == 2) {
                penService.y = new byte[4];
                try {
                    byte[] bytes = new byte[firstParts.length];
                    for (int i = 0; i < firstParts.length; i++) {
                        // Each part is masked to eight bits and the two versions fill y in order,
                        // so "2.5" and "3.1" give y = {2, 5, 3, 1}; a part of 300 becomes 44.
                        bytes[i] = (byte) (Integer.parseInt(firstParts[i]) & 0xff);
                    }
                    System.arraycopy(bytes, 0, penService.y, 0, 2);
                    penService.m = firstData;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    penService.j.r = 0;
                    return result;
                }
                try {
                    byte[] bytes = new byte[secondParts.length];
                    for (int i = 0; i < secondParts.length; i++) {
                        bytes[i] = (byte) (Integer.parseInt(secondParts[i]) & 0xff);
                    }
                    penService.n = secondData;
                    System.arraycopy(bytes, 0, penService.y, 2, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                    penService.j.r = 0;
                    return result;
                }
                // Unlike writeValue, this passes the four-byte y explicitly along with the
                // command.
                result = penService.h((byte) -80, penService.y);
            } else {
                device.r = 0;
            }
        }
        return result;
    }

    @Override
    public boolean bindDevice(String value) {
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return ((RobotRemotePenService) this.service).i((byte) 78, bytes);
    }

    @Override
    public boolean isRunning() throws RemoteException {
        // When d is 10, command -94 decides. Otherwise the result is false unless j().i is
        // positive, and only then is -96 sent, which is the same check isOpen makes.
        return ((RobotRemotePenService) this.service).d == 10 ? ((RobotRemotePenService) this.service).h((byte) -94, new byte[0]) : ((RobotRemotePenService) this.service).j().i > 0 && ((RobotRemotePenService) this.service).h((byte) -96, new byte[0]);
    }

    @Override
    public void setEnabled(boolean enabled) throws RemoteException {
        ((RobotRemotePenService) this.service).s(98);
    }

    @Override
    public boolean isStarted() throws RemoteException {
        return ((RobotRemotePenService) this.service).h((byte) -42, new byte[0]);
    }

    @Override
    public void setScreenSize(int width, int height) {
        // Width and height are each narrowed to one byte, so 1080 is sent as 56. Nothing is sent
        // when j() returns null.
        if (((RobotRemotePenService) this.service).j() != null) {
            ((RobotRemotePenService) this.service).h((byte) -119, new byte[]{(byte) width, (byte) height});
        }
    }

    @Override
    public boolean updateProperty(String first, String second) throws RemoteException {
        // Only C7 devices get the command. For "ab" and "xyz" the payload is {a, b, 0, 0, 0, 0, x,
        // y, z, 0, 0, 0, 0}. getDevice is called twice, each time through j().
        if (this.service != null && this.getDevice() != null && PenModel.C7.deviceType == this.getDevice().a_4) {
            // six bytes of each value followed by a zero terminator
            byte[] data = new byte[13];
            byte[] firstBytes = first.getBytes();
            byte[] secondBytes = second.getBytes();
            System.arraycopy(firstBytes, 0, data, 0, Math.min(firstBytes.length, 6));
            System.arraycopy(secondBytes, 0, data, 6, Math.min(secondBytes.length, 6));
            data[12] = 0;
            return ((RobotRemotePenService) this.service).h((byte) -56, data);
        }
        return false;
    }

    @Override
    public void setBrightness(int brightness) {
        ((RobotRemotePenService) this.service).h((byte) -122, new byte[]{(byte) brightness});
    }

    @Override
    public void reset() throws RemoteException {
        ((RobotRemotePenService) this.service).h((byte) -40, new byte[0]);
    }

    @Override
    public boolean isOpen() throws RemoteException {
        return ((RobotRemotePenService) this.service).j().i > 0 && ((RobotRemotePenService) this.service).h((byte) -96, new byte[0]);
    }

    @Override
    public void setMode(int mode) throws RemoteException {
        RobotRemotePenService penService = (RobotRemotePenService) this.service;
        // Copies the first two bytes returned by u.e(mode) after a leading 1; a shorter result
        // throws IndexOutOfBoundsException. isPenDown sends the same command -116 with a leading
        // 0.
        byte[] modeBytes = penService.u.e(mode);
        byte[] data = new byte[3];
        data[0] = 1;
        System.arraycopy(modeBytes, 0, data, 1, 2);
        penService.h((byte) -116, data);
    }

    @Override
    public boolean isPaused() throws RemoteException {
        // Always false when d is 10. The && chain stops before sending as soon as a check fails.
        return ((RobotRemotePenService) this.service).d != 10 && ((RobotRemotePenService) this.service).j().i > 0 && ((RobotRemotePenService) this.service).h((byte) -87, new byte[0]);
    }

    @Override
    public RobotDevice getDevice() throws RemoteException {
        return ((RobotRemotePenService) this.service).j();
    }

    @Override
    public boolean isReady() throws RemoteException {
        // The checks short-circuit, so a null host, a null device or a non-C7 type returns false
        // without sending. isSupported and setParameter follow the same pattern, and isActive
        // gates on T9W_H instead.
        return this.service != null && this.getDevice() != null && PenModel.C7.deviceType == this.getDevice().a_4 ? ((RobotRemotePenService) this.service).h((byte) -55, new byte[0]) : false;
    }

    @Override
    public boolean setParameter(int value) throws RemoteException {
        // The value is narrowed to one byte, so 300 is sent as 44.
        return this.service != null && this.getDevice() != null && PenModel.C7.deviceType == this.getDevice().a_4 ? ((RobotRemotePenService) this.service).h((byte) -53, new byte[]{(byte) value}) : false;
    }

    @Override
    public void pause() throws RemoteException {
        BleClient client = ((RobotRemotePenService) this.service).r;
        // Holding the client's lock keeps setValue and write paired against other code that
        // synchronizes on the same client, so another thread cannot replace the characteristic
        // value in between.
        synchronized (client) {
            byte[] command = {15, 15, -123, 3, 0, 0};
            client.writeCharacteristic.setValue(command);
            client.write(client.writeCharacteristic);
        }
    }

    @Override
    public boolean isSupported() throws RemoteException {
        return this.service != null && this.getDevice() != null && PenModel.C7.deviceType == this.getDevice().a_4 ? ((RobotRemotePenService) this.service).h((byte) -54, new byte[0]) : false;
    }

    @Override
    public void release() throws RemoteException {
        BleClient client = ((RobotRemotePenService) this.service).r;
        synchronized (client) {
            // Same framing as pause, except that the third byte is -127 where pause uses -123.
            byte[] command = {15, 15, -127, 3, 0, 0};
            client.writeCharacteristic.setValue(command);
            client.write(client.writeCharacteristic);
        }
    }

    @Override
    public boolean isAuthorized(String value) {
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return ((RobotRemotePenService) this.service).i((byte) 77, bytes);
    }

    @Override
    public boolean isCalibrated() throws RemoteException {
        return ((RobotRemotePenService) this.service).h((byte) -95, new byte[0]);
    }

    @Override
    public void flush() throws RemoteException {
        Service penService = (RobotRemotePenService) this.service;
        // setPackage makes the intent explicit to the host's own package, which Android needs
        // before startService accepts it. The extras carry empty data, usb_action and permission
        // strings, usb_auto set to "1", and receiver_intent true.
        Intent intent = new Intent("cn.robotpen.app.penservice.RobotRemotePenService");
        intent.setAction("cn.robotpen.app.penservice.RobotRemotePenService");
        intent.setPackage(penService.getPackageName());
        intent.putExtra("data", "");
        intent.putExtra("usb_action", "");
        intent.putExtra("usb_auto", "1");
        intent.putExtra("receiver_intent", true);
        intent.putExtra("permission", "");
        penService.startService(intent);
    }

    @Override
    public boolean isActive() throws RemoteException {
        return this.service != null && this.getDevice() != null && PenModel.T9W_H.deviceType == this.getDevice().a_4 ? ((RobotRemotePenService) this.service).h((byte) -114, new byte[0]) : false;
    }

    @Override
    public boolean isUpdating() throws RemoteException {
        return ((RobotRemotePenService) this.service).h((byte) -113, null);
    }

    @Override
    public boolean isPenDown() throws RemoteException {
        byte[] data = new byte[3];
        data[0] = 0;
        // Java zero-fills the new array, so the payload sent is {0, 0, 0}.
        return ((RobotRemotePenService) this.service).h((byte) -116, data);
    }

    @Override
    public void disconnect() throws RemoteException {
        // A null host makes this a no-op instead of throwing.
        if (this.service != null) {
            ((RobotRemotePenService) this.service).h((byte) -41, new byte[0]);
        }
    }

    @Override
    public void setFlag(boolean enabled) {
        ((RobotRemotePenService) this.service).z = enabled;
    }

    @Override
    public byte getStatus() {
        // Returns the same field d that isRunning and isPaused compare with 10.
        return ((RobotRemotePenService) this.service).d;
    }
}
