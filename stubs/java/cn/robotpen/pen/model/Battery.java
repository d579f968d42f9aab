/* Stand-in for the RobotPen SDK's Battery (cn.robotpen.pen.model, not served by any registry): the
 * charge the pen last reported. */
package cn.robotpen.pen.model;

public class Battery {

    /** Charge in percent. */
    public int a;

    public Battery(int percent) {
        a = percent;
    }
}
