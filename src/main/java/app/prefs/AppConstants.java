/*
 * Provides a public static string field, NONE, that any class can read.
 */
package app.prefs;

public class AppConstants {

    public static String NONE = "-1";

}
