/*
 * Static notify helpers for the start, end, cancel, pause and resume transition events. Every body
 * is empty, so each call returns without touching the callback or the transition.
 */
package f.j.b.whiteboard;

import android.transition.Transition;

public final class TransitionUtils {

    public static void notifyStart(TransitionCallback callback, Transition transition) {
    }

    public static void notifyEnd(TransitionCallback callback, Transition transition) {
    }

    public static void notifyCancel(TransitionCallback callback, Transition transition) {
    }

    public static void notifyPause(TransitionCallback callback, Transition transition) {
    }

    public static void notifyResume(TransitionCallback callback, Transition transition) {
    }
}
