/*
 * Process-wide static on/off flag that starts enabled and that any code may change.
 */
package app.analytics.session;

public class LogSwitch {
    public static boolean enabled = true;
}
