package app.gesture.ui;

/**
 * What the gesture unlock screen hands its dialog listeners (GestureUnlockListener): the screen
 * they act on.
 */
public interface GestureUnlockCallback {
}
