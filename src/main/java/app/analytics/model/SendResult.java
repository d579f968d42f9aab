/*
 * Outcome of an upload: a success flag plus a message string.
 */
package app.analytics.model;

public class SendResult {
    public boolean success;
    public String message;
}
