/* Stand-in for the RobotPen SDK's RobotDevice (cn.robotpen.pen.model, not served by any registry):
 * what the pen service knows of the connected pen, in the fields the app reads and writes. */
package cn.robotpen.pen.model;

public class RobotDevice {

    /** Device type, compared with the app's PenModel codes. */
    public int a_4;
    /** Name and Bluetooth address. */
    public String b;
    public String c;
    /** Model code and firmware version bytes. */
    public byte[] d = new byte[0];
    public byte[] e = new byte[0];
    /** Connection state. */
    public byte h;
    /** Offline notes still stored on the pen. */
    public int i;
    /** Writing area reported by the pen: width, height and the rest of its screen report. */
    public int j;
    public int k;
    public int l;
    public int m;
    public int n;
    /** 1 while a firmware transfer runs. */
    public int r;
    /** Charge in percent, as the pen last reported it. */
    public int batteryPercent;

    public RobotDevice(String name, String address) {
        b = name;
        c = address;
    }

    public Battery a() {
        return new Battery(batteryPercent);
    }
}
