/*
 * Single no-argument callback to run an action; it returns nothing.
 */
package meeting.ui.controller;

public interface ActionCallback {
    void onAction();
}
