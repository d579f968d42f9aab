/*
 * Adds nothing to Transition.TransitionListener; implementers supply its five event methods.
 */
package f.j.b.whiteboard;

import android.transition.Transition;

public interface TransitionCallback extends Transition.TransitionListener {
}
